/*
 * Stand-in for com.crashlytics.android.Crashlytics (the Fabric-era crash reporter, not served
 * here): the kit handed to Fabric.with. It reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
