/*
 * Shows a random four-digit code and lets the user through only after typing it back. The code is
 * drawn once per dialog and compared on confirm; on a match the dialog closes before the listener
 * runs. A listener set after the tap never hears of the pass.
 */
package app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.leisure.R;

import java.util.Locale;
import java.util.Random;

/**
 * 发送短信验证码前的人机验证: 输入显示的 4 位数字后才放行
 */
public class VerifyDialog extends Dialog {

    public TextView codeText, confirmButton;
    public EditText codeInput;
    public String code;
    public OnConfirmListener confirmListener;

    public VerifyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verify);
        codeText = findViewById(R.id.tv_verify_code);
        codeInput = findViewById(R.id.et_verify);
        confirmButton = findViewById(R.id.tv_confirm);
        // nextInt(10000) gives 0 to 9999 and %04d pads it, so 42 shows as 0042 and the typed text
        // must keep the leading zeros.
        code = String.format(Locale.US, "%04d", new Random().nextInt(10000));
        codeText.setText(code);
        confirmButton.setOnClickListener(v -> onConfirm());
    }

    private void onConfirm() {
        // Spaces around the input are ignored. A mismatch keeps the dialog open and puts the error
        // on the field.
        if (!code.equals(codeInput.getText().toString().trim())) {
            codeInput.setError("验证码错误");
            return;
        }
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
