/*
 * Tests that ErrorDialogFragment.newInstance and ManagedDialogFragment.newInstance both show the
 * Dialog they are given inside a real activity and pass its cancel on to the given listener; both
 * go through one shared helper.
 */
package app.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DialogFragmentTest {

    private static void showsDialogAndPassesOnCancel(BiFunction<Dialog, DialogInterface.OnCancelListener, DialogFragment> create) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        // A one-element array, because the listener lambda cannot assign a local variable.
        DialogInterface[] cancelled = new DialogInterface[1];
        create.apply(dialog, d -> cancelled[0] = d).show(activity.getFragmentManager(), "error");
        // Idling runs the pending fragment transaction; without it the dialog would not be showing
        // yet.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.cancel();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The listener must receive the very dialog that was cancelled.
        assertSame(dialog, cancelled[0]);
    }

    @Test
    public void errorDialogFragment() {
        showsDialogAndPassesOnCancel(ErrorDialogFragment::newInstance);
    }

    @Test
    public void managedDialogFragment() {
        showsDialogAndPassesOnCancel(ManagedDialogFragment::newInstance);
    }
}
