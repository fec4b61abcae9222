package app.common;

import android.content.Context;

/** Set-up for the certificate checks: keeps the application context. */
final class CertificateContext {

    private static Context context;

    private CertificateContext() {
    }

    static synchronized void init(Context ctx) {
        // Only the first call sets the context and later ones are ignored. The application context
        // is kept, not the context passed in.
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }
}
