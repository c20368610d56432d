/*
 * Stand-in for io.fabric.sdk.android.Fabric (the Fabric SDK, shut down and not served here).
 * Crash reporting and analytics are not rebuilt: with() starts nothing and keeps nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
