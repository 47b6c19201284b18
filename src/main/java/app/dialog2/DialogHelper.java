/*
 * Builds standard platform alert dialogs through one shared instance. The caller gets back an
 * unshown dialog whose two buttons either run a supplied listener or cancel the dialog.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**公共弹窗*/
public class DialogHelper {
    public static DialogHelper instance;
    public interface ButtonClickListener {
        void onButtonClick(DialogInterface dialog);
    }
    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static DialogHelper getInstance() {
        if (instance == null) instance = new DialogHelper();
        return instance;
    }
    /**
     * Shortcut for a one-listener dialog: the negative listener is null, so that button only
     * cancels.
     */
    public AlertDialog showAlert(Context context, String message, ButtonClickListener positiveClickListener) {
        return createDialog(context, "提示", message, "确定", positiveClickListener, null);
    }

    public AlertDialog createDialog(Context context, String title, String message, String positiveText, ButtonClickListener positiveClickListener, ButtonClickListener negativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // With no listener the button cancels the dialog; with one, the listener receives the
        // dialog and must close it itself if it should close.
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            if (positiveClickListener == null) {
                dialog.cancel();
            } else {
                positiveClickListener.onButtonClick(dialog);
            }
        });
        // The negative button's label is fixed here, whatever positiveText is passed.
        builder.setNegativeButton("取消", (dialog, which) -> {
            if (negativeClickListener == null) {
                dialog.cancel();
            } else {
                negativeClickListener.onButtonClick(dialog);
            }
        });
        // Returns the built dialog without showing it, so the caller must call show().
        return builder.create();
    }

}
