/*
 * Handles messages on a looper thread by re-checking API availability through the shared
 * NotifyingApiAvailability and posting an error notification for the resulting status. Only
 * message code 1 starts this check; any other code is logged as a warning and dropped.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

@SuppressLint("HandlerLeak")
final class AvailabilityHandler extends Handler {
    final NotifyingApiAvailability availability;
    private final Context appContext;

    public AvailabilityHandler(NotifyingApiAvailability availability, Context context) {
        // The handler binds to the calling thread's looper, or to the main looper when the calling
        // thread has none, so it can be built on any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // The handler keeps the application context rather than the context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", new StringBuilder(50).append("Don't know how to handle this message: ").append(what).toString());
            return;
        }
        int status = this.availability.checkAvailability(this.appContext);
        // The notification is posted only for statuses that isUserRecoverableError accepts.
        if (this.availability.isUserRecoverableError(status)) {
            this.availability.showErrorNotification(this.appContext, status);
        }
    }
}
