/*
 * Robolectric tests for ApiAvailability. They check the status codes it reports as the package
 * named by GMS goes from missing to outdated, current and disabled, and as an install session for
 * it is in progress. They also check the store or settings intent and PendingIntent each code
 * resolves to, and that AvailabilityHandler and NotifyingApiAvailability post notifications on the
 * main looper. Every test works on the Robolectric application and the shared instance from
 * ApiAvailability.getInstance(), and installs packages through the shadow package manager.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {

    private static final String GMS = "com.google.android.gms";
    private final Application context = RuntimeEnvironment.getApplication();
    private final ApiAvailability api = ApiAvailability.getInstance();

    /**
     * Registers a minimal PackageInfo with the given versionCode; the first test calls it twice
     * and expects the later version to be what the checks see.
     */
    private void installGms(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = GMS;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GMS;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Counts the notifications the shadow NotificationManager has recorded, which is how the
     * handler tests observe posting.
     */
    private int notificationCount() {
        return shadowOf((NotificationManager) context.getSystemService(Application.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void reportsInstalledMissingOutdatedAndDisabledPackage() throws Exception {
        // With nothing installed the result is 1 and the package counts as unavailable.
        assertEquals(1, api.isGooglePlayServicesAvailable(context));
        assertFalse(api.isPackageAvailable(context, GMS));

        // One below clientVersion gives 2; exactly clientVersion gives 0, so the version test
        // accepts versionCode >= clientVersion.
        installGms(ApiAvailability.clientVersion - 1);
        assertEquals(2, api.isGooglePlayServicesAvailable(context));
        assertEquals("SERVICE_VERSION_UPDATE_REQUIRED", api.getErrorString(2));

        installGms(ApiAvailability.clientVersion);
        assertEquals(0, api.isGooglePlayServicesAvailable(context));
        assertTrue(api.isPackageAvailable(context, GMS));

        // Disabling the installed package gives 3, and isPackageAvailable turns false even though
        // the package is still installed.
        context.getPackageManager().setApplicationEnabledSetting(GMS, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        assertEquals(3, api.isGooglePlayServicesAvailable(context));
        assertFalse(api.isPackageAvailable(context, GMS));
    }

    @Test
    public void missingPackageBeingInstalledReportsUpdating() throws Exception {
        // Only a session is created and no package is installed, yet the result is 18 rather than
        // the 1 of a plain missing package.
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(GMS);
        context.getPackageManager().getPackageInstaller().createSession(params);
        assertEquals(18, api.checkAvailability(context, ApiAvailability.clientVersion));
    }

    @Test
    public void resolutionIntentsForEachCode() {
        // For code 1 the market URI carries a campaign id built from clientVersion, the tag, the
        // caller's package name and a trailing 0, e.g. tag "menu" gives
        // "gcore_<clientVersion>-menu-<package>-0".
        Intent install = api.getErrorResolutionIntent(context, 1, "menu");
        assertEquals("market://details?id=" + GMS + "&pcampaignid=gcore_" + ApiAvailability.clientVersion
            + "-menu-" + context.getPackageName() + "-0", install.getDataString());
        assertEquals("com.android.vending", install.getPackage());
        // Code 2 resolves to an intent that filterEquals the code-1 intent: same action, data and
        // target package.
        assertTrue(install.filterEquals(api.getErrorResolutionIntent(context, 2, "menu")));

        Intent settings = api.getErrorResolutionIntent(context, 3, null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + GMS, settings.getDataString());

        // Code 3 wraps the settings intent in an activity PendingIntent with the given request
        // code 5, marked immutable and update-current.
        PendingIntent pending = api.getErrorPendingIntent(context, 3, 5);
        assertTrue(shadowOf(pending).isActivityIntent());
        assertEquals(5, shadowOf(pending).getRequestCode());
        assertEquals(PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT, shadowOf(pending).getFlags());
        assertTrue(settings.filterEquals(shadowOf(pending).getSavedIntent()));

        // Code 9 has no resolution, and code 18 has neither a PendingIntent nor counts as user
        // recoverable.
        assertNull(api.getErrorResolutionIntent(context, 9, null));
        assertNull(api.getErrorPendingIntent(context, 18, 0));
        assertFalse(api.isUserRecoverableError(18));

        // Once the device reports the watch feature, the install intent targets a different store
        // package.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, true);
        assertEquals("com.google.android.wearable.app", api.getErrorResolutionIntent(context, 1, null).getPackage());
    }

    @Test
    public void handlerPostsNotificationForMessageOne() {
        AvailabilityHandler handler = new AvailabilityHandler(new NotifyingApiAvailability(), context);
        // Message 2 posts nothing. Each send is followed by idling the main looper so the handler
        // actually runs.
        handler.sendEmptyMessage(2);
        ShadowLooper.idleMainLooper();
        assertEquals(0, notificationCount());

        handler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, notificationCount());
        Intent opened = shadowOf(shadowOf((NotificationManager) context.getSystemService(Application.NOTIFICATION_SERVICE))
            .getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The posted notification opens the same intent that getErrorResolutionIntent gives for
        // code 1.
        assertTrue(api.getErrorResolutionIntent(context, 1, null).filterEquals(opened));
    }

    @Test
    public void updatingPackageIsCheckedAgainLater() {
        // Code 18 posts nothing at first; a notification appears only after two minutes of looper
        // time pass.
        new NotifyingApiAvailability().showErrorNotification(context, 18);
        ShadowLooper.idleMainLooper();
        assertEquals(0, notificationCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, notificationCount());
    }
}
