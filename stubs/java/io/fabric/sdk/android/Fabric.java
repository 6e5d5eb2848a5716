// Stand-in for io.fabric.sdk.android:fabric (not served by the registry; crash reports are not rebuilt): accepts kits and does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        // Each call returns a new object and starts no kit, unlike Fabric, which returns one
        // shared instance.
        return new Fabric();
    }
}
