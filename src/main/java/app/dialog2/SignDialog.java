/*
 * Daily sign-in dialog, set up through setters before show. The day and SignBean feed the
 * SignView, and the signed flag picks the button style and label. Signing only triggers the
 * listener when the user has not already signed in. A remind row toggles the persisted
 * "unRemindSign" preference through SPUtils, and the same preference picks the remind icon both at
 * creation and on every toggle.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.od.R;
import com.callevex.leisure.bean.home.SignBean;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.widget.SignView;

/**
 * 签到弹窗
 */
public class SignDialog extends Dialog implements View.OnClickListener {
    public interface SignListener {
        void onClick();
    }

    public Context context;
    public TextView signButton;
    public ImageView closeButton,remindIcon;
    public SignView signView;
    /**
     * Passed unchanged to SignView.bindSignData together with bean; it is only used when bean is
     * non-null.
     */
    public int day;
    public boolean signed;
    public SignListener listener;
    public SignBean bean;
    public LinearLayout remindLayout;

    public SignDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot be chained.
     */
    public void setOnSignListener(SignListener signListener) {
        this.listener = signListener;
    }

    public SignDialog setSigned(boolean signed) {
        this.signed = signed;
        return this;
    }

    public SignDialog setBean(SignBean bean) {
        this.bean = bean;
        return this;
    }

    public SignDialog setDay(int day) {
        this.day = day;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // An already-signed dialog skips the listener, but both cases dismiss.
            if(listener != null && !signed){
                listener.onClick();
            }
            dismiss();
        } else if (id == R.id.ll_remind) {//免提醒
            // Flips the stored flag (false becomes true and back) and reads it again, so the icon
            // always shows the persisted value.
            SPUtils.getInstance().putBoolean("unRemindSign", !SPUtils.getInstance().getBoolean("unRemindSign"));
            remindIcon.setImageResource(SPUtils.getInstance().getBoolean("unRemindSign") ? 2131492882 : 2131492884);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dlgwin = getWindow();
        dlgwin.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427425, null);
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        signButton = contentView.findViewById(R.id.tv_confirm);
        closeButton = contentView.findViewById(R.id.iv_close);
        signView = contentView.findViewById(R.id.sv_sign);
        remindLayout = contentView.findViewById(R.id.ll_remind);
        remindIcon = contentView.findViewById(R.id.iv_remind_sign);
        signButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        remindLayout.setOnClickListener(this);

        // Without a bean, the SignView keeps whatever its layout shows and day is ignored.
        if (bean != null) signView.bindSignData(day, bean);
        // The signed state decides the button's background and label, but it does not disable the
        // button.
        if (signed) {
            signButton.setBackgroundResource(2131165312);
            signButton.setText("已签到");
        } else {
            signButton.setBackgroundResource(2131492933);
            signButton.setText("立即签到");
        }
        // Sets the icon from the stored preference, so reopening the dialog shows the last toggle.
        remindIcon.setImageResource(SPUtils.getInstance().getBoolean("unRemindSign") ? 2131492882 : 2131492884);
    }
}
