/*
 * Runs one ad request for a placement: loadAds fetches an ordered list of sources from the server,
 * then tryLoadAds walks that list and hands the first usable entry to its provider. A source
 * counts as usable only when its key is non-empty and AdManager has set its enabled flag.
 * Providers report a failure through adListener, which posts to loadHandler, which resumes the
 * walk at adIndex on the UI thread. When the list is used up, a one-time fallback source may be
 * tried before the callback receives an error. The singleton holds all request state, so a new
 * loadAds call overwrites the previous one.
 */
package ad.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.gdt.ChuanshanjiaAdProvider;
import ads.gdt.GdtAdController;
import ads.gdt.IflytekAdManager;
import ads.gdt.KsAdManager;
import ads.gdt.OnewayAdManager;
import ads.gdt.OpenDspAds;
import ads.gdt.SigmobAds;
import app.ads.util.Logger;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;



public class AdSequenceLoader3 {
    public Activity activity;
    public ViewGroup container;
    /**
     * Position the next walk starts from; set to one past the source just handed to a provider.
     */
    public int adIndex=0;
    public String advertId;

    public JSONArray adList;
    public AdListener callback;
    public Handler loadHandler;

    public String requestId;
    public String responseJson;

    public static AdSequenceLoader3 instance;
    public static AdSequenceLoader3 getInstance(){
        if(instance==null){
            instance=new AdSequenceLoader3();
        }
        return instance;
    }

    public View adView;

    /**
     * Extends the walk past the list end; positions wrap through the modulo in tryLoadAds, so an
     * offset of 2 on a 3-entry list lets positions 3 and 4 revisit entries 0 and 1.
     */
    public int attemptOffset=0;
    /**
     * Taken from the server response; 1 allows the single fallback attempt once the list is used
     * up.
     */
    public int fullPadding;
    /**
     * Ensures the fallback is tried at most once per loadAds call.
     */
    public boolean fallbackTried;

    /**
     * Passed to every provider; onFailed resumes the walk at the current adIndex through
     * loadHandler.
     */
    public AdEventListener2 adListener =new AdEventListener2() {
        @Override
        public void onFailed() {
            loadHandler.sendEmptyMessage(1);
        }
    };


