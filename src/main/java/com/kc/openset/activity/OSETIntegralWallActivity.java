/*
 * Shows a task wall screen with two entries. One starts IbxSdkManager.launch with the key, secret
 * and user id; the other opens OSETIntegralWallWebViewActivity with the app key and user id. Slot
 * ids and credentials come from the launching Intent. After wiring the buttons, onCreate loads a
 * banner into the bottom container, a single native ad into the top container and an interstitial.
 * The loaded flag keeps the native ad's two delivery callbacks from both adding views to the top
 * container.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kc.openset.R;

import ad.core.AdListener;
import ad.core.AdSequenceLoader2;
import ad.core.AdTokenSequenceLoader;
import ad.core.AdViewListener;
import ad.core.BaseActivity2;
import ads.gdt.IbxSdkManager;

import java.util.List;

/**
 * 游戏墙
 */
public class OSETIntegralWallActivity extends AppCompatActivity {

    /**
     * Becomes true once loadSuccess has placed a view; after that, onAdRendered stops adding
     * views.
     */
    private boolean loaded;
    private String ypAppKey;
    private ImageView ivDailyMission,ivExtremeSpeedMission;
    private FrameLayout bannerTopContainer,bannerBottomContainer;
    private Activity activity;
    private String appUserId;
    private ImageView backIcon;
    private String bannerId;
    private String informationId,insertId;
    private String ibxAppKey,ibxAppSecret;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_integralwall);
        activity = this;
        // Missing extras stay null and are passed on unchanged to the loaders and the launch call.
        bannerId = getIntent().getStringExtra("bannerId");
        informationId = getIntent().getStringExtra("informationId");
        insertId = getIntent().getStringExtra("insertId");
        ibxAppKey = getIntent().getStringExtra("ibxAppKey");
        ibxAppSecret = getIntent().getStringExtra("ibxAppSecret");
        ypAppKey = getIntent().getStringExtra("ypAppKey");
        appUserId = getIntent().getStringExtra("appUserId");

        ivDailyMission = findViewById(R.id.iv_daily_mission);
        ivExtremeSpeedMission = findViewById(R.id.iv_extreme_speed_mission);
        bannerTopContainer  = findViewById(R.id.fl_banner_top);
        bannerBottomContainer  = findViewById(R.id.fl_banner_bottom);
        backIcon = findViewById(R.id.oset_iv_back);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDailyMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The reflective lookup throws ClassNotFoundException when the module library
                    // is not on the classpath, and the catch then shows a toast instead of
                    // launching. Any exception thrown by launch itself ends in the same toast.
                    Class.forName("com.aiyingli.ibxmodule.IBXSdk");
                    IbxSdkManager.getInstance().launch(getActivity(), getIbxAppKey(), getIbxAppSecret(), getAppUserId());
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "请导入游戏墙相关aar", Toast.LENGTH_SHORT).show();

                }
            }
        });
        ivExtremeSpeedMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are named appkey and mediumUid here, so the web view screen must read
                // them under those keys.
                Intent intent = new Intent(getActivity(), OSETIntegralWallWebViewActivity.class);
                intent.putExtra("appkey", getYpAppKey());
                intent.putExtra("mediumUid", getAppUserId());
                startActivity(intent);
            }
        });
        // The banner, native ad and interstitial requests all start here one after another, with
        // no ordering between their results.
        initViews();
        loadFeed();
        showInsert();
    }

    private void initViews(){
        // Bottom banner; all listener methods are empty.
        BaseActivity2.getInstance().load(activity, bannerId, bannerBottomContainer, new AdListener() {
            @Override
            public void onStatus(String message, String code) {

            }

            @Override
            public void onError(String msg, String code) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
    }

    private void loadFeed(){
        // Posting delays the request until after layout, when getWidth() returns the measured
        // width instead of 0. That width is passed to the loader together with 0 and 1.
        bannerTopContainer.post(new Runnable() {
            @Override
            public void run() {
                AdTokenSequenceLoader.createInstance().load(getActivity(), getBannerTopContainer().getWidth(), 0, getInformationId(), 1, new AdViewListener() {
                    @Override
                    public void onReward(String message, String code) {

                    }

                    @Override
                    public void onAdRendered(View ad) {
                        // A rendered view is added only until loadSuccess has run, so a late
                        // render cannot stack a second view on the one loadSuccess placed.
                        if (!isLoaded()) {
                            getBannerTopContainer().addView(ad);
                        }
                    }

                    @Override
                    public void loadSuccess(List<View> list) {
                        // Clears anything added by onAdRendered, then keeps only the first view of
                        // the list. A null list leaves the container empty and loaded false.
                        getBannerTopContainer().removeAllViews();
                        if (list != null) {
                            setLoaded(true);
                            getBannerTopContainer().addView(list.get(0));
                        }
                    }

                    @Override
                    public void onAdExposed(View ad) {
                    }

                    @Override
                    public void onAdEvent(View ad, String event, String message) {

                    }

                    @Override
                    public void onShow(View ad) {

                    }

                    @Override
                    public void onClick(View ad) {

                    }

                    @Override
                    public void onError(String msg, String code) {

                    }

                    @Override
                    public void onClose(View ad) {
                    }
                });
            }

        });
    }
    private void showInsert(){
        // Interstitial requested on entry; its results are ignored.
        AdSequenceLoader2.getInstance().load(activity, insertId, new AdListener() {
            @Override
            public void onStatus(String message, String code) {

            }

            @Override
            public void onError(String msg, String code) {

            }


            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
    }

    private Activity getActivity(){
        return activity;
    }
    private String getIbxAppKey(){
        return ibxAppKey;
    }
    private String getIbxAppSecret(){
        return ibxAppSecret;
    }
    private String getAppUserId(){
        return appUserId;
    }
    private String getYpAppKey(){
        return ypAppKey;
    }
    private String getInformationId() {
        return informationId;
    }
    private FrameLayout getBannerTopContainer(){
        return bannerTopContainer;
    }
    private boolean isLoaded(){
        return loaded;
    }
    private void setLoaded(boolean loaded){
        this.loaded = loaded;
    }
}
