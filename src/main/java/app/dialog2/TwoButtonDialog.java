/*
 * Themed confirm/cancel dialog with a title and a message. The title, message and confirm listener
 * have chained setters, while the cancel listener is a public field. Either button runs its
 * listener if one is present and then always dismisses.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.od.R;

public class TwoButtonDialog extends Dialog {
    public Context context;
    public TextView cancelBtn, confirmBtn;
    /**
     * cancelListener has no setter and is assigned directly; both listeners are read only when a
     * button is pressed.
     */
    public View.OnClickListener cancelListener, confirmListener;
    public String message;
    public TextView tv_message;
    public TextView tv_title;
    public String title;

    public TwoButtonDialog(Context context) {
        super(context, 2131689998);
        this.context = context;
    }

    public TwoButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public TwoButtonDialog setOnConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public TwoButtonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427427, null);
        setContentView(contentView);
        cancelBtn = contentView.findViewById(R.id.tv_cancel);
        confirmBtn = contentView.findViewById(R.id.tv_confirm);
        tv_message = contentView.findViewById(R.id.tv_message);
        tv_title = contentView.findViewById(R.id.tv_title);
        // Empty or null title and message leave the layout's defaults in place.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        confirmBtn.setOnClickListener(v -> onConfirmClick(v));
        cancelBtn.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Any listener runs before dismiss, so it still sees the dialog open. With no listener, the
     * button just closes the dialog.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        dismiss();
    }

    /**
     * Same order as confirm: the optional listener runs, then the dialog dismisses.
     */
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
        dismiss();
    }
}
