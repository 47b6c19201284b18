/*
 * Builds a filter panel for posts that is pinned to the right edge of the screen. It holds a
 * three-column grid of classifications, a date picker, single-choice status and type toggles, and
 * reset and confirm actions. Choices live in selectedDate, selectedStatus and selectedType, where
 * an empty string means no filter. Confirm hands all three to the FilterListener, reset clears
 * them and reports onReset, and tapping a classification reports its position at once. The
 * constructor runs the three init methods before setContentView, and show2 dims the area below the
 * anchor before showing the panel.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.od.R;
import com.callevex.leisure.adapter.psot.PostScreenAdapter;
import com.callevex.leisure.bean.post.PostClassifyBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.DateUtil;
import com.callevex.leisure.util.popupwindow.BackgroundDarkPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostFilterPopupWindow extends BackgroundDarkPopupWindow implements View.OnClickListener {
    public View contentView;
    public Activity activity;

    public RecyclerView classifyGrid;
    public TextView typeText1, typeText0;
    public TextView timeText;
    public TextView statusText0, statusText1, statusText4, statusText3;
    public ImageView clearTimeButton;
    public TextView resetButton, confirmButton;

    /**
     * Has to be set before a classification is tapped, because onClassifySelected calls it
     * directly; confirm and reset check it for null first.
     */
    public FilterListener listener;

    public PostScreenAdapter screenAdapter;

    // 筛选条件
    public String selectedDate = "";
    /**
     * Status holds "0", "1", "3" or "4" and type holds "0" or "1", each matching the toggle
     * tapped. The date holds DateUtil.dateToStr output.
     */
    public String selectedType = "";
    public String selectedStatus = "";

    public List<PostClassifyBean> classifies;

    public PostFilterPopupWindow(Activity activity, View darkView, List<PostClassifyBean> classifies) {
        super(darkView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2131427610, null);
        this.activity = activity;
        // A null argument is replaced by an empty list, so the adapter always receives a list.
        if(classifies == null){
            this.classifies = new ArrayList<>();
        }else{
            this.classifies = classifies;
        }
        // These calls fill the view fields from contentView before any click can arrive;
        // initFilterViews also gives every toggle the unselected style.
        initClassifyList();
        // 初始化其他界面
        initFilterViews();
        initActionViews();
        // 设置popupwindow的view
        setContentView(contentView);
        //设置弹窗内容的尺寸
        setWidth(AppUtils.dip2px(280));
        // The panel is a fixed 280 dp wide and as tall as its parent, to suit the right-edge
        // placement in show2.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, 2131034355)));
        //设置可以获取集点
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // 设置popupwindow点击外部消失
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    public final void initActionViews() {
        resetButton = contentView.findViewById(R.id.tv_reset);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    public final void initFilterViews() {
        timeText = contentView.findViewById(R.id.tv_time);
        clearTimeButton = contentView.findViewById(R.id.iv_date_clear);

        statusText0 = contentView.findViewById(R.id.tv_status0);
        statusText1 = contentView.findViewById(R.id.tv_status1);
        statusText4 = contentView.findViewById(R.id.tv_status4);
        statusText3 = contentView.findViewById(R.id.tv_status3);

        typeText1 = contentView.findViewById(R.id.tv_type1);
        typeText0 = contentView.findViewById(R.id.tv_type0);

        clearTimeButton.setOnClickListener(this);
        timeText.setOnClickListener(this);

        statusText0.setOnClickListener(this);
        statusText1.setOnClickListener(this);
        statusText4.setOnClickListener(this);
        statusText3.setOnClickListener(this);

        typeText1.setOnClickListener(this);
        typeText0.setOnClickListener(this);

        // 初始化选中样式
        resetStatusStyles();
        resetTypeStyles();
    }

    private void onClassifySelected(int position) {
        // This bypasses confirm: it reports the grid position right away and closes, leaving the
        // date, status and type choices as they were.
        listener.onClassifyChanged(position);
        dismissPopup();
    }

    /**
     * Puts both type toggles back to the unselected background and text colour; click handling
     * then highlights at most one of them.
     */
    public final void resetTypeStyles() {
        typeText1.setBackgroundResource(2131165318);
        typeText1.setTextColor(ContextCompat.getColor(activity, 2131034178));

        typeText0.setBackgroundResource(2131165318);
        typeText0.setTextColor(ContextCompat.getColor(activity, 2131034178));
    }

    /**
     * Same reset for the four status toggles, run before any of them is highlighted.
     */
    public final void resetStatusStyles() {
        statusText0.setBackgroundResource(2131165318);
        statusText0.setTextColor(ContextCompat.getColor(activity, 2131034178));

        statusText1.setBackgroundResource(2131165318);
        statusText1.setTextColor(ContextCompat.getColor(activity, 2131034178));

        statusText4.setBackgroundResource(2131165318);
        statusText4.setTextColor(ContextCompat.getColor(activity, 2131034178));

        statusText3.setBackgroundResource(2131165318);
        statusText3.setTextColor(ContextCompat.getColor(activity, 2131034178));
    }

    private void onDateSelected(Date date, View v) {
        // The label and selectedDate get the same formatted string, and the picker is later seeded
        // from that string through DateUtil.getSelectedDate.
        timeText.setText(DateUtil.dateToStr(date));
        selectedDate = DateUtil.dateToStr(date);
    }

    public final void initClassifyList() {
        classifyGrid = contentView.findViewById(R.id.rv_classify);
        classifyGrid.setLayoutManager(new GridLayoutManager(activity, 3));
        screenAdapter = new PostScreenAdapter(activity, classifies);
        classifyGrid.setAdapter(screenAdapter);
        // Adapter clicks arrive as list positions and are passed on unchanged.
        screenAdapter.setListener(position -> onClassifySelected(position));
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing if the panel is already showing. Unlike ConfirmPopupWindow.show, it dims only
     * the region below the anchor and places the panel at the right edge with zero offsets.
     */
    public void show2(View darkView) {
        if (!isShowing()) {
            //暗屏幕的初始化
            //设置暗屏背景模式
            setDarkStyle(-1);
            //设置暗屏颜色
            setDarkColor(ContextCompat.getColor(activity, 2131034145));
            //重置暗屏幕移动的位置
            resetDarkPosition();
            //把当前屏幕变暗
            darkBelow(darkView);

            showAtLocation(darkView, Gravity.RIGHT, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; this one handler serves every view that the init methods
        // registered.
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (null != listener) {
                    // The filters go in date, status, type order, and any of them may be empty.
                    listener.onClick(selectedDate, selectedStatus, selectedType);
                }
                dismissPopup();
                break;
            case R.id.tv_reset://重置所有的筛选
                // Reset restores the styles, the label and all three fields, then notifies the
                // listener and closes; the classification grid is left alone.
                resetTypeStyles();
                resetStatusStyles();
                timeText.setText("选择时间");
                selectedDate = "";
                selectedType = "";
                selectedStatus = "";
                if (null != listener) {
                    listener.onReset();
                }
                dismissPopup();
                break;
            case R.id.tv_time:
                // A new picker is built on each tap, seeded from the stored date and limited to
                // DateUtil's start and end bounds. The boolean array shows only year, month and
                // day columns.
                TimePickerView pickerView = new TimePickerBuilder(activity, (date, v1) -> onDateSelected(date, v1))
                        .isDialog(true)
                        .setDate(DateUtil.getSelectedDate(selectedDate))
                        .setRangDate(DateUtil.getStartDate(), DateUtil.getEndDate())
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                pickerView.show();
                break;
            case R.id.iv_date_clear:

                // Clears only the date and keeps the panel open; status and type stay as they are.
                timeText.setText("选择时间");
                selectedDate="";
                break;
            case R.id.tv_status0:
                // Each status toggle works the same way: reset all styles, then a tap on the value
                // already chosen clears it, otherwise that view is highlighted and its code
                // stored. Tapping tv_status1 twice goes from "" to "1" and back to "", while
                // tapping tv_status0 and then tv_status3 leaves "3" with only statusText3
                // highlighted.
                resetStatusStyles();
                if(!selectedStatus.equals("0")){
                    statusText0.setBackgroundResource(2131165322);
                    statusText0.setTextColor(ContextCompat.getColor(activity, 2131034187));
                    selectedStatus = "0";
                }else{
                    selectedStatus = "";
                }
                break;
            case R.id.tv_status1:
                resetStatusStyles();
                if(!selectedStatus.equals("1")){
                    statusText1.setBackgroundResource(2131165322);
                    statusText1.setTextColor(ContextCompat.getColor(activity, 2131034187));
                    selectedStatus = "1";
                }else{
                    selectedStatus = "";
                }
                break;
            case R.id.tv_status4:
                resetStatusStyles();
                if(!selectedStatus.equals("4")){
                    statusText4.setBackgroundResource(2131165322);
                    statusText4.setTextColor(ContextCompat.getColor(activity, 2131034187));
                    selectedStatus = "4";
                }else{
                    selectedStatus = "";
                }
                break;
            case R.id.tv_status3:
                resetStatusStyles();
                if(!selectedStatus.equals("3")){
                    statusText3.setBackgroundResource(2131165322);
                    statusText3.setTextColor(ContextCompat.getColor(activity, 2131034187));
                    selectedStatus = "3";
                }else{
                    selectedStatus = "";
                }
                break;
            case R.id.tv_type0:
                // Type toggles follow the same rule as status, limited to "0" and "1".
                resetTypeStyles();
                if(!selectedType.equals("0")){
                    typeText0.setBackgroundResource(2131165322);
                    typeText0.setTextColor(ContextCompat.getColor(activity, 2131034187));
                    selectedType = "0";
                }else{
                    selectedType = "";
                }
                break;
            case R.id.tv_type1:
                resetTypeStyles();
                if(!selectedType.equals("1")){
                    typeText1.setBackgroundResource(2131165322);
                    typeText1.setTextColor(ContextCompat.getColor(activity, 2131034187));
                    selectedType = "1";
                }else{
                    selectedType = "";
                }
                break;
        }
    }

    /**
     * Callbacks the host implements: the chosen classification position, a reset, and a confirm
     * carrying the three filter strings.
     */
    public interface FilterListener {
        void onClassifyChanged(int position);

        void onReset();

        void onClick(String date, String status, String type);
    }
}