    /**
     * Resets the walk position and fallback flag so each call starts from the first source.
     */
    public void loadAds(Activity activity, ViewGroup container, String advertId, @NonNull AdListener callback){
        this.callback=callback;
        this.activity=activity;
        this.container=container;
        this.advertId=advertId;
        adIndex=0;
        fallbackTried=false;

        // The handler is created on the UI thread, so tryLoadAds and the provider calls it makes
        // run there; when loadAds is itself called on the UI thread this runs at once, before the
        // request below is sent.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadHandler=new Handler(){
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        // If the activity is gone the walk stops and the callback gets error
                        // S70070 instead of a provider being started.
                        if(activity==null||activity.isDestroyed()||activity.isFinishing()){
                            callback.onError("S70070","activity已经被关闭");
                        }else {
                            tryLoadAds(adList,adIndex);
                        }
                    }
                };

            }
        });



        //获取广告列表
        Map<String, Object> map=new HashMap<>();
        map.put("appKey", AdConfig.appKey);
        map.put("advertId",this.advertId);
        // Callbacks arrive on an OkHttp worker thread, so each callback invocation is moved to the
        // UI thread.
        AdHttpClient.post(this.activity,"https://api.adnet.example/ad/sdk/sequence",map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("S70001","网络请求失败");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    responseJson=response.body().string();
                    Logger.debug("httpresponse",responseJson);
                    JSONObject jsonObject = new JSONObject(responseJson);
                    int code=jsonObject.optInt("code");
                    String message=jsonObject.optString("message");
                    if(code==1){
                        adList=jsonObject.optJSONArray("data");
                        fullPadding=jsonObject.optInt("full_padding");
                        requestId=jsonObject.optString("requestId");
                        // The request event is reported after a successful code, whether or not
                        // the list has entries.
                        AdHttpClient.reportEvent("https://track.adnet.example/track/event/request_all",activity,requestId,AdSequenceLoader3.this.advertId,0,"");
                        // An empty or missing list reports the server code as the error instead of
                        // starting the walk.
                        if(adList==null||adList.length()==0){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError("S"+code,message);
                                }
                            });
                        }else{
                            // Starts the walk from adIndex 0 through the UI-thread handler.
                            loadHandler.sendEmptyMessage(1);
                        }
                    }else{
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("S"+code,message);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("S71000","解析失败");
                        }
                    });
                }
            }
        });
    }

    // Walks the ad sequence from the given position and shows the first enabled source
    public final void tryLoadAds(JSONArray adList,int index){
        int adCount=adList.length();
        for(int i=index;i<adCount+attemptOffset;i++){
            JSONObject adObject = adList.optJSONObject(i%adCount);
            // Set before the checks so a failing provider resumes after this entry, and skipped
            // entries are never revisited.
            adIndex=i+1;
            String tag=adObject.optString("advertisingAgency");
            String appid=adObject.optString("key");
            adObject.optString("token");
            switch (tag){
                case "opendsp":
                    if(!TextUtils.isEmpty(appid)&&AdConfig.opendspEnabled){
                        showOpenDspAd(appid,"opendsp");
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if(!TextUtils.isEmpty(appid)&& AdConfig.chuanshanjiaEnabled){
                        showToutiaoBanner(activity,container,appid);
                        return;
                    }
                    break;
                case "kuaishou":
                    if(!TextUtils.isEmpty(appid)&& AdConfig.kuaishouEnabled){
                        showKuaishouAd(appid);
                        return;
                    }
                    break;
                case "sigmob":
                    if(!TextUtils.isEmpty(appid)&& AdConfig.sigmobEnabled){
                        showSigmobAd(appid);
                        return;
                    }
                    break;
                case "guangdiantong":
                    if(!TextUtils.isEmpty(appid)&&AdConfig.gdtEnabled){
                        showGdtSplash(activity,appid);
                        return;
                    }
                    break;
                case "oneway":
                    if(!TextUtils.isEmpty(appid)&& AdConfig.onewayEnabled){
                        showOnewayAd(appid);
                        return;
                    }
                    break;
                case "xuefei":
                    if(!TextUtils.isEmpty(appid)&& AdConfig.xuefeiEnabled){
                        showXuefeiAd(appid);
                        return;
                    }
                    break;


            }
        }

        if(fullPadding==1){
            if(!fallbackTried){
                fallbackTried=true;
                showOpenDspAd("YOUR_FALLBACK_AD_ID","fp");
                return;
            }

        }

        callback.onError("S70002 ","未能匹配到合适的广告");

    }

    /**
     * A container with zero width has not been laid out yet, so the load is posted to run after
     * layout; otherwise it starts at once.
     */
    public final void showToutiaoBanner(final Activity activity, final ViewGroup container, final String adId){
        if(container.getWidth()==0){
            container.post(new Runnable() {
                @Override
                public void run() {
                    ChuanshanjiaAdProvider.getInstance().loadSplashAd2(activity,advertId,requestId,adId,container,callback,adListener);
                }
            });

        }else{
            ChuanshanjiaAdProvider.getInstance().loadSplashAd2(activity,advertId,requestId,adId,container,callback,adListener);
        }
    }

    public final void showSigmobAd(String adId){
        SigmobAds.getInstance().loadSplash(activity,advertId,requestId,container,adId,callback,adListener);
    }

    public final void showGdtSplash(Activity activity,String appid){
        GdtAdController.getInstance().loadSplash(activity,advertId,requestId,container,adView,appid,callback,adListener);
    }

    public final void showOnewayAd(String adId){
        OnewayAdManager.getInstance().showSplash(activity,advertId,requestId,adId,container,callback,adListener);
    }

    public final void showXuefeiAd(String appId){
        IflytekAdManager.getInstance().showSplash(activity,advertId,requestId,appId,container,callback,adListener);
    }

    public final void showKuaishouAd(String appId){
        KsAdManager.getInstance().loadSplashAd(activity,advertId,requestId,container,appId,callback,adListener);
    }

    /**
     * The provider is a shared instance, so its app key is set on every call: opendsp for list
     * entries and fp for the fallback attempt.
     */
    public final void showOpenDspAd(String appId, String appKey){
        OpenDspAds openDspAds=OpenDspAds.getInstance();
        openDspAds.setAppKey(appKey);
        openDspAds.showSplash2(activity,advertId,requestId,container,appId,callback,adListener);
    }


}
