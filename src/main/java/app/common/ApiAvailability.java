/*
 * Turns availability checks and error codes into intents the user can act on, and hands most
 * checks straight to PlayServicesPackage. One shared instance is built when the class loads.
 * getErrorResolutionIntent picks an Intent for an error code. getErrorPendingIntentWithFlags wraps
 * that Intent in an activity PendingIntent. checkAvailability reports 18 for any status that
 * PlayServicesPackage.isUpdating accepts. clientVersion is read once from
 * PlayServicesPackage.CLIENT_VERSION and is used both as the minimum version and inside the tag
 * built for codes 1 and 2.
 */
package app.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.common.PlayServicesPackage;

public class ApiAvailability {

    /**
     * This is built before the static block assigns clientVersion, which works because the
     * constructor does not read clientVersion.
     */
    private static final ApiAvailability instance = new ApiAvailability();

    /** Base flags: immutable where the platform requires the mutability to be given. */
    private static final int IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

    /**
     * The constructor is package-private, so outside the package getInstance is the only way to
     * get an instance.
     */
    ApiAvailability() {
    }

    public static ApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return PlayServicesPackage.isGooglePlayServicesAvailable(context);
    }

    /**
     * Returns null for every code except 1, 2 and 3. A null context on codes 1 or 2 skips the
     * watch check and takes the tag branch.
     */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String callerTag) {
        switch (errorCode) {
            default:
                return null;

            case 1:
            case 2:
                if (context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                    return ResolutionIntents.wearCompanionUpdate();
                } else {
                    // Builds the tag
                    // gcore_<clientVersion>-<callerTag>-<packageName>-<versionCode>, leaving each
                    // missing part empty. For example, tag "d", package "com.example.app" and
                    // versionCode 5 give "gcore_<clientVersion>-d-com.example.app-5". A null
                    // context gives "gcore_<clientVersion>-d--".
                    StringBuilder builder = new StringBuilder();
                    builder.append("gcore_");
                    builder.append(clientVersion);
                    builder.append("-");
                    if (!TextUtils.isEmpty(callerTag)) {
                        builder.append(callerTag);
                    }
                    builder.append("-");
                    if (context != null) {
                        builder.append(context.getPackageName());
                    }
                    builder.append("-");
                    if (context != null) {
                        // If the package lookup fails, the version part stays empty and the tag
                        // still ends with a dash.
                        try {
                            builder.append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }
                    return ResolutionIntents.playStorePage("com.google.android.gms", builder.toString());
                }

            case 3:
                return ResolutionIntents.settingsPage("com.google.android.gms");
        }
    }

    public PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode) {
        return getErrorPendingIntentWithFlags(context, errorCode, requestCode, null);
    }

    public PendingIntent getErrorPendingIntentWithFlags(Context context, int errorCode, int requestCode, String callerTag) {
        Intent intent = getErrorResolutionIntent(context, errorCode, callerTag);
        // Codes that have no resolution intent return null, and no PendingIntent is created for
        // them.
        if (intent == null) {
            return null;
        } else {
            // The intent flag is added to the base flags, and it replaces the extras of
            // any existing matching PendingIntent.
            return PendingIntent.getActivity(context, requestCode, intent, IMMUTABLE_FLAG | PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    public String getErrorString(int errorCode) {
        return PlayServicesPackage.getErrorString(errorCode);
    }

    /**
     * Returns the status code from checkAvailability with clientVersion as the minimum, not a
     * version number.
     */
    public int getPlayServicesVersion(Context context) {
        return checkAvailability(context, clientVersion);
    }

    /**
     * minVersion is passed unchanged to PlayServicesPackage as the version to check against.
     */
    public int checkAvailability(Context context, int minVersion) {
        int status = PlayServicesPackage.isGooglePlayServicesAvailable(context, minVersion);
        // When this check matches, the status is reported as 18 whatever code came from
        // isGooglePlayServicesAvailable.
        if (PlayServicesPackage.isUpdating(context, status)) {
            return 18;
        } else {
            return status;
        }
    }

    public boolean isPackageAvailable(Context context, String packageName) {
        return PlayServicesPackage.isPackageAvailable(context, packageName);
    }

    public boolean isUserRecoverableError(int errorCode) {
        return PlayServicesPackage.isUserRecoverableError(errorCode);
    }

    public static final int clientVersion;

    static {
        clientVersion = PlayServicesPackage.CLIENT_VERSION;
    }
}
