/*
 * Hosts a horizontal category bar over ten InformationFragment channels and switches the visible
 * fragment when a category is tapped. One AdLoader is shared by every fragment: start() begins a
 * per-second reward countdown, and setCallback opens an item in OSETWebViewActivity with the timer
 * state and ad ids. The countdown pauses in onStop and restarts in onResume only after such a
 * pause, while onActivityResult takes back downTime and requestId from the article screen. The
 * back button notifies AdConfig.adCloseListener, releases each fragment's ad loader and finishes.
 */
package com.kc.openset.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.information.CategoryAdapter;
import com.kc.openset.information.InformationFragment;
import com.kc.openset.util.CircularProgressView;

import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import app.ads.loader.AdLoader;
import app.ads.loader.ProgressListener;
import app.model.NewsItem;
import app.ads.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯频道页面
 */
public class OsetNewsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public CategoryAdapter newsAdapter;

    /**
     * Kept in the same order as titles and channelIds, so an adapter position selects the matching
     * channel fragment.
     */
    public ArrayList<InformationFragment> fragments = new ArrayList<InformationFragment>();
    public ImageView backButton;
    public CircularProgressView progressView;
    public RelativeLayout downloadLayout;
    public Activity activity;
    /**
     * paused is set by onStop and started marks a running tick chain; together they keep start()
     * and onResume from scheduling a second chain.
     */
    public boolean paused = false;
    public boolean started = false;
    public int maxTime;
    public int downTime;
    public boolean isVerify;
    public String requestId = "";
    public AdLoader adListener = new AdLoader() {

        @Override
        public void start() {

            // Only a start() made while no chain runs begins counting; with maxTime 0 the
            // countdown never appears, and downTime is not reset here.
            if (!started && maxTime != 0 && downTime < maxTime) {

                started = true;
                downloadLayout.setVisibility(View.VISIBLE);
                progressHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }

        @Override
        public void setCallback(NewsItem newsItem) {

            // Opens the article with the current timer state so the web view continues the same
            // count; request code 11111 is matched in onActivityResult. While the article covers
            // this screen, onStop halts the local ticks.
            Intent intent = new Intent(activity, OSETWebViewActivity.class);
            intent.putExtra("url", newsItem.getUrl());
            intent.putExtra("html_data", newsItem.getHtmlData());
            intent.putExtra("maxTime", maxTime);
            intent.putExtra("isVerify", isVerify);
            intent.putExtra("downTime", downTime);
            intent.putExtra("insertId", insertId);
            intent.putExtra("bannerId", bannerId);
            activity.startActivityForResult(intent, 11111);
        }
    };

    public String posId;
    public String bannerId;
    public String insertId;
    public String videoPosId;
    public int adInterval;
    public List<String> titles;
    public List<String> channelIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        activity = this;

        posId = getIntent().getStringExtra("posId");
        bannerId = getIntent().getStringExtra("bannerId");
        insertId = getIntent().getStringExtra("insertId");
        videoPosId = getIntent().getStringExtra("videoPosId");
        // adInterval defaults to 6 when absent and is passed unchanged to every fragment.
        adInterval = getIntent().getIntExtra("adInterval", 6);
        // maxTime defaults to 0, which disables the countdown in start(), onResume and
        // onActivityResult.
        maxTime = getIntent().getIntExtra("maxTime", 0);
        isVerify = getIntent().getBooleanExtra("isVerify", false);
        initView();
    }

    public int getLayoutId() {
        return R.layout.oset_activity_news;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts only after an onStop; on first display paused is false, so counting waits for a
        // fragment to call start().
        if (paused && !started && maxTime != 0 && downTime < maxTime) {
            started = true;
            paused = false;
            progressHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing started lets onResume or start() begin a new chain later.
        started = false;
        paused = true;
        progressHandler.removeMessages(1);
    }

    /**
     * Hides every fragment the manager holds, then adds the chosen one tagged by its position (for
     * example "3") on first use, or shows the one already added under that tag.
     */
    public void switchFragment(int position) {
        //1.获取fragment 管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        //2.开启事物管理
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Commits are asynchronous but run in the order they were queued, so the hide always
        // happens before the add or show below.
        transaction.commit();

        if (!this.fragments.get(position).isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_news, this.fragments.get(position), position + "").commit();
        } else {
            //3.1获取fragment
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(position + "");
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.show(fragment);
            trans.commit();
        }
    }

    /**
     * Fills three parallel lists with one entry per channel, ten in all; every fragment receives
     * the same posId, adInterval, videoPosId and adListener and differs only in its channel id.
     */
    public final void initChannels() {
        titles = new ArrayList<>();
        channelIds = new ArrayList<>();

        titles.add("推荐");
        channelIds.add("top");
        InformationFragment fragment = new InformationFragment();
        fragment.init("top", posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("社会");
        channelIds.add("shehui");
        fragment = new InformationFragment();
        fragment.init("shehui",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("国内");
        channelIds.add("guonei");
        fragment = new InformationFragment();
        fragment.init("guonei",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("国际");
        channelIds.add("guoji");
        fragment = new InformationFragment();
        fragment.init("guoji",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("娱乐");
        channelIds.add("yule");
        fragment = new InformationFragment();
        fragment.init("yule",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("体育");
        channelIds.add("tiyu");
        fragment = new InformationFragment();
        fragment.init("tiyu",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("军事");
        channelIds.add("junshi");
        fragment = new InformationFragment();
        fragment.init("junshi",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("科技");
        channelIds.add("keji");
        fragment = new InformationFragment();
        fragment.init("keji",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("财经");
        channelIds.add("caijing");
        fragment = new InformationFragment();
        fragment.init("caijing",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

        titles.add("时尚");
        channelIds.add("shishang");
        fragment = new InformationFragment();
        fragment.init("shishang",posId,adInterval, videoPosId, adListener);
        fragments.add(fragment);

    }

    public final void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public void initView() {
        recyclerView = findViewById(R.id.rv);
        backButton = findViewById(R.id.iv_back);
        progressView = findViewById(R.id.ocpv_progress);
        downloadLayout = findViewById(R.id.rl_down);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close listener is told before the fragments release their ad loaders and the
                // activity finishes.
                if (AdConfig.adCloseListener != null) {
                    AdConfig.adCloseListener.onClose();
                }
                for(InformationFragment fragment : fragments){
                    fragment.releaseAdLoader();
                }

                finish();
            }
        });

        //准备菜单数据
        initChannels();

        // Tapping a category marks it selected in the adapter and shows the fragment at that same
        // index.
        newsAdapter = new CategoryAdapter(this, titles, new ProgressListener() {
            @Override
            public void onItemClick(int position) {

                newsAdapter.setSelected(position);
                switchFragment(position);
            }
        });
        recyclerView.setAdapter(newsAdapter);
        initLayoutManager();
        // Channel 0 is shown first; initChannels must have filled fragments before this call.
        switchFragment(0);
    }

    /**
     * Same countdown as in OSETWebViewActivity, but working on the downTime and requestId that
     * onActivityResult restores.
     */
    public Handler progressHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            downTime++;
            progressView.setProgress((int) (downTime * 100.0 / maxTime));


            //校验视频真实性start
            if (maxTime - downTime < 15) {
                if (requestId.isEmpty() && isVerify) {
                    requestId = AdConfig.createRequestId();
                    AdHttpClient.postReport("https://api.example/reward/input/", requestId);
                }
            }
            //校验视频真实性end

            if (downTime < maxTime) {
                progressHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                // Reaching maxTime hides the layout and hands the MD5 of requestId to the close
                // listener; no further tick is scheduled.
                downloadLayout.setVisibility(View.GONE);

                if (AdConfig.adCloseListener != null) {
                    AdConfig.adCloseListener.onAdResult(Md5Util.md5(requestId));
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned downTime replaces the local count; for example, 40 of 60 shows 66%.
        // onResume runs after this, and because onStop set paused it restarts ticking from the
        // restored value.
        if (requestCode == 11111) {

            downloadLayout.setVisibility(View.GONE);
            downTime = data.getIntExtra("downTime", 0);
            if (downTime < maxTime && maxTime != 0) {
                // requestId is taken back only while time remains; a finished count leaves the
                // layout hidden.
                requestId = data.getStringExtra("requestId");
                downloadLayout.setVisibility(View.VISIBLE);
                progressView.setProgress((int) (downTime * 100.0 / maxTime));
            }

        }
    }

}
