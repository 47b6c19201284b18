/*
 * Collects a name and an ID number, checks both locally with LoginUtil, and sends the number to
 * the backend through RealNameVerifyPresenter. On the presenter's success it posts CheckEvent with
 * the trimmed name and number and closes. The click handler is set in initData2 but uses the
 * presenter created in initListeners, so a submit works only after both have run.
 */
package com.callevex.leisure.view.user.check;

import android.widget.EditText;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.CheckEvent;
import com.callevex.leisure.util.LoginUtil;
import com.callevex.leisure.util.rxbus.RxBus2;

import app.user.ActionView;
import app.user.RealNameVerifyPresenter;

/**
 * Plain stand-in of the face check (the face verification SDK is a device service that is not rebuilt here): the
 * user enters name and ID number, the backend checks the number, and the check answers CheckEvent with both.
 */
public class FaceVerifyDemoActivity extends BaseActivity implements ActionView {

    public EditText nameInput, idNoInput;
    public TextView submitButton;
    public RealNameVerifyPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_verify_demo;
    }

    @Override
    public void initData2() {
        showTitle("人脸核身");
        nameInput = findView(R.id.et_name);
        idNoInput = findView(R.id.et_idNo);
        submitButton = findView(R.id.btn_submit);
        submitButton.setOnClickListener(v -> {
            // Both local checks must pass, and the second runs only if the first did; only the
            // trimmed ID number goes to the backend, while the name is never sent.
            if (LoginUtil.verifyName(nameInput.getText().toString()) && LoginUtil.verifyID(idNoInput.getText().toString())) {
                presenter.verifyRealName(idNoInput.getText().toString().trim());
            }
        });
    }

    @Override
    public void initListeners() {
        presenter = new RealNameVerifyPresenter(context, this);
    }

    @Override
    public void showActionSuccess(EmptyModel model) {
        // The fields are read again when the answer arrives, so the event carries whatever the
        // inputs hold at that moment, trimmed.
        RxBus2.getInstance().post(new CheckEvent(nameInput.getText().toString().trim(), idNoInput.getText().toString().trim()));
        finish();
    }

    @Override
    public void showActionError(String msg) {
        showShortToast(msg);
    }
}
