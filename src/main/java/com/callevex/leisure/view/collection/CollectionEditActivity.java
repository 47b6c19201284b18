/*
 * Lets the user add a new payee account or edit an existing one, of type alipay, wechat or bank. A
 * CollectionBean in the intent switches the screen to edit mode, fills the form from it and hides
 * the type tabs. Without one, the screen starts on the alipay layout. A chosen QR picture goes
 * through a background write by ImageUtils.getImage, an RxBus2 UpLoadPhotos event, and then
 * UploadPresenter, whose returned URL becomes qrcodeUrl. Submit checks the visible fields and
 * calls the presenter's add or edit method. Both success callbacks post CollectionEditEvent and
 * close the screen.
 */
package com.callevex.leisure.view.collection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.od.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.CollectionEditEvent;
import com.callevex.leisure.bean.event.UpLoadPhotos;
import com.callevex.leisure.bean.my.CollectionBean;
import com.callevex.leisure.util.LoginUtil;
import com.callevex.leisure.util.accessory.ImageUtils;
import com.callevex.leisure.util.dialog.LoadingDialog;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.photo.TackPicturesUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.util.thread.MyThreadPool;

import module.common.app.mvp.collection.CollectionEditPresenter;
import module.common.app.mvp.collection.CollectionEditView;

