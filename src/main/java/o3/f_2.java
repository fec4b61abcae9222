package o3;

import android.os.Handler;
import android.os.Looper;

/** A Handler bound to the given Looper. */
public class f_2 extends Handler {

    public f_2(Looper looper) {
        super(looper);
    }
}
