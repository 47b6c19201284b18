/*
 * Shows the signed-in user's profile from the MySelfInfo singleton and lets the user change the
 * avatar or nickname, open address settings, or log out. Changing the avatar runs as a chain:
 * onActivityResult takes the picked picture, startUpload subscribes to the UpLoadPhotos event and
 * starts cropPicture on a pool thread, cropPicture posts that event, and uploadCroppedAvatar then
 * sends the file through UploadPresenter. A successful upload calls
 * UserInfoPresenter.updateUserInfo with the returned path. The shared modifyType field tells
 * showUserInfoSuccess which change finished, so the right view and MySelfInfo value are updated.
 */
package com.callevex.leisure.view.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.od.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.MyRefEvent;
import com.callevex.leisure.bean.event.UpLoadPhotos;
import com.callevex.leisure.util.accessory.ImageUtils;
import com.callevex.leisure.util.dialog.LoadingDialog;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.photo.TackPicturesUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.util.thread.MyThreadPool;
import com.callevex.leisure.view.address.AddressSetActivity;
import com.callevex.leisure.view.login.LoginActivity;

import core.common.app.manager.AccountManager;
import app.upload.UploadPresenter;
import app.upload.UploadView;
import app.user.UserInfoPresenter;
import app.user.UserInfoView;
import app.dialog2.InputDialog;
import app.dialog2.TwoButtonDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class AccountActivity extends BaseActivity implements View.OnClickListener, UserInfoView, UploadView {

    public UserInfoPresenter presenter;
    public UploadPresenter uploadPresenter;
    public TackPicturesUtil pictureUtil;
    public ImageView avatarView;
    public TextView nicknameText,mobileText,superNameText,myCodeText,userIdText,logoutButton;
    public LoadingDialog loadingDialog;
    public View avatarLayout,nicknameLayout,addressLayout;
    /**
     * selectedPath first holds the local picked file and, after showUploadSuccess, the path
     * returned by the upload; newNickname waits for the server to confirm before it is shown;
     * croppedPath is the file that is actually uploaded.
     */
    public String selectedPath,newNickname,croppedPath;
    /**
     * Only alive between startUpload and the first UpLoadPhotos event, when uploadCroppedAvatar
     * disposes it.
     */
    public Disposable uploadSubscription;
    /**
     * 0 marks an avatar update and 1 a nickname update; showUserInfoSuccess ignores any other
     * value.
     */
    public int modifyType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initData2() {
        showTitle("账户信息");
        avatarLayout = findView(R.id.a_account_avatar_layout);
        myCodeText = findView(R.id.a_account_my_code);
        nicknameLayout = findView(R.id.a_account_nickname_layout);
        addressLayout = findView(R.id.a_account_address_layout);
        avatarView = findView(R.id.a_account_avatar);
        nicknameText = findView(R.id.a_account_nickname);
        mobileText = findView(R.id.a_account_mobile);
        superNameText = findView(R.id.a_account_super_name);
        userIdText = findView(R.id.a_account_id);
        logoutButton = findView(R.id.logout);

        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        requestPermission(context);
    }

    @Override
    public void initListeners() {
        pictureUtil = new TackPicturesUtil(activity);
        loadingDialog = new LoadingDialog(context);
        presenter = new UserInfoPresenter(context, this);
        uploadPresenter = new UploadPresenter(context, this);

                // Reads the views that initData2 looks up, so it only works if initData2 has
                // already run.
                GlideUtil.loadCircleImage(context,MySelfInfo.getInstance().getUserHead(),avatarView);
                nicknameText.setText(MySelfInfo.getInstance().getUserName());
                mobileText.setText(MySelfInfo.getInstance().getUserMobile());
                superNameText.setText(MySelfInfo.getInstance().getUserSuperName());
                myCodeText.setText(MySelfInfo.getInstance().getUserMycode());
                userIdText.setText(MySelfInfo.getInstance().getUserId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_account_avatar_layout:
                pictureUtil.showDialog(context);
                break;
            case R.id.a_account_address_layout:
                startActivity(new Intent(context,AddressSetActivity.class));
                break;
            case R.id.a_account_nickname_layout:
                // Captured at click time so that updateNickname can reject an unchanged name.
                String oldName = nicknameText.getText().toString();
                InputDialog inputDialog = new InputDialog(context);
                inputDialog.setContent(nicknameText.getText().toString());
                inputDialog.setTitleText("修改昵称");
                inputDialog.setOnConfirmListener((dialog, text) -> updateNickname(oldName,dialog,text));
                inputDialog.show();
                break;
            case R.id.logout:
                TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setMessage("是否确认退出APP？");
                dialog.setOnConfirmListener(this::logout);
                dialog.show();
                break;
        }
    }

    /**
     * Leaves the dialog open when validation fails, so the user can correct the text; it is
     * dismissed only once the request has been sent.
     */
    private void updateNickname(String oldName, Dialog dialog, String newName) {
        if (TextUtils.isEmpty(newName)) {
            showShortToast("昵称不能为空");
            return;
        }
        if (TextUtils.equals(oldName, newName)) {
            showShortToast("昵称相同");
            return;
        }
        modifyType = 1;
        presenter.updateUserInfo(newName, modifyType);
        newNickname = newName;
        dialog.dismiss();
    }

    /**
     * <p> 退出 <p/>
     */
    private void logout(View v) {
        // The mobile number is read before loginOff and AccountManager.clear run, so the login
        // screen still gets it to prefill.
        String account = MySelfInfo.getInstance().getUserMobile();
        MySelfInfo.getInstance().loginOff();
        AccountManager.getInstance().clear();
        Intent intent = new Intent(new Intent(context, LoginActivity.class));
        intent.putExtra("LOGIN_PHONE", account);
        context.startActivity(intent);
    }

    @Override
    public void showUserInfoSuccess(EmptyModel emptyModel) {
        showShortToast("修改成功");
        // Example: after an avatar upload modifyType is 0, so the new selectedPath is loaded into
        // avatarView and saved as the user head.
        if (modifyType == 0) {
            GlideUtil.loadCircleImage(context,selectedPath,avatarView);
            MySelfInfo.getInstance().setUserHead(selectedPath);
        } else if (modifyType == 1) {
            nicknameText.setText(newNickname);
            MySelfInfo.getInstance().setUserName(newNickname);
        }
        // Lets any MyRefEvent subscriber refresh its copy of the profile.
        RxBus2.getInstance().post(new MyRefEvent());
    }

    @Override
    public void showUserInfoError(String error) {
        showShortToast(error);
    }

    @Override
    public void showUploadError(String error) {
        // The loading dialog was made non-cancelable in startUpload, so both upload callbacks must
        // dismiss it.
        loadingDialog.dismiss();
        showShortToast(error);
    }

    @Override
    public void showUploadSuccess(String path) {
        loadingDialog.dismiss();
        // Overwrites the local path with the uploaded one, which is what showUserInfoSuccess then
        // displays and stores.
        selectedPath = path;
        modifyType = 0;
        presenter.updateUserInfo(path, modifyType);
    }

    /**
     * Runs on a MyThreadPool thread. Example: selectedPath "/x/a.jpg" gives IMAGE_CACHE_PATH +
     * "/crop/a.jpg".
     */
    private void cropPicture() {
        File file = new File(selectedPath);
        String distFile = TackPicturesUtil.IMAGE_CACHE_PATH + File.separator + "crop" + File.separator + file.getName();
        ImageUtils.getImage(selectedPath, distFile);
        croppedPath = distFile;
        // Posting happens only after croppedPath is set, so the subscriber that uploads always
        // sees the finished file path.
        RxBus2.getInstance().post(new UpLoadPhotos());
    }

    private void uploadCroppedAvatar(UpLoadPhotos upLoadPhotos) throws Exception {
        uploadFile();
        // Disposing after the first event stops later UpLoadPhotos posts from uploading the avatar
        // again.
        uploadSubscription.dispose();
    }

    public final void cropInBackground() {
        MyThreadPool.getInstance().submit(this::cropPicture);
    }

    /**
     * <p> 权限申请 <p/>
     */
    public void requestPermission(Context context) {
        TackPicturesUtil.checkPermission(context);
    }

    public void uploadFile() {
        uploadPresenter.uploadFile(new File(croppedPath));
    }

    public void startUpload() {
        // Subscribing must come before cropInBackground, because cropPicture posts the event and a
        // post made before the subscription exists would never start the upload.
        uploadSubscription = RxBus2.getInstance().toObservable(UpLoadPhotos.class, upLoadPhotos -> uploadCroppedAvatar(upLoadPhotos));
        loadingDialog.showDialog("上传头像...");
        loadingDialog.setCancelable(false);
        cropInBackground();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 3 are all passed to pictureUtil; any other result is ignored.
        switch (requestCode) {
            // picture request codes used by TackPicturesUtil
            case 1:
            case 2:
            case 3:
                String path = pictureUtil.getPicture(requestCode, resultCode, data,false);
                // A null path means no picture was returned, so nothing is cropped or uploaded.
                if (path == null) {
                    return;
                }
                selectedPath = path;
                startUpload();
                break;
            default:
                break;
        }
    }
}
