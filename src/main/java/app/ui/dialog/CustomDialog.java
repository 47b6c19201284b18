/*
 * Builds a dialog from a layout resource and a theme style, then moves its window to the given
 * Gravity, such as BOTTOM for a sheet at the screen's foot.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing one layout, placed by gravity.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layout, int style, int gravity) {
        super(context, style);
        setContentView(layout);
        getWindow().setGravity(gravity);
    }
}
