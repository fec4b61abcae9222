package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Wraps a single prebuilt Dialog; if none was set, a blank AlertDialog is shown and the fragment
 * is marked not cancelable.
 */
public class ManagedDialogFragment extends c0.c_2 {
  private Dialog dialog;
  private DialogInterface.OnCancelListener cancelListener;
  private Dialog defaultDialog;

  public static ManagedDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
    ManagedDialogFragment fragment = new ManagedDialogFragment();
    Dialog dialog2 = e3.n_2.i(dialog, "Cannot display null dialog");
    // Listeners are cleared so the dialog reports cancel and dismiss through this fragment instead
    // of through the dialog itself.
    dialog2.setOnCancelListener(null);
    dialog2.setOnDismissListener(null);
    fragment.dialog = dialog2;
    if (cancelListener != null) {
      fragment.cancelListener = cancelListener;
    }
    return fragment;
  }

  @Override
  public Dialog h1(Bundle bundle) {
    Dialog dialog2 = dialog;
    if (dialog2 == null) {
      // With no dialog to show, cancelling is turned off before the empty placeholder is built.
      i1(false);
      // The placeholder is built once and reused on later calls.
      if (defaultDialog == null) {
        defaultDialog = new AlertDialog.Builder(e3.n_2.h(p())).create();
      }
      dialog2 = defaultDialog;
    }
    return dialog2;
  }

  @Override
  public void k1(c0.i_2 manager, String tag) {
    super.k1(manager, tag);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    // A null listener makes cancel a no-op.
    if (cancelListener != null) {
      cancelListener.onCancel(dialogInterface);
    }
  }
}
