package app.common;

import android.content.Context;

/** Set-up for the certificate checks: keeps the application context. */
final class z_2 {

    private static Context context;

    private z_2() {
    }

    static synchronized void a(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }
}
