/*
 * Shows today's progress for three rewarded-browsing tasks keyed ksed, gxd and dhz, and opens
 * IncentiveVideoActivity2 with the matching type when a task's button is tapped.
 * LuckyMorePresenter delivers the counts to showLuckyMore, which also sets a done flag per task,
 * and onClick ignores taps on done tasks. An RxBus2 subscription for IncentiveVideoEvent shows a
 * reward dialog and reloads the counts, so labels and flags refresh after each video. The
 * subscription is disposed in onDestroy.
 */
package com.callevex.leisure.view.luck;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.event.IncentiveVideoEvent;
import com.callevex.leisure.bean.home.LuckyMoreBean;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.other.IncentiveVideoActivity2;

import app.dialog2.SingleButtonDialog;
import app.lucky.LuckyMorePresenter;
import app.lucky.LuckyMoreView;
import io.reactivex.disposables.Disposable;

public class LuckyMoreActivity extends BaseActivity implements View.OnClickListener, LuckyMoreView {

    public TextView tvKsedTimes, tvGxdTimes, tvDhzTimes;
    public TextView btnKsed, btnGxd, btnDhz;

    // set once today's maximum has been reached for the matching task
    public boolean ksedDone, gxdDone, dhzDone;

    public Disposable videoEventDisposable;

    public LuckyMorePresenter presenter;

    /**
     * Last data from showLuckyMore, used for the reward amounts in the dialogs; it is null until
     * the first load, and video events are ignored until then.
     */
    public LuckyMoreBean luckyMoreData;

    @Override
    public int getLayoutId() {
        return 2131427362;
    }

    @Override
    public void initListeners() {
        presenter = new LuckyMorePresenter(context, this);
        // The load and the subscription start here, but their results touch views found in
        // initData2, so those views must exist before showLuckyMore or a video event runs.
        presenter.loadLuckyMore();
        videoEventDisposable = RxBus2.getInstance().toObservable(IncentiveVideoEvent.class, event -> onIncentiveVideoEvent(event));
    }

    @Override
    public void initData2() {
        showTitle("更多奖励");
        tvKsedTimes = findView(2131231925);
        tvGxdTimes = findView(2131231913);
        tvDhzTimes = findView(2131231897);
        btnKsed = findView(2131230836);
        btnGxd = findView(2131230835);
        btnDhz = findView(2131230828);

        btnKsed.setOnClickListener(this);
        btnGxd.setOnClickListener(this);
        btnDhz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case returns without launching when its task's done flag is set; other ids do
        // nothing. The type strings match those checked in onIncentiveVideoEvent.
        switch (v.getId()) {
            case 2131230836:
                if(ksedDone) return;

                Intent intent = new Intent(context, IncentiveVideoActivity2.class);
                intent.putExtra("type", "ksed");
                startActivity(intent);
                break;
            case 2131230835:
                if(gxdDone) return;

                intent = new Intent(context, IncentiveVideoActivity2.class);
                intent.putExtra("type", "gxd");
                startActivity(intent);
                break;
            case 2131230828:
                if(dhzDone) return;

                intent = new Intent(context, IncentiveVideoActivity2.class);
                intent.putExtra("type", "dhz");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLuckyMore(LuckyMoreBean luckyMoreBean) {
        luckyMoreData = luckyMoreBean;
        tvKsedTimes.setText(String.format("今日浏览%d/%d", luckyMoreBean.getKsedTimes(), luckyMoreBean.getKsedTimesMax()));
        tvGxdTimes.setText(String.format("今日浏览%d/%d", luckyMoreBean.getGxdTimes(), luckyMoreBean.getGxdTimesMax()));
        tvDhzTimes.setText(String.format("今日浏览%d/%d", luckyMoreBean.getDhzTimes(), luckyMoreBean.getDhzTimesMax()));

        // Flags and backgrounds are reset first so a task that is below its maximum after a reload
        // becomes tappable again. Only an exact match then marks a task done: ksed times 3 with
        // max 3 sets ksedDone, while 2 of 3 leaves it clear.
        ksedDone = false;
        gxdDone = false;
        dhzDone = false;
        btnKsed.setBackgroundResource(2131492966);
        btnGxd.setBackgroundResource(2131492966);
        btnDhz.setBackgroundResource(2131492966);
        if(luckyMoreBean.getKsedTimes() == luckyMoreBean.getKsedTimesMax()){
            btnKsed.setBackgroundResource(2131165312);
            ksedDone = true;
        }

        if(luckyMoreBean.getGxdTimes() == luckyMoreBean.getGxdTimesMax()){
            btnGxd.setBackgroundResource(2131165312);
            gxdDone = true;
        }

        if(luckyMoreBean.getDhzTimes() == luckyMoreBean.getDhzTimesMax()){
            btnDhz.setBackgroundResource(2131165312);
            dhzDone = true;
        }

    }

    @Override
    public void showError(String errorMsg) {
        showShortToast(errorMsg);
    }

    /**
     * Only flag-1 events with loaded data get a dialog, and the amount comes from the cached data,
     * not the event. Any such event, even one whose type matches none of the three, still triggers
     * the reload.
     */
    private void onIncentiveVideoEvent(IncentiveVideoEvent event) throws Exception{
        if(luckyMoreData == null){
            return;
        }
        if(event.getFlag() != 1){
            return;
        }
        if(event.getType().equals("dhz")){
            SingleButtonDialog dialog = new SingleButtonDialog(context);
            dialog.setMessage("浏览完成，获得" + luckyMoreData.getDhz() + "兑换值");
            dialog.show();
        }else if(event.getType().equals("gxd")){
            SingleButtonDialog dialog = new SingleButtonDialog(context);
            dialog.setMessage("浏览完成，获得" + luckyMoreData.getGxd() + "贡献值");
            dialog.show();
        }else if(event.getType().equals("ksed")){
            SingleButtonDialog dialog = new SingleButtonDialog(context);
            dialog.setMessage("浏览完成，获得" + luckyMoreData.getKsed() + "可售额度");
            dialog.show();
        }
        presenter.loadLuckyMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops video events from reaching this activity after it is destroyed.
        if (videoEventDisposable != null && !videoEventDisposable.isDisposed()) videoEventDisposable.dispose();
    }
}
