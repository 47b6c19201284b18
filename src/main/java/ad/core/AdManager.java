/*
 * Bootstraps the ad stack at application start: init checks the setup of bundled ad SDKs, resolves
 * and stores a device identifier, records screen size and app key in AdConfig, then requests the
 * remote app configuration. Each SDK is detected only by whether its entry class loads, so absent
 * SDKs are skipped rather than causing a failure. The configuration response is fanned out as
 * messages: one tracking post, one sdkHandler message per source with a key, and one
 * opendspHandler message. All handlers read the shared app field, and each source that initializes
 * sets its enabled flag in AdConfig for the sequence loader to consult.
 */
package ad.core;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.File;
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
import ads.gdt.IbxSdkManager;
import ads.gdt.IflytekAdManager;
import ads.gdt.KsAdManager;
import ads.gdt.OnewayAdManager;
import ads.gdt.OpenDspAds;
import ads.gdt.SigmobAds;
import app.ads.util.Logger;
import app.ads.util.OaidLoader;
import app.ads.util.SpStore;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;

public class AdManager {
    /**
     * Assigned in init before any handler message is sent; every handler below reads it, so it
     * must be set first.
     */
    public Application app;
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static AdManager instance;
    public static AdManager getInstance(){
        if(instance==null){
            instance=new AdManager();
        }
        return instance;
    }

