/*
 * Shows a caller-supplied Dialog inside a DialogFragment. newInstance strips the dialog's own
 * cancel and dismiss listeners and keeps an optional cancel listener, which onCancel forwards to.
 * When the fragment has no dialog, onCreateDialog turns off dialog display and returns one blank
 * AlertDialog, cached in defaultDialog.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class ErrorDialogFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;

    public static ErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Dialog checkedDialog = common.Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Clearing these means a cancel reaches the caller only through the fragment's onCancel.
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        fragment.dialog = checkedDialog;
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog field is not saved with the fragment's state, so a fragment the framework
        // re-creates lands here with dialog still null.
        if (dialog == null) {
            setShowsDialog(false);
            if (defaultDialog == null) {
                defaultDialog = (new AlertDialog.Builder(common.Preconditions.checkNotNull(getActivity()))).create();
            }
            return defaultDialog;
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    private Dialog defaultDialog;
}
