/*
 * Shows a titled screen of six record tabs, each an AssetRecordFragment for one record type code,
 * with a month selector above them. The intent's "type" extra chooses which tab opens first, and
 * the month starts at the current month. Picking a month rewrites the label and the shared month
 * string, then hands the new month to every fragment, and each fragment decides for itself when to
 * reload.
 */
package com.callevex.leisure.view.user.assetRecord;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.od.R;
import com.callevex.leisure.adapter.base.BaseFragmentAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.util.DateUtil;
import com.callevex.leisure.widget.myTabLayout.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AssetRecordActivity extends BaseActivity implements View.OnClickListener{
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Index of the tab opened first, filled from getTypeIndex and applied once the pager and tab
     * strip are set up.
     */
    public int selectedTab = 0;
    public String type;
    public List<String> tabTitles;
    public List<Fragment> fragments;
    public TextView timeText;
    /**
     * Month as year-dash-month text. This is the form passed to the fragments and fed back into
     * the picker as its default.
     */
    public String month ="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_record;
    }

    @Override
    public void initData2() {
        type = intent.getStringExtra("type");
        // A missing extra becomes empty so getTypeIndex falls back to the first tab.
        if (type == null) type = "";
        selectedTab = getTypeIndex();
        showTitle("流水记录");
        tabLayout= findView(R.id.tab_layout);
        viewPager=findView(R.id.view_pager);
        timeText = findView(R.id.tv_time);
        timeText.setOnClickListener(this);
        initDefaultMonth();

    }
    /**
     * Maps a type code to its tab position, and the positions match the order in which fragments
     * are added in initListeners. For example, "gxd" gives 2, the third page, whose fragment was
     * built with "gxd". Any other code, including empty, gives 0.
     */
    public final int getTypeIndex(){
        if (TextUtils.equals("xd",type)){
            return 1;
        }else if (TextUtils.equals("gxd",type)){
            return 2;
        }else if (TextUtils.equals("ksed",type)){
            return 3;
        }else if (TextUtils.equals("hyd",type)){
            return 4;
        }else if (TextUtils.equals("dhz",type)){
            return 5;
        }
        return 0;
    }

    public final void initDefaultMonth(){
        // The stored month and the shown label use different patterns. Only the stored year-month
        // form is parsed again later, by the picker.
        month = DateUtil.dateToStr(DateUtil.getNowDate(),"yyyy-MM");
        timeText.setText(DateUtil.dateToStr(DateUtil.getNowDate(),"yyyy年MM月"));
    }

    private void onDatePicked(Date date, View view){
        timeText.setText(DateUtil.dateToStr(date,"yyyy年MM月"));
        month = DateUtil.dateToStr(date,"yyyy-MM");
        // Every fragment gets the month, not only the visible one. Each fragment reloads at once
        // or waits until it is shown.
        for (int i = 0; i<fragments.size();i++){
            AssetRecordFragment fragment =  (AssetRecordFragment) fragments.get(i);
            fragment.setMonth(month);
        }
    }

    @Override
    public void initListeners() {
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("闲豆");
        tabTitles.add("贡献值");
        tabTitles.add("可售额度");
        tabTitles.add("活跃度");
        tabTitles.add("兑换值");
        fragments = new ArrayList<>();
        fragments.add(AssetRecordFragment.newInstance("",month));
        fragments.add(AssetRecordFragment.newInstance("xd",month));
        fragments.add(AssetRecordFragment.newInstance("gxd",month));
        fragments.add(AssetRecordFragment.newInstance("ksed",month));
        fragments.add(AssetRecordFragment.newInstance("hyd",month));
        fragments.add(AssetRecordFragment.newInstance("dhz",month));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // A limit of five keeps all six pages alive around the current one, so swiping does not
        // destroy the fragments that setMonth updates.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectedTab);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
                // The picker opens on the currently stored month and is bounded by the start and
                // end dates from DateUtil.
                Calendar defDate = DateUtil.getSelectedDate(month,"yyyy-MM");
                Calendar startDate= DateUtil.getStartDate();
                Calendar endDate= DateUtil.getEndDate();
                TimePickerView pvTime = new TimePickerBuilder(context, (date, v1) -> onDatePicked(date,v1))
                        .setDate(defDate)
                        .setRangDate(startDate,endDate)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.show();
                break;
            default:break;
        }
    }


}
