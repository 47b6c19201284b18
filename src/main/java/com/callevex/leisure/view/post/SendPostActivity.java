/*
 * Builds the screen for writing a new post or editing an existing one, and sends it to
 * PostEditPresenter for saving. Forum categories are loaded through the presenter and chosen in a
 * picker. An image picked through TackPicturesUtil arrives in onActivityResult. It is processed on
 * a pool thread into the crop cache, and an UpLoadPhotos RxBus event then triggers the upload.
 * Each returned URL is appended to imagePaths. Publishing checks the forum, title and content,
 * then sends the fields together with the image URLs joined by commas.
 */
package com.callevex.leisure.view.post;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.callevex.leisure.R;
import com.callevex.leisure.adapter.ImageAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.ConfigInfo;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.PostListRefEvent;
import com.callevex.leisure.bean.event.UpLoadPhotos;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.bean.post.PostClassifyBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.LoginUtil;
import com.callevex.leisure.util.accessory.ImageUtils;
import com.callevex.leisure.util.dialog.LoadingDialog;
import com.callevex.leisure.util.photo.TackPicturesUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.util.thread.MyThreadPool;

import app.dialog2.TwoButtonDialog;
import app.post.PostEditPresenter;
import app.post.PostEditView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖
 */
public class SendPostActivity extends BaseActivity implements View.OnClickListener, PostEditView {
    /**
     * Loads categories, uploads image files and saves the post; each result comes back through the
     * PostEditView callbacks in this class.
     */
    public PostEditPresenter presenter;
    public TackPicturesUtil picturesUtil;
    public ImageView topIcon;
    public View forumSelectView;
    public TextView forumNameText;
    public EditText titleEdit;
    public EditText contentEdit;
    public TextView topTipText;
    public RecyclerView imageRecyclerView;
    public ImageAdapter imageAdapter;
    /**
     * Stays null until showClassifies runs; onClick relies on that to ignore taps on the forum
     * picker before categories arrive.
     */
    public List<PostClassifyBean> classifyList;
    /**
     * Holds uploaded image URLs from showUploadedUrl, or the post's existing images when editing;
     * this list is what joinImagePaths sends on save.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Changed only by the top-icon toggle and fillEditData, and passed unchanged to savePost.
     */
    public boolean isTop = false;
    public String postId = "";//仅编辑帖子时有用
    public String forumId = "";//选中的分类Id
    public PostBean postBean;//编辑帖子的帖子内容
    public String imagePath;//图片地址，如相机拍照图片或者相册图片的路径
    public String croppedPath;//处理后保存到裁剪缓存目录的图片地址
    public LoadingDialog loadingDialog;
    /**
     * The subscription lives from startUpload until the first UpLoadPhotos event is handled.
     */
    public Disposable uploadDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_post;
    }

    @Override
    public void initData2() {
        // A serialized PostBean under "data" puts the screen in edit mode; without one, postId
        // stays empty and the save is treated as a new post.
        postBean = (PostBean) intent.getSerializableExtra("data");
        if (postBean != null) {
            showTitle("编辑");
            postId = postBean.getId();
        } else {
            showTitle("发帖");
        }
        showRightView();
        getRightView().setText("发布");
        getRightView().setTextColor(ContextCompat.getColor(context, R.color.mainColor));
        getRightView().setOnClickListener(this);

        topIcon = findView(R.id.topIcon);
        forumSelectView = findView(R.id.forumSelect);
        forumNameText = findView(R.id.forumName);
        titleEdit = findView(R.id.postTitle);
        contentEdit = findView(R.id.postContent);
        topTipText = findView(R.id.top_tip);
        // The %d is filled with the configured cost of pinning a post to the top.
        topTipText.setText(String.format("（如需置顶，应支付%d闲豆）",
                ConfigInfo.getInstance().getConfigTopPoint()));
        initImageList();
        topIcon.setOnClickListener(this);
        forumSelectView.setOnClickListener(this);
        // Must stay last, because fillEditData writes into the views and the imageAdapter set up
        // above.
        fillEditData();
    }

    public final void initImageList() {
        imageRecyclerView = findView(R.id.recyclerView);
        // Uses a three-column grid; the adapter starts empty and is then given imagePaths.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        imageAdapter = new ImageAdapter(activity, new ArrayList<>(), 6);
        imageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setImageUrls(imagePaths);
        // Every tap is forwarded, but showPhotoDialog opens the picker only for the add cell.
        imageAdapter.setListener((position, isAddView) -> showPhotoDialog(position, isAddView));
    }

    @Override
    public void initListeners() {
        presenter = new PostEditPresenter(context, this);
        loadingDialog = new LoadingDialog(context);
        picturesUtil = new TackPicturesUtil(this);
        // Checks permissions before any picture can be taken, then starts the category fetch that
        // fills classifyList.
        requestPermission(context);
        presenter.loadClassifies();
    }

    public void requestPermission(Context context) {
        TackPicturesUtil.checkPermission(context);
    }

    /**
     * 补全编辑帖子的数据
     */
    public final void fillEditData() {
        if (postBean == null) {
            return;
        }
        titleEdit.setText(postBean.getPostTitle());
        contentEdit.setText(postBean.getPostContent());
        forumNameText.setText(postBean.getForumName());
        forumId = postBean.getForumId();
        // Replaces the list with the post's images, so later uploads append after them.
        imagePaths = postBean.getWxPostImages2();
        imageAdapter.setImageUrls(imagePaths);
        isTop = postBean.getPostIsTop().equals("0");
        topIcon.setImageResource(isTop ? R.mipmap.icon_btn_selection : R.mipmap.icon_btn_unselected);
    }

    @Override
    public void showClassifies(List<PostClassifyBean> classifies) {
        // A null result becomes an empty list, which unblocks the picker even though it has
        // nothing to show.
        this.classifyList = classifies == null ? new ArrayList<>() : classifies;
    }

    @Override
    public void classifyFail(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showUploadedUrl(String url) {
        // Dismisses the non-cancelable dialog shown in startUpload before recording the URL.
        loadingDialog.dismiss();
        imagePaths.add(url);
        showShortToast("图片上传成功");
        imageAdapter.setImageUrls(imagePaths);
    }

    @Override
    public void uploadFail(String msg) {
        loadingDialog.dismiss();
        showShortToast(msg);
    }

    @Override
    public void onPostSaved(EmptyModel model) {
        showShortToast("发布成功");
        // Closes the screen and then posts PostListRefEvent so post lists refresh.
        finish();
        RxBus2.getInstance().post(new PostListRefEvent());
    }

    @Override
    public void savePostFail(String msg) {
        showShortToast(msg);
    }


    public void startUpload() {
        // Subscribes before the background work starts, so the UpLoadPhotos event posted by
        // cropImage is not missed. The dialog cannot be cancelled, so it stays until uploadFail or
        // showUploadedUrl dismisses it.
        uploadDisposable = RxBus2.getInstance().toObservable(UpLoadPhotos.class, this::onUploadPhotos);
        loadingDialog.showDialog("上传图片...");
        loadingDialog.setCancelable(false);
        uploadImageInBackground();
    }


    /**
     * 在后台线程处理图片
     */
    public final void uploadImageInBackground() {
        MyThreadPool.getInstance().submit(this::cropImage);
    }

    /**
     * 将图片处理后保存到裁剪缓存目录，再通知上传
     */
    private void cropImage() {
        // Runs on a pool thread. The target is IMAGE_CACHE_PATH/crop/ plus the source file name,
        // e.g. a picked ".../a.jpg" becomes IMAGE_CACHE_PATH/crop/a.jpg. croppedPath is set before
        // the event is posted, so the handler reads the finished path.
        File file = new File(imagePath);
        String cropDir = TackPicturesUtil.IMAGE_CACHE_PATH + File.separator + "crop" + File.separator;
        String targetPath = cropDir + file.getName();
        ImageUtils.getImage(imagePath, targetPath);
        croppedPath = targetPath;
        RxBus2.getInstance().post(new UpLoadPhotos());
    }

    /**
     * 开始图片上传
     */
    private void onUploadPhotos(UpLoadPhotos up) throws Exception {
        // Uploads once and then disposes the subscription; the next picked image subscribes again
        // in startUpload.
        uploadCroppedFile();
        //只处理一次上传事件，随后取消订阅
        uploadDisposable.dispose();
    }

    /**
     * 上传处理后的图片文件
     */
    public void uploadCroppedFile() {
        presenter.uploadFile(new File(croppedPath));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1, 2 and 3 are passed to picturesUtil; a null picture returns before
        // any upload or dialog starts.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            String picture = picturesUtil.getPicture(requestCode, resultCode, data, false);
            if (picture == null) {
                return;
            }
            imagePath = picture;
            startUpload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topIcon:
                // Turning pinning on needs confirmation of the cost in a dialog, while turning it
                // off takes effect at once.
                if (!isTop) {
                    TwoButtonDialog buttonDialog = new TwoButtonDialog(context);
                    buttonDialog.setMessage("置顶需要" + ConfigInfo.getInstance().getConfigTopPoint() + "闲豆");
                    buttonDialog.setOnConfirmListener(this::onTopConfirm);
                    buttonDialog.show();
                } else {
                    isTop = false;
                    topIcon.setImageResource(R.mipmap.icon_btn_unselected);
                }
                break;
            case R.id.forumSelect:
                // Hides the keyboard before the picker opens; taps are ignored until categories
                // have loaded.
                AppUtils.HideKeyboard(forumNameText);
                if (classifyList == null) {
                    return;
                }
                OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, this::onForumSelected).build();
                optionsPickerView.setPicker(classifyList);
                optionsPickerView.setSelectOptions(1);
                optionsPickerView.show();
                break;
            case R.id.tool_right:
                // Checks run in the order forum, title, content, and the first empty one stops the
                // save. The forum is checked by its displayed name, not by forumId.
                if (!LoginUtil.verifyEmpty(forumNameText.getText().toString(), "请选择吧名")) {
                    return;
                }
                if (!LoginUtil.verifyEmpty(titleEdit.getText().toString(), "请输入标题")) {
                    return;
                }
                if (!LoginUtil.verifyEmpty(contentEdit.getText().toString(), "请输入内容")) {
                    return;
                }
                // postId is empty for a new post and holds the post's id in edit mode.
                presenter.savePost(isTop, postId, forumId, titleEdit.getText().toString(), contentEdit.getText().toString(),
                        MySelfInfo.getInstance().getUserCityCode(), joinImagePaths());
                break;
        }
    }

    /**
     * 拼接已上传的图片地址
     *
     * @return 拼接后的字符串
     */
    public String joinImagePaths() {
        // Joins without a trailing comma, e.g. ["a","b","c"] gives "a,b,c"; an empty list gives
        // "".
        String result = "";
        for (int i = 0; i < imagePaths.size(); i++) {
            result += imagePaths.get(i);
            if (i != imagePaths.size() - 1) {
                result = result + ",";
            }
        }
        return result;
    }

    /**
     * Only the add cell opens the picker; taps on existing images do nothing here.
     */
    private void showPhotoDialog(int position, boolean showDialog) {
        if (showDialog) {
            picturesUtil.showDialog(context);
        }
    }

    /**
     * Only the first picker column is used; its index selects both the displayed name and forumId
     * from classifyList.
     */
    private void onForumSelected(int options1, int option2, int options3, View v) {
        forumNameText.setText(classifyList.get(options1).getForumName());
        forumId = classifyList.get(options1).getId();
    }

    private void onTopConfirm(View v) {
        isTop = true;
        topIcon.setImageResource(R.mipmap.icon_btn_selection);
    }
}
