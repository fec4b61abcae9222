/*
 * Wraps a supplied Dialog in a DialogFragment so that a FragmentManager can show it, and forwards
 * cancel events to an optional listener. newInstance stores the dialog after clearing its cancel
 * and dismiss listeners. onCreateDialog returns that dialog, or, when none is set, a
 * non-cancelable empty AlertDialog built from the host activity and reused on later calls.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class ManagedDialogFragment extends DialogFragment {
  private Dialog dialog;
  private DialogInterface.OnCancelListener cancelListener;
  private Dialog defaultDialog;

  public static ManagedDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
    ManagedDialogFragment fragment = new ManagedDialogFragment();
    Dialog checkedDialog = common.Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    // Listeners already on the dialog are removed, so cancel handling runs only through onCancel.
    checkedDialog.setOnCancelListener(null);
    checkedDialog.setOnDismissListener(null);
    fragment.dialog = checkedDialog;
    if (cancelListener != null) {
      fragment.cancelListener = cancelListener;
    }
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    Dialog result = dialog;
    if (result == null) {
      setCancelable(false);
      if (defaultDialog == null) {
        defaultDialog = new AlertDialog.Builder(common.Preconditions.checkNotNull(getActivity())).create();
      }
      result = defaultDialog;
    }
    return result;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    if (cancelListener != null) {
      cancelListener.onCancel(dialogInterface);
    }
  }
}
