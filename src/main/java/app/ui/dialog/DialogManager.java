/*
 * Shared singleton that builds centered CustomDialogs with the app dialog theme and shows or
 * dismisses them only when that changes their visible state.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.liuguilin.topflowengine.R;

public class DialogManager {

    public static volatile DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public void showDialog(CustomDialog dialog) {
        // A null or already visible dialog is skipped, so calling showDialog twice calls
        // dialog.show only once.
        if(dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismissDialog(CustomDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // Any exception from dismiss is caught and printed, so hiding never throws to the
            // caller.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CustomDialog createDialog(Context context, int layout) {
        return new CustomDialog(context, layout, R.style.Theme_Dialog, Gravity.CENTER);
    }

}
