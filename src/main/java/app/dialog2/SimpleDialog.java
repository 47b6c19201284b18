/*
 * Full-screen transparent dialog with a confirm and a close control. Confirm runs an optional
 * no-argument callback and then dismisses, while close only dismisses.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.od.R;

public class SimpleDialog extends Dialog implements View.OnClickListener {
    public interface SimpleDialogCallback {
        void onClick();
    }
    public Context context;
    public TextView confirmButton;
    public ImageView closeButton;
    public SimpleDialogCallback callback;
    public SimpleDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Not chainable; the callback may also be set after show(), because it is only read at click
     * time.
     */
    public void setCallback(SimpleDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if(callback != null){
                callback.onClick();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dlgwin = getWindow();
        dlgwin.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427421, null);
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        closeButton = contentView.findViewById(R.id.iv_close);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
}
