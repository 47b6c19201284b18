/*
 * Shows a small focusable popup as a drop-down beside an anchor view; tapping its content calls
 * the registered ConfirmListener and then closes the popup. The constructor inflates the layout,
 * installs the tap handler and sets size, background and outside-touch dismissal. show dims the
 * screen through the BackgroundDarkPopupWindow helpers before displaying. A tap with no listener
 * set only closes the popup.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.popupwindow.BackgroundDarkPopupWindow;

public class ConfirmPopupWindow extends BackgroundDarkPopupWindow {
    /**
     * Root of the inflated layout; the whole view is the tap target.
     */
    public View contentView;
    public Activity activity;

    /**
     * Optional; while null, a tap only dismisses the popup.
     */
    public ConfirmListener listener;

    public ConfirmPopupWindow(Activity activity,View darkView) {
        super(darkView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131427609, null);
        this.activity = activity;

        setupViews();
        // bindClick reads contentView, so it has to run after the inflation above.
        bindClick();
        // 设置popupwindow的view
        setContentView(contentView);
        //设置弹窗内容的尺寸
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, 2131034355)));
        //设置可以获取集点
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // 设置popupwindow点击外部消失
        this.setOutsideTouchable(true);
        // Making the window focusable, together with outside touchability, lets a touch outside it
        // close the popup.
        this.setFocusable(true);
    }

    public final void setupViews() {
    }

    private void onViewClicked(View view) {
        if (null != listener){
            listener.onClick();
        }
        // Dismissal follows the listener call and happens even when no listener is set.
        dismissPopup();
    }

    public void dismissPopup() {
        // The guard turns repeated calls into no-ops once the window is gone.
        if (isShowing()) {
            dismiss();
        }
    }

    public final void bindClick() {
      contentView.setOnClickListener( view -> onViewClicked(view));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show(View darkView) {
        // A call while the popup is already visible does nothing, so the dimming is not applied a
        // second time.
        if (!isShowing()) {
            //暗屏幕的初始化
            //设置暗屏背景模式
            setDarkStyle(-1);
            //设置暗屏颜色
            setDarkColor(ContextCompat.getColor(activity, 2131034355));
            //重置暗屏幕移动的位置
            resetDarkPosition();
            //把当前屏幕变暗
            darkFillScreen();

            // Offsets are converted from dp to pixels, so the popup sits 60 dp left of and 30 dp
            // above the anchor's bottom-left corner.
            showAsDropDown(darkView, -AppUtils.dip2px(60), -AppUtils.dip2px(30));
        }
    }

    /**
     * Fired once per tap, before the popup dismisses itself.
     */
    public interface ConfirmListener {
        void onClick();
    }
}
