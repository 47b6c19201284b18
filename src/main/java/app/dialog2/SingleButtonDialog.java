/*
 * Themed message dialog with one confirm button. The message is set through a setter, while the
 * title and the confirm listener are public fields assigned directly. All are read in onCreate or
 * at click time.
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

public class SingleButtonDialog extends Dialog {
    public Context context;
    public TextView confirmBtn;
    /**
     * No setter exists; assign it directly. It is read at click time, so it can be set after
     * show().
     */
    public View.OnClickListener confirmListener;
    public String message;
    public TextView tv_message;
    public TextView tv_title;
    /**
     * No setter exists; assign it before the first show(), because onCreate reads it once.
     */
    public String title;

    public SingleButtonDialog(Context context) {
        super(context, 2131689998);
        this.context = context;
    }

    public SingleButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427428, null);
        setContentView(contentView);
        confirmBtn = contentView.findViewById(R.id.tv_confirm);
        tv_message = contentView.findViewById(R.id.tv_message);
        tv_title = contentView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        // Empty or null values leave the layout's default title and message.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        confirmBtn.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * Any listener runs first, and the dialog always dismisses afterwards.
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
        dismiss();
    }

}