import app.upload.UploadPresenter;
import app.upload.UploadView;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class CollectionEditActivity extends BaseActivity implements View.OnClickListener, CollectionEditView, UploadView {

    public TextView alipayTab;
    public TextView wechatTab;
    public TextView bankTab;
    public TextView accountNumLabel;
    public TextView nameLabel;
    public TextView bankNameLabel;
    public TextView qrHintText;
    public TextView qrTitleText;
    public EditText accountNumText;
    public EditText nameText;
    public EditText mobileText;
    public EditText bankNameText;
    public ImageView qrcodeImage;
    public ImageView defaultIcon;
    public Group groupLayout;
    public TextView typeText;
    public TextView submitButton;
    public View bankNameLayout;
    public View bankAccountLayout;
    public View receiverLayout;
    public View accountLayout;
    public View defaultToggle;
    public CollectionEditPresenter presenter;
    public UploadPresenter uploadPresenter;
    public CollectionBean collection;
    /**
     * Currently selected type: "alipay", "wechat" or "bank". It is sent as-is to the presenter and
     * decides which fields submit checks. switchAccountType only changes the views, so callers set
     * this field themselves.
     */
    public String accountType = "alipay";
    /**
     * 0 means add and 1 means edit. initData2 sets it from whether the intent carried a
     * CollectionBean, and submit reads it to choose editCollection over addCollection.
     */
    public int mode = 0;
    /**
     * Local default flag. It is sent to the presenter as "0" when true and "1" when false.
     */
    public boolean isDefault;
    /**
     * URL of the uploaded or stored QR image. It starts empty and is sent only for alipay and
     * wechat accounts.
     */
    public String qrcodeUrl = "";
    public TackPicturesUtil picturesUtil;
    /**
     * Path TackPicturesUtil returned for the chosen picture. croppedPath is the file written from
     * it under IMAGE_CACHE_PATH/crop, and that file is the one uploaded.
     */
    public String picturePath;
    public String croppedPath;
    /**
     * Kept so the one-shot UpLoadPhotos listener can dispose itself after its first event.
     */
    public Disposable photoSubscription;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return 2131427358;
    }

    @Override
    public void initData2() {
        // getSerializableExtra gives null when the screen is opened to add an account, which sets
        // mode 0. Any bean present means edit mode.
        this.collection = (CollectionBean)this.intent.getSerializableExtra("CollectionBean");
        this.mode = this.collection == null ? 0 : 1;
        if (this.mode == 1) {
            this.showTitle("编辑收款账号");
        } else {
            this.showTitle("新增收款账号");
        }

        this.groupLayout = this.findView(R.id.group);
        this.alipayTab = this.findView(R.id.alipay_tab);
        this.wechatTab = this.findView(R.id.wechat_tab);
        this.bankTab = this.findView(R.id.bank_tab);
        this.typeText = this.findView(R.id.type_text);
        this.bankAccountLayout = this.findView(R.id.bank_account_layout);
        this.accountNumLabel = this.findView(R.id.account_num_label);
        this.accountNumText = this.findView(R.id.account_num_text);
        this.receiverLayout = this.findView(R.id.receiver_layout);
        this.nameLabel = this.findView(R.id.tv_name);
        this.qrHintText = this.findView(R.id.qr_hint_text);
        this.bankNameLabel = this.findView(R.id.tv_account);
        this.nameText = this.findView(R.id.name_text);
        this.mobileText = this.findView(R.id.mobile_text);
        this.bankNameText = this.findView(R.id.bank_name_text);
        this.accountLayout = this.findView(R.id.account_layout);
        this.qrcodeImage = this.findView(R.id.qrcode_image);
        this.qrTitleText = this.findView(R.id.qr_title_text);
        this.submitButton = this.findView(R.id.submit_button);
        this.bankNameLayout = this.findView(R.id.bank_name_layout);
        this.defaultToggle = this.findView(R.id.default_toggle);
        this.defaultIcon = this.findView(R.id.default_icon);
        this.alipayTab.setOnClickListener(this);
        this.wechatTab.setOnClickListener(this);
        this.bankTab.setOnClickListener(this);
        this.qrcodeImage.setOnClickListener(this);
        this.defaultToggle.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        // Checks picture permissions through TackPicturesUtil during setup, before a picture can
        // be chosen from the QR image.
        this.checkPicturePermission(this.context);
        // Name and mobile come from the logged-in user's profile and are locked against typing.
        // fillFromCollection also writes the name field, so whichever runs last decides the name
        // shown.
        this.nameText.setText(MySelfInfo.getInstance().getRealName());
        this.mobileText.setText(MySelfInfo.getInstance().getUserMobile());
        this.nameText.setEnabled(false);
        this.mobileText.setEnabled(false);
    }

    @Override
    public void initListeners() {
        // The picture helper and loading dialog are created here. onActivityResult and
        // startPhotoUpload use them.
        this.picturesUtil = new TackPicturesUtil(this.activity);
        this.loadingDialog = new LoadingDialog(this.context);
        // Edit mode fills the form from the bean and shows a fixed type label instead of the tabs.
        // Add mode starts on alipay with the tabs visible.
        if (this.collection != null) {
            this.fillFromCollection();
        } else {
            this.accountType = "alipay";
            this.switchAccountType("alipay");
            this.groupLayout.setVisibility(View.VISIBLE);
            this.typeText.setVisibility(View.GONE);
        }

        // Submit and upload go through these two presenters, so both must exist before any click
        // reaches them.
        this.presenter = new CollectionEditPresenter(this.context, this);
        this.uploadPresenter = new UploadPresenter(this.context, this);
    }

    /**
     * Copies the bean into the form. The type drives switchAccountType, the QR image loads from
     * its URL or falls back to a placeholder resource, and the default icon follows the flag. It
     * is called only from initListeners when collection is non-null.
     */
    public final void fillFromCollection() {
        this.accountType = this.collection.getType();
        this.switchAccountType(this.accountType);
        this.nameText.setText(this.collection.getName());
        this.accountNumText.setText(this.collection.getAccountNum());
        this.bankNameText.setText(this.collection.getBankName());
        // qrcodeUrl keeps the stored value even when it is empty, so a submit without a new upload
        // resends what the bean had.
        this.qrcodeUrl = this.collection.getQrcode();
        if (!TextUtils.isEmpty(this.collection.getQrcode())) {
            GlideUtil.loadImage(this.context, this.collection.getQrcode(), this.qrcodeImage);
        } else {
            this.qrcodeImage.setImageResource(2131492880);
        }

        // "0" marks the default account
        this.isDefault = this.collection.getIsDefault().equals("0");
        this.defaultIcon.setImageResource(this.isDefault ? 2131492883 : 2131492884);
        // The type cannot be changed while editing: the tabs are hidden and the label shows
        // getTypeStr3 instead.
        this.groupLayout.setVisibility(View.GONE);
        this.typeText.setVisibility(View.VISIBLE);
        this.typeText.setText(this.collection.getTypeStr3());
    }

    /**
     * Flips only the local flag and icon. Nothing is saved until submit.
     */
    public void toggleDefault() {
        this.isDefault = !this.isDefault;
        this.defaultIcon.setImageResource(this.isDefault ? 2131492883 : 2131492884);
    }

    /**
     * First resets all three tabs and hides every type-specific view, then reveals the set for the
     * given type. "alipay" and "wechat" show the same views: account layout, QR title, image and
     * hint, receiver layout and mobile field. "bank" shows the bank name and account number views
     * instead. Any other string leaves everything hidden and no tab highlighted.
     */
    public void switchAccountType(String type) {
        this.alipayTab.setBackgroundResource(2131165300);
        this.wechatTab.setBackgroundResource(2131165300);
        this.bankTab.setBackgroundResource(2131165300);
        this.alipayTab.setTextColor(ContextCompat.getColor(this.context, 2131034178));
        this.wechatTab.setTextColor(ContextCompat.getColor(this.context, 2131034178));
        this.bankTab.setTextColor(ContextCompat.getColor(this.context, 2131034178));
        this.bankNameLayout.setVisibility(View.GONE);
        this.bankNameLabel.setVisibility(View.GONE);
        this.bankNameText.setVisibility(View.GONE);
        this.accountLayout.setVisibility(View.GONE);
        this.qrcodeImage.setVisibility(View.GONE);
        this.qrTitleText.setVisibility(View.GONE);
        this.bankAccountLayout.setVisibility(View.GONE);
        this.accountNumLabel.setVisibility(View.GONE);
        this.accountNumText.setVisibility(View.GONE);
        this.receiverLayout.setVisibility(View.GONE);
        this.qrHintText.setVisibility(View.GONE);
        this.mobileText.setVisibility(View.GONE);
        if (type.equals("alipay")) {
            this.alipayTab.setBackgroundResource(2131165304);
            this.alipayTab.setTextColor(ContextCompat.getColor(this.context, 2131034187));
            this.nameLabel.setText("收款人姓名");
            this.nameText.setHint("请输入收款人姓名");
            this.qrTitleText.setVisibility(View.VISIBLE);
            this.accountLayout.setVisibility(View.VISIBLE);
            this.qrcodeImage.setVisibility(View.VISIBLE);
            this.receiverLayout.setVisibility(View.VISIBLE);
            this.qrHintText.setVisibility(View.VISIBLE);
            this.mobileText.setVisibility(View.VISIBLE);
        } else if (type.equals("wechat")) {
            this.wechatTab.setBackgroundResource(2131165304);
            this.wechatTab.setTextColor(ContextCompat.getColor(this.context, 2131034187));
            this.nameLabel.setText("收款人姓名");
            this.nameText.setHint("请输入收款人姓名");
            this.accountLayout.setVisibility(View.VISIBLE);
            this.qrTitleText.setVisibility(View.VISIBLE);
            this.qrcodeImage.setVisibility(View.VISIBLE);
            this.receiverLayout.setVisibility(View.VISIBLE);
            this.qrHintText.setVisibility(View.VISIBLE);
            this.mobileText.setVisibility(View.VISIBLE);
        } else if (type.equals("bank")) {
            this.bankTab.setBackgroundResource(2131165304);
            this.bankTab.setTextColor(ContextCompat.getColor(this.context, 2131034187));
            this.nameLabel.setText("开户人姓名");
            this.nameText.setHint("请输入开户人姓名");
            this.bankNameLayout.setVisibility(View.VISIBLE);
            this.bankNameLabel.setVisibility(View.VISIBLE);
            this.bankNameText.setVisibility(View.VISIBLE);
            this.bankAccountLayout.setVisibility(View.VISIBLE);
            this.accountNumLabel.setVisibility(View.VISIBLE);
            this.accountNumText.setVisibility(View.VISIBLE);
        }

    }

    public void checkPicturePermission(Context context) {
        TackPicturesUtil.checkPermission(context);
    }

    /**
     * Subscribes before starting the background work so the UpLoadPhotos event posted by
     * cropPicture has a listener. The dialog cannot be cancelled; it stays up until
     * showUploadSuccess or showUploadError dismisses it.
     */
    public void startPhotoUpload() {
        this.photoSubscription = RxBus2.getInstance().toObservable(UpLoadPhotos.class, (it) -> this.onPhotosUploaded(it));
        this.loadingDialog.showDialog("上传头像...");
        this.loadingDialog.setCancelable(false);
        this.cropPictureInBackground();
    }

    /**
     * Starts one upload, then disposes the subscription, so each pick triggers exactly one
     * uploadPicture call.
     */
    private void onPhotosUploaded(UpLoadPhotos event) throws Exception {
        this.uploadPicture();
        this.photoSubscription.dispose();
    }

    /**
     * Runs cropPicture on the MyThreadPool pool rather than the calling thread.
     */
    public final void cropPictureInBackground() {
        MyThreadPool.getInstance().submit(() -> {
            this.cropPicture();
        });
    }

    /**
     * Output path is IMAGE_CACHE_PATH, then /crop/, then the source file name; for example, a
     * picture named a.jpg is written to IMAGE_CACHE_PATH/crop/a.jpg. croppedPath is set before the
     * event is posted, so uploadPicture reads the new path.
     */
    private void cropPicture() {
        File file = new File(this.picturePath);
        String outputPath = TackPicturesUtil.IMAGE_CACHE_PATH + File.separator + "crop" + File.separator + file.getName();
        ImageUtils.getImage(this.picturePath, outputPath);
        this.croppedPath = outputPath;
        RxBus2.getInstance().post(new UpLoadPhotos());
    }

    /**
     * Uploads the file at croppedPath. The result arrives in showUploadSuccess or showUploadError.
     */
    public void uploadPicture() {
        this.uploadPresenter.uploadFile(new File(this.croppedPath));
    }

    @Override
    public void showUploadSuccess(String url) {
        this.loadingDialog.dismiss();
        // The returned URL replaces qrcodeUrl, so the next submit sends it.
        this.qrcodeUrl = url;
        GlideUtil.loadImage(this.context, url, this.qrcodeImage);
        this.showShortToast("图片上传成功");
    }

    @Override
    public void showUploadError(String msg) {
        this.loadingDialog.dismiss();
        this.showShortToast(msg);
    }

    @Override
    public void onSubmitError(String msg) {
        this.showShortToast(msg);
    }

    @Override
    public void onSaveSuccess(EmptyModel emptyModel) {
        this.finish();
        RxBus2.getInstance().post(new CollectionEditEvent());
        this.showShortToast("提交成功");
    }

    @Override
    public void onSubmitSuccess(EmptyModel emptyModel) {
        RxBus2.getInstance().post(new CollectionEditEvent());
        this.showShortToast("提交成功");
        this.finish();
    }

    @Override
    public void onSaveError(String msg) {
        this.showShortToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 are read as picture results through TackPicturesUtil. A null
        // path returns before any upload starts.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            String picPath = this.picturesUtil.getPicture(requestCode, resultCode, data, false);
            if (picPath == null) {
                return;
            }

            this.picturePath = picPath;
            this.startPhotoUpload();
        }

    }

    @Override
    public void onClick(View v) {
        // Tab clicks set accountType and re-lay-out the form. The QR image opens the picture
        // chooser, and submit checks the fields and sends them.
        switch (v.getId()) {
            case R.id.alipay_tab:
                this.accountType = "alipay";
                this.switchAccountType("alipay");
                break;
            case R.id.bank_tab:
                this.accountType = "bank";
                this.switchAccountType("bank");
                break;
            case R.id.default_toggle:
                this.toggleDefault();
                break;
            case R.id.qrcode_image:
                this.picturesUtil.showDialog(this.context);
                break;
            case R.id.submit_button:
                // Each LoginUtil check returns false to abort the submit, leaving the form open.
                if (!LoginUtil.verifyName(this.nameText.getText().toString())) {
                    return;
                }

                String payeeName = this.nameText.getText().toString();
                String account;
                String qrcode;
                String bankName;
                // Bank accounts send the typed account number and bank name with an empty QR
                // value. Alipay and wechat send the locked mobile number as the account, together
                // with qrcodeUrl and an empty bank name.
                if (this.accountType.equals("bank")) {
                    // The field's hint is passed to verifyEmpty as its message text.
                    if (!LoginUtil.verifyEmpty(this.accountNumText.getText().toString(), this.accountNumText.getHint().toString())) {
                        return;
                    }

                    if (!LoginUtil.verifyEmpty(this.bankNameText.getText().toString(), "请输入开户行")) {
                        return;
                    }

                    account = this.accountNumText.getText().toString();
                    bankName = this.bankNameText.getText().toString();
                    qrcode = "";

                } else {
                    if (!LoginUtil.verifyEmpty(this.mobileText.getText().toString(), this.mobileText.getHint().toString())) {
                        return;
                    }

                    account = this.mobileText.getText().toString();
                    qrcode = this.qrcodeUrl;
                    bankName = "";
                }

                // isDefault is encoded as "0" for default and "1" otherwise, the same encoding
                // fillFromCollection reads from the bean.
                if (this.mode == 1) {
                    this.presenter.editCollection(this.collection.getId(), this.accountType, account, payeeName, qrcode, bankName, this.isDefault ? "0" : "1");
                } else {
                    this.presenter.addCollection(this.accountType, account, payeeName, qrcode, bankName, this.isDefault ? "0" : "1");
                }
                break;
            case R.id.wechat_tab:
                this.accountType = "wechat";
                this.switchAccountType("wechat");
                break;
            default:
                break;
        }

    }
}