    /**
     * Posts a tracking request carrying the stored device id and id type: what 1 is sent after a
     * successful remote init, what 2 at the end of local init.
     */
    public Handler trackHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Map<String,String> map=new HashMap<>();
                    map.put("deviceId",SpStore.getDeviceId(app));
                    map.put("deviceIdType",SpStore.getDeviceTypeText(app));
                    AdHttpClient.postTrack(app,"https://track.adnet.example/track/init",map);
                    break;
                case 2:
                    Map<String,String> map2=new HashMap<>();
                    map2.put("deviceId",SpStore.getDeviceId(app));
                    map2.put("deviceIdType",SpStore.getDeviceTypeText(app));
                    AdHttpClient.postTrack(app,"https://track.adnet.example/track/user",map2);
                    break;
            }
        }
    };

    /**
     * Each message carries one configuration entry; its advertisingAgency tag picks the SDK to
     * start with the entry's key (and token for one source).
     */
    public Handler sdkHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

                // The cast assumes the sender put a JSONObject in obj, as the init response loop
                // does with data.get(i).
                JSONObject jsonObject = (JSONObject)msg.obj;
                String tag=jsonObject.optString("advertisingAgency");
                String appid=jsonObject.optString("key");
                String token=jsonObject.optString("token");

                // In each case the class lookup throws when that SDK is not bundled; the catch
                // then returns, so neither the enabled flag nor the stored key is written for that
                // source.
                switch (tag){
                    case "chuanshanjia":
                        try {
                            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                            ChuanshanjiaAdProvider.getInstance().initSdk(app,appid);
                            AdConfig.chuanshanjiaEnabled=true;
                        }catch (Exception e){
                            return;
                        }
                        break;
                    case "guangdiantong":
                        try {
                            Class.forName("com.qq.e.comm.managers.GDTADManager");
                            GdtAdController.getInstance().initSdk(app,appid);
                            AdConfig.gdtEnabled=true;
                        }catch (Exception e){
                            return;
                        }
                        break;
                    case "xuefei":
                        try {
                            Class.forName("com.iflytek.voiceads.IFLYAdSDK");
                            IflytekAdManager.getInstance().initSdk(app,appid);
                            AdConfig.xuefeiEnabled=true;
                        }catch (Exception e){
                            return;
                        }
                        break;
                    case "kuaishou":
                        try {
                            Class.forName("com.kwad.sdk.api.KsAdSDK");
                            KsAdManager.getInstance().initSdk(app,appid);
                            AdConfig.kuaishouEnabled=true;
                        }catch (Exception e){
                            return;
                        }
                        break;
                    case "sigmob":
                        try {
                            Class.forName("com.sigmob.windad.WindAds");
                            // The key and token are also persisted so init can start this source
                            // straight from storage on the next launch, before the remote
                            // configuration arrives.
                            SigmobAds.getInstance().init(app,appid,token);
                            SpStore.saveSigMobKey(app,"sigmobKey",appid);
                            SpStore.saveSigMobKey(app,"sigmobToken",token);
                            AdConfig.sigmobEnabled=true;
                        }catch (Exception e){
                            return;
                        }
                        break;
                    case "oneway":
                        try {
                            Class.forName("mobi.oneway.export.Ad.OnewaySdk");
                            OnewayAdManager.getInstance().init(app,appid);
                            AdConfig.onewayEnabled=true;
                        }catch (Exception e){
                            return;
                        }
                        break;
                    case "opendsp":
                        try {
                            Class.forName("com.od.OpenDsp");
                            // This source is not initialized here; its key is only kept in
                            // AdConfig, while the provider itself is started by opendspHandler.
                            AdConfig.opendspKey=appid;
                            AdConfig.opendspEnabled=true;
                        }catch (Exception e){
                            return;
                        }
                        break;
                    // This tag only confirms the class exists; no SDK is started and no enabled
                    // flag is set.
                    case "xinyi":
                        try {
                            Class.forName("com.shenshi.sdk.Controller");
                        }catch (Exception e){
                            return;
                        }
                        break;

                }

                // Reached after a successful case and for any tag no case matches, so unknown
                // sources still have their key stored under tag plus _appkey.
                SpStore.saveIntegration(app,tag+"_appkey",appid);


        }
    };

    /**
     * Starts the shared provider with a fixed app key and records that key as opendspId; if its
     * class is absent nothing happens.
     */
    public Handler opendspHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String fpAppKey = "YOUR_OPENDSP_APP_KEY";
            AdConfig.opendspId = fpAppKey;
            try {
                Class.forName("com.od.OpenDsp");
                OpenDspAds.getInstance().init(app,fpAppKey);
            }catch (Exception e){
                return;
            }
        }
    };

    /**
     * Expected to run once per process with a non-null appKey, since appKey.equals is called
     * before anything else and a null key would throw.
     */
    public void init(Application app, String appKey){
        if(appKey.equals("YOUR_TEST_APP_KEY")){
            Toast.makeText(app,"您现在正在使用测试ID测试，请在正式上线发版前替换成正式ID",Toast.LENGTH_SHORT).show();
        }
        boolean success=true;


        // Uses the key saved by sdkHandler on an earlier run; an empty value means none was
        // stored, so this early start is skipped.
        if(!SpStore.getSigMobKey(app,"sigmobKey").equals("")){
            try{
                Class.forName("com.sigmob.windad.WindAds");
                SigmobAds.getInstance().init(app,SpStore.getSigMobKey(app,"sigmobKey"),SpStore.getSigMobKey(app,"sigmobToken"));
                AdConfig.sigmobEnabled=true;
            }catch (Exception e){

            }

        }


        // Cleared after the stored key above has been read.
        SpStore.clearIntegration(app);


        Logger.info("opensetInfo","当前版本为4.5.2");

        // Each bundled ad SDK checks its file provider setup against the same probe file
        try {
            // The probe file is only handed to the checks; this method does not create it.
            String path = app.getExternalFilesDir("OD") + "/";
            File file = new File(path + "111.apk");

            // success starts true, so a missing first SDK leaves it true; each later present SDK
            // ANDs its own check in, and any false result makes the whole init stop below.
            try {
                Class.forName("com.qq.e.ads.splash.SplashAD");
                success = GdtAdController.getInstance().checkFileProvider(app,file);
            }catch (Exception e){

            }

            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                success = success&ChuanshanjiaAdProvider.getInstance().checkFileProvider(app,file);
            }catch (Exception e){

            }

            try {
                Class.forName("com.sigmob.windad.WindAds");
                success = success&SigmobAds.getInstance().checkFileProvider(app,file);
            }catch (Exception e){

            }

            try {
                Class.forName("com.od.OpenDsp");
                success = success&OpenDspAds.getInstance().checkFileProvider(app,file);
            }catch (Exception e){

            }

            try {
                Class.forName("com.iflytek.voiceads.IFLYAdSDK");
                success = success&IflytekAdManager.getInstance().checkFileProvider(app,file);
            }catch (Exception e){

            }

            try {
                Class.forName("mobi.oneway.export.Ad.OnewaySdk");
                success = success&OnewayAdManager.getInstance().checkFileProvider(app,file);
            }catch (Exception e){

            }

        }catch (Exception e){

        }

        // A failed file provider check ends init here, before the device id, screen size, app key
        // or remote configuration are set.
        if(!success){
            Logger.error("initError","初始化失败");
            return;
        }

        // This SDK is required: without its class init logs an error and stops, unlike the
        // optional SDKs above.
        try {
            Class.forName("com.od.OpenDsp");
        }catch (Exception e){
            Logger.error("initError","请导入opendsp_sdk");
            return;
        }

        try{
            Class.forName("com.aiyingli.ibxmodule.IBXSdk");
            IbxSdkManager.getInstance().initialize(app);

        }catch (Exception e){

        }


        // On API 29 and above the id comes from the OAID path, and only when no id is cached yet.
        if(Build.VERSION.SDK_INT>= 29){

            if(!AdConfig.hasCachedOaid(app)){


                try {

                    // All four helper classes must load before OaidLoader is used; if any is
                    // missing the fallback id loader runs instead.
                    Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                    Class.forName("com.bun.miitmdid.core.ErrorCode");
                    Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                    Class.forName("com.bun.miitmdid.interfaces.IdSupplier");

                    OaidLoader.loadOaid(app);
                }catch (Exception e){
                    AdConfig.loadFallbackId(app);
                }
            }

        }else{
            if(Build.VERSION.SDK_INT<29){
                // Below API 29 the IMEI is read once; once the stored type is imei, later launches
                // skip this block.
                if(!SpStore.getDeviceTypeText(app).equals("imei")){
                    // Without READ_PHONE_STATE, or when the IMEI is null or empty, the fallback id
                    // loader is used instead.
                    if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                        String imei=tm.getDeviceId();
                        if(imei!=null&&!imei.equals("")){
                            SpStore.saveDeviceId(app,imei);
                            SpStore.saveDeviceTypeText(app,"imei");
                        }else{
                            AdConfig.loadFallbackId(app);
                        }

                    }else{
                        AdConfig.loadFallbackId(app);
                    }
                }
            }


        }


        // Screen size in pixels is recorded for later ad layout use.
        DisplayMetrics outMetrics=app.getApplicationContext().getResources().getDisplayMetrics();
        AdConfig.screenWidth=outMetrics.widthPixels;
        AdConfig.screenHeight=outMetrics.heightPixels;

        AdConfig.appKey=appKey;
        this.app=app;
        trackHandler.sendEmptyMessage(2);

        // The callback runs on an OkHttp worker thread, so work is passed to the handlers rather
        // than done here.
        AdHttpClient.get("https://api.adnet.example/app/init/"+appKey+"?package="+app.getPackageName(),new Callback(){


            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("httpresponse","初始化请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Logger.debug("httpresponse",json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code=jsonObject.optInt("code");

                    // Only code 1 counts as success; any other code is ignored silently.
                    if(code==1){
                        JSONArray data = jsonObject.optJSONArray("data");


                        trackHandler.sendEmptyMessage(1);

                        jsonObject.optInt("full_padding");
                        if(data!=null){
                            for(int i=0;i<data.length();i++){
                                // Entries with an empty key are skipped, so no SDK is started for
                                // them.
                                if(!TextUtils.isEmpty(data.getJSONObject(i).optString("key"))){
                                    Message message=new Message();
                                    message.obj= data.get(i);
                                    sdkHandler.sendMessage(message);
                                }

                            }
                        }

                        // Sent after the per-source messages; a parse error above skips it along
                        // with everything else.
                        opendspHandler.sendEmptyMessage(1);
                    }





                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
