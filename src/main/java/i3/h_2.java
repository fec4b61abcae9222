package i3;

import android.content.Context;
import android.content.pm.PackageManager;

/** Device properties. */
public final class h_2 {

    private h_2() {
    }

    /** Whether the device is a watch, which updates Play services through its companion app. */
    public static boolean f(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
