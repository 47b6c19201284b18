/*
 * Shows a modal, titleless spinner dialog whose text is set by showDialog just before each show;
 * touches outside never close it, though the back key still can.
 */
package com.callevex.leisure.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.callevex.leisure.R;

/**
 * 加载中对话框: 转圈加一行提示文字
 */
public class LoadingDialog extends Dialog {

    public TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        messageText = findViewById(R.id.tv_loading);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog(String msg) {
        messageText.setText(msg);
        show();
    }
}
