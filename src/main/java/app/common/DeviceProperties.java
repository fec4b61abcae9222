package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Device properties. */
public final class DeviceProperties {

    private DeviceProperties() {
    }

    /** Whether the device is a watch, which updates Play services through its companion app. */
    public static boolean isWatch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
