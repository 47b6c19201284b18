/*
 * Shows two switchable code cards: tab 0 for the user's Pxcode and tab 1 for the user's Mycode,
 * each with a QR code of an invite link. refreshInviteView is the single place that turns tabIndex
 * into visible content, tab styling, texts, inviteLink and the QR bitmap. The copy buttons read
 * what it last rendered, and saving draws posterLayout into a bitmap and hands it to
 * ImageBitmapUtil.
 */
package com.callevex.leisure.view.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.od.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.ConfigInfo;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.util.file.ImageBitmapUtil;
import com.callevex.leisure.util.zxing.ZxingUtils;

import app.dialog2.SingleButtonDialog;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    public TextView pxTab, inviteTab, inviteTitle, inviteTitleCopy, inviteCodeText, inviteCodeCopy, inviteHintText, inviteHintCopy, copyCodeButton, saveButton, copyLinkButton;
    public ConstraintLayout posterLayout;
    public ImageView backButton, qrImage, posterQrImage, bgImageLeft, bgImageRight;
    public Bitmap qrBitmap;
    public View pxContent, inviteContent;
    /**
     * 0 selects the Pxcode tab and 1 the Mycode tab; any other value renders the Mycode tab.
     */
    public int tabIndex = 0;
    /**
     * Empty until refreshInviteView first runs in initData2.
     */
    public String inviteLink = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {
        showTitle("邀请");
        hideRootLayout();
        posterLayout = findView(R.id.id_poster_layout);
        backButton = findView(R.id.iv_back);
        backButton.setOnClickListener(this);

        inviteTab = findView(R.id.tv_invide_tab);
        pxTab = findView(R.id.tv_px_tab);
        inviteContent = findView(R.id.tv_invide_layout);
        pxContent = findView(R.id.tv_px_layout);
        pxTab.setOnClickListener(this);
        inviteTab.setOnClickListener(this);

        bgImageLeft = findView(R.id.id_bg_image_first);
        bgImageRight = findView(R.id.id_bg_image_two);
        inviteTitle = findView(R.id.tv_invite_title);
        inviteTitleCopy = findView(R.id.tv_invite_title_copy1);
        inviteCodeText = findView(R.id.tv_invite_code);
        inviteCodeCopy = findView(R.id.tv_invite_code_copy1);
        inviteHintText = findView(R.id.tv_invite_hint);
        inviteHintCopy = findView(R.id.tv_invite_hint_copy1);
        qrImage = findView(R.id.id_qr_image);
        posterQrImage = findView(R.id.id_qr_image_copy1);
        copyCodeButton = findView(R.id.tv_copy_invite_code);
        saveButton = findView(R.id.tv_save);
        copyLinkButton = findView(R.id.tv_copy_invite_link);

        copyCodeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);
        tabIndex = 0;
        refreshInviteView();
    }

    /**
     * Needs a view that has been laid out, since Bitmap.createBitmap rejects a zero width or
     * height. ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 poster takes about 8.3 MB.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Example: with base URL U and code C, the link becomes U?inviteCode=C, and the QR code
     * encodes exactly that string.
     */
    public void refreshInviteView() {
        if (tabIndex == 0) {
            pxContent.setVisibility(View.VISIBLE);
            inviteContent.setVisibility(View.GONE);

            // The active tab gets 18sp bold text and the inactive one 14sp normal text; the else
            // branch swaps them.
            pxTab.setTextSize(18);
            inviteTab.setTextSize(14);
            pxTab.getPaint().setFakeBoldText(true);
            inviteTab.getPaint().setFakeBoldText(false);

            bgImageLeft.setBackgroundResource(R.drawable.poster_bg_px);
            bgImageRight.setBackgroundResource(R.drawable.poster_bg_px);
            inviteTitle.setText("我的排线码");
            // Each text goes to both a view and its copy1 counterpart, so the two always show the
            // same values.
            inviteTitleCopy.setText("我的排线码");
            inviteHintText.setText("注册时请填写我的排线码");
            inviteHintCopy.setText("注册时请填写我的排线码");
            inviteCodeText.setText(MySelfInfo.getInstance().getUserPxcode());
            inviteCodeCopy.setText(MySelfInfo.getInstance().getUserPxcode());
            copyCodeButton.setText("复制排线码");
            inviteLink = ConfigInfo.getInstance().getInviteUrl() + "?inviteCode="
                    + MySelfInfo.getInstance().getUserPxcode();
        } else {
            pxContent.setVisibility(View.GONE);
            inviteContent.setVisibility(View.VISIBLE);

            pxTab.setTextSize(14);
            inviteTab.setTextSize(18);
            pxTab.getPaint().setFakeBoldText(false);
            inviteTab.getPaint().setFakeBoldText(true);

            bgImageLeft.setBackgroundResource(R.drawable.poster_bg);
            bgImageRight.setBackgroundResource(R.drawable.poster_bg);
            inviteTitle.setText("我的邀请码");
            inviteTitleCopy.setText("我的邀请码");
            inviteHintText.setText("注册时请填写我的邀请码");
            inviteHintCopy.setText("注册时请填写我的邀请码");
            inviteCodeText.setText(MySelfInfo.getInstance().getUserMycode());
            inviteCodeCopy.setText(MySelfInfo.getInstance().getUserMycode());
            copyCodeButton.setText("复制邀请码");
            inviteLink = ConfigInfo.getInstance().getInviteUrl() + "?inviteCode="
                    + MySelfInfo.getInstance().getUserMycode();
        }
        // Rebuilt on every tab switch; the one bitmap is shared by both QR image views.
        qrBitmap = ZxingUtils.createQRCode(inviteLink);
        qrImage.setImageBitmap(qrBitmap);
        posterQrImage.setImageBitmap(qrBitmap);
    }

    private void copyInviteCode() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the code currently displayed, which follows the last rendered tab.
        cmb.setText(inviteCodeText.getText().toString());
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(context);
        singleButtonDialog.setMessage("复制成功，快去微信粘贴发送给好友");
        singleButtonDialog.show();
    }

    private void copyInviteLink() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(inviteLink);
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(context);
        singleButtonDialog.setMessage("复制成功，快去微信粘贴发送给好友");
        singleButtonDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_invide_tab:
                tabIndex = 1;
                refreshInviteView();
                break;
            case R.id.tv_px_tab:
                tabIndex = 0;
                refreshInviteView();
                break;
            case R.id.tv_copy_invite_code:
                // onClick already runs on the UI thread, so runOnUiThread runs the copy right
                // away.
                runOnUiThread(() -> copyInviteCode());
                break;
            case R.id.tv_copy_invite_link:
                runOnUiThread(() -> copyInviteLink());
                break;
            case R.id.tv_save:
                // The poster is rendered at its current on-screen size, and the success message is
                // passed to the save helper.
                ImageBitmapUtil.saveBitmap2file(createViewBitmap(posterLayout),getApplicationContext(),"保存成功，可以去相册发送给好友了");
                break;
        }
    }
}
