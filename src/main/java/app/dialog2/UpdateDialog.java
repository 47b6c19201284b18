/*
 * An update prompt whose title and text the caller fills in. setForcibly hides cancel and stops
 * back or outside taps from closing it for a forced update. Confirm switches the dialog into its
 * download state and passes it to the listener, which can then call updateProgress to show the
 * download's status.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.callevex.leisure.R;

/**
 * 版本更新弹窗: 确认后显示下载进度; 强制更新时不能取消
 */
public class UpdateDialog extends Dialog {

    public TextView titleText, contentText, progressText, cancelButton, confirmButton;
    public OnConfirmListener confirmListener;

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        progressText = findViewById(R.id.tv_progress);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> onConfirm());
    }

    private void onConfirm() {
        // From here the dialog cannot be cancelled or confirmed again, even for an optional
        // update, so only code can close it.
        confirmButton.setEnabled(false);
        cancelButton.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        setCancelable(false);
        if (confirmListener != null) {
            confirmListener.onConfirm(this);
        }
    }

    /**
     * This overloads rather than replaces Dialog's setTitle. A call with a resource id, or with a
     * CharSequence that is not a String, sets the window title instead of this view.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setForcibly(boolean forcibly) {
        cancelButton.setVisibility(forcibly ? View.GONE : View.VISIBLE);
        setCancelable(!forcibly);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void updateProgress(String status, String percent) {
        // Two spaces part status and percent: 下载中 and 45% show as "下载中  45%".
        progressText.setText(status + "  " + percent);
    }

    public interface OnConfirmListener {
        void onConfirm(UpdateDialog dialog);
    }
}
