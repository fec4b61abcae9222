package app.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.common.PlayServicesPackage;

public class ApiAvailability {

    private static final ApiAvailability instance = new ApiAvailability();

    /** Base flags: immutable where the platform requires the mutability to be given. */
    private static final int IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

    ApiAvailability() {
    }

    public static ApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return PlayServicesPackage.isGooglePlayServicesAvailable(context);
    }

    /**
     * Status codes 1 and 2 lead to an install or update page, code 3 to the package's settings
     * page, and any other code gives null.
     */
    public Intent getErrorResolutionIntent(Context context, int i, String s) {
        switch (i) {
            default:
                return null;

            case 1:
            case 2:
                // Some devices take a different intent. The others get a tracking string: "gcore_"
                // plus the client version, the caller tag, the package name and the app version
                // code, joined by dashes, with each missing part left empty.
                if (context != null && DeviceProperties.isWatch(context)) {
                    return ResolutionIntents.wearCompanionUpdate();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("gcore_");
                    builder.append(clientVersion);
                    builder.append("-");
                    if (!TextUtils.isEmpty(s)) {
                        builder.append(s);
                    }
                    builder.append("-");
                    if (context != null) {
                        builder.append(context.getPackageName());
                    }
                    builder.append("-");
                    if (context != null) {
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

    public PendingIntent getErrorPendingIntent(Context context, int i, int j) {
        return getErrorPendingIntentWithFlags(context, i, j, null);
    }

    public PendingIntent getErrorPendingIntentWithFlags(Context context, int i, int j, String s) {
        Intent intent = getErrorResolutionIntent(context, i, s);
        if (intent == null) {
            return null;
        } else {
            // The intent flag is added to the base flags, and it replaces the extras of
            // any existing matching PendingIntent.
            return PendingIntent.getActivity(context, j, intent, IMMUTABLE_FLAG | PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    public String getErrorString(int i) {
        return PlayServicesPackage.getErrorString(i);
    }

    public int getPlayServicesVersion(Context context) {
        return checkAvailability(context, clientVersion);
    }

    public int checkAvailability(Context context, int i) {
        int j = PlayServicesPackage.isGooglePlayServicesAvailable(context, i);
        // When this check matches, the status is reported as 18 whatever code came from
        // isGooglePlayServicesAvailable.
        if (PlayServicesPackage.isUpdating(context, j)) {
            return 18;
        } else {
            return j;
        }
    }

    public boolean isPackageAvailable(Context context, String s) {
        return PlayServicesPackage.isPackageAvailable(context, s);
    }

    public boolean isUserRecoverableError(int i) {
        return PlayServicesPackage.isUserRecoverableError(i);
    }

    public static final int clientVersion;

    static {
        clientVersion = PlayServicesPackage.CLIENT_VERSION;
    }
}
