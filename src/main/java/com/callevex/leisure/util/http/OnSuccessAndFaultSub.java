/*
 * Turns one backend answer into a ResponseCallback result and manages an optional loading dialog
 * for the life of the call. onStart opens the dialog, and every exit path (answer, error,
 * completion or user cancel) closes it through dismissProgress.
 */
package com.callevex.leisure.util.http;

import android.content.Context;

import com.callevex.leisure.bean.BaseResponse;
import com.callevex.leisure.util.dialog.LoadingDialog;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

/**
 * Hands one backend answer to its ResponseCallback: onSuccess(data) for code 200, onFault(message) for any other
 * code or a network error. With the flag (the two-argument form sets it) a loading dialog shows while the call runs;
 * cancelling the dialog cancels the call.
 */
public class OnSuccessAndFaultSub extends DisposableObserver<BaseResponse<?>> implements ProgressCancelListener {

    /**
     * Only this code in the body counts as success; any other, such as 500, goes to onFault with
     * the server's message.
     */
    public static final int SUCCESS = 200;

    public ResponseCallback callback;
    public Context context;
    public boolean showProgress;
    public LoadingDialog loadingDialog;

    public OnSuccessAndFaultSub(ResponseCallback callback, Context context) {
        this(callback, context, true);
    }

    public OnSuccessAndFaultSub(ResponseCallback callback, Context context, boolean showProgress) {
        this.callback = callback;
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    protected void onStart() {
        if (showProgress) {
            loadingDialog = new LoadingDialog(context);
            // Cancelling the dialog with the back key disposes the request.
            loadingDialog.setOnCancelListener(dialog -> onCancelProgress());
            loadingDialog.showDialog("加载中...");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(BaseResponse<?> response) {
        dismissProgress();
        if (response.getCode() == SUCCESS) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFault(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        // Any IOException, a 15-second timeout included, gets the fixed network text; other errors
        // pass their message, and a null message arrives as the string "null".
        callback.onFault(e instanceof IOException ? "网络连接失败，请检查网络" : String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
    public void onCancelProgress() {
        // Disposing first stops the pending request, so neither onNext nor onError reaches the
        // callback after a cancel.
        dispose();
        dismissProgress();
    }

    private void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
