/*
 * Stand-in for io.fabric.sdk.android.Kit (the Fabric SDK, shut down and not served here): the
 * base of the services handed to Fabric.with. Crash reporting is not rebuilt.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
