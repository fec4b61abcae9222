package p3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** PendingIntent helper. */
public final class d_2 {

    /** Base flags: immutable where the platform requires the mutability to be given. */
    public static final int a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

    private d_2() {
    }

    public static PendingIntent a(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
