/*
 * Text-entry dialog with a title, an editable field and two buttons. The title and prefill text
 * are set through chained setters before showing and applied in onCreate. Confirm passes the
 * current text to a listener, and cancel runs an optional click listener and then dismisses.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.od.R;

public class InputDialog extends Dialog {
    public interface InputConfirmListener {
        void onConfirm(Dialog dialog, String input);
    }

    public Context context;
    public TextView cancelBtn, confirmBtn;
    public EditText contentEt;
    /**
     * Has no setter; callers assign this public field directly before the cancel button is
     * pressed.
     */
    public View.OnClickListener cancelListener;
    public InputConfirmListener inputConfirmListener;
    public String content;
    public TextView tv_title;
    public String title;

    public InputDialog(Context context) {
        super(context, 2131689998);
        this.context = context;
    }

    /**
     * The listener gets both the dialog and the text, because confirming does not dismiss the
     * dialog.
     */
    public InputDialog setOnConfirmListener(InputConfirmListener listener) {
        this.inputConfirmListener = listener;
        return this;
    }

    public InputDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public InputDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427419, null);
        setContentView(contentView);
        cancelBtn = contentView.findViewById(R.id.tv_cancel);
        confirmBtn = contentView.findViewById(R.id.tv_confirm);
        contentEt = contentView.findViewById(R.id.et_input);
        tv_title = contentView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        // Prefills the field and puts the cursor after the last character; for content "abc", the
        // selection lands at index 3.
        if (!TextUtils.isEmpty(content)) {
            contentEt.setText(content);
            contentEt.setSelection(content.length());
        }
        confirmBtn.setOnClickListener(v -> onConfirmClick(v));
        cancelBtn.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Does not dismiss, so the listener decides whether to close, for example after checking the
     * input. With no listener, the press does nothing.
     */
    private void onConfirmClick(View view) {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(this, contentEt.getText().toString());
        }
    }

    /**
     * The optional listener runs before the dismiss, and the dialog always closes.
     */
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
        dismiss();
    }
}
