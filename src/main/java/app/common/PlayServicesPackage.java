package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/** Reads the state of the Play services package on this device from the PackageManager. */
public class PlayServicesPackage {

    private static final String PACKAGE = "com.google.android.gms";

    /** The lowest Play services version code this client works with. */
    public static final int CLIENT_VERSION = 12451000;

    public static int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, CLIENT_VERSION);
    }

    /** 0 success, 1 missing, 2 update required (older than minVersion), 3 disabled. */
    public static int isGooglePlayServicesAvailable(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // This comes before the enabled check, so a package that is both outdated and disabled
        // reports 2, not 3.
        if (info.versionCode < minVersion) {
            return 2;
        }
        // The package is installed and recent enough, so only the enabled flag decides between 0
        // and 3.
        return info.applicationInfo.enabled ? 0 : 3;
    }

    public static String getErrorString(int status) {
        switch (status) {
            case 0:
                return "SUCCESS";
            case 1:
                return "SERVICE_MISSING";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 18:
                return "SERVICE_UPDATING";
            default:
                // Codes without a name keep their number, for example UNKNOWN_ERROR_CODE(7).
                return "UNKNOWN_ERROR_CODE(" + status + ")";
        }
    }

    /** Whether a user can fix the status: install, update or enable the package. */
    public static boolean isUserRecoverableError(int status) {
        // 18 (updating) and 0 are not counted as user-recoverable, so only install, update or
        // enable qualify.
        return status == 1 || status == 2 || status == 3;
    }

    /** Whether a missing or outdated package is being installed or updated right now. */
    public static boolean isUpdating(Context context, int status) {
        // Only a missing or outdated package is looked for in install sessions. Every other status
        // returns false without scanning.
        if (status != 1 && status != 2) {
            return false;
        }
        // Any session for the package counts, whatever its progress.
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (PACKAGE.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a package is installed and enabled. */
    public static boolean isPackageAvailable(Context context, String packageName) {
        try {
            // An installed but disabled package reports false.
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The Play services package's resources, or null when it is not installed. */
    public static Resources getResources(Context context) {
        try {
            return context.getPackageManager().getResourcesForApplication(PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
