package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The availability checks with a notification that leads the user to fix Play services. */
final class NotifyingApiAvailability extends ApiAvailability {

    private static final int NOTIFICATION_ID = 10436;
    private static final String CHANNEL_ID = "com.google.android.gms.availability";
    /** While the package is being updated, the check is repeated this much later. */
    private static final long RECHECK_DELAY_MS = 120000;

    int checkAvailability(Context context) {
        return checkAvailability(context, clientVersion);
    }

    /** Posts the notification for the status, or for status 18 checks again later. */
    void showErrorNotification(Context context, int status) {
        // For status 18 (SERVICE_UPDATING) no notification is posted. A check is queued on the
        // handler for 120000 ms (two minutes) later.
        if (status == 18) {
            new AvailabilityHandler(this, context).sendEmptyMessageDelayed(1, RECHECK_DELAY_MS);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26 on, and there a notification built without a channel id is
        // not shown. Creating the same channel again is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
            .setContentTitle("Google Play services")
            .setContentText(getErrorString(status))
            .setContentIntent(getErrorPendingIntent(context, status, 0))
            .setAutoCancel(true);
        // The id is fixed, so a later status replaces the earlier notification instead of adding a
        // second one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
