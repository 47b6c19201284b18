/*
 * Opens a content page for an ad slot in two steps. loadContentAd posts the app key and slot id to
 * the sequence endpoint. OkHttp answers on a background thread, so each result moves to the main
 * thread, either through error() or by posting showContentPage. showContentPage asks KsAdManager
 * for the page fragment and adds it over the activity's content. Every failure reaches the
 * caller's AdErrorListener with a code that starts with S.
 */
package sdk.ads.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import ads.gdt.KsAdManager;
import app.ads.callback.FragmentListener;
import app.ads.util.Logger;

/**
 * Content page: fetches the networks of the slot and opens the content page of the first one that
 * has one (Kuaishou) over the activity.
 */
public class AdManager {
    /**
     * Created on the first getInstance call and reused; the class keeps no per-request state, so
     * one instance serves every call.
     */
    private static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadContentAd(final Activity activity, final String adId, final AdErrorListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", adId);
        AdHttpClient.post(activity, "https://open-set-api.mediation.example/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(activity, listener, "S70001", "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    Logger.debug("httpresponse", body);
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.optInt("code");
                    JSONArray data = jsonObject.optJSONArray("data");
                    // The answer needs both a code of 1 and a data array; otherwise the server
                    // code becomes the error code, e.g. code 0 gives S0 with the server's message.
                    // An empty array passes this check and ends in S70002 below.
                    if (code != 1 || data == null) {
                        error(activity, listener, "S" + code, jsonObject.optString("message"));
                        return;
                    }
                    // Only the first entry that is a kuaishou network, with Kuaishou enabled and a
                    // non-empty key, is used; other entries are skipped, and no later kuaishou
                    // entry is tried if that page fails.
                    for (int i = 0; i < data.length(); i++) {
                        final JSONObject item = data.getJSONObject(i);
                        if ("kuaishou".equals(item.optString("advertisingAgency")) && AdConfig.kuaishouEnabled
                                && !TextUtils.isEmpty(item.optString("key"))) {
                            // Network callbacks run off the main thread, so the page is opened
                            // from a Runnable on the UI thread; the return ends the scan.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showContentPage(activity, item.optString("key"), listener);
                                }
                            });
                            return;
                        }
                    }
                    error(activity, listener, "S70002", "未能匹配到合适的广告");
                } catch (JSONException e) {
                    error(activity, listener, "S71000", "解析失败");
                }
            }
        });
    }

    private void showContentPage(final Activity activity, String key, final AdErrorListener listener) {
        // The activity must be a FragmentActivity, because onFragment casts it to add the
        // fragment.
        KsAdManager.getInstance().loadContentPage3(activity, key, new FragmentListener() {
            // The fragment goes on android.R.id.content, the activity's content root, so it covers
            // the screen. The back stack entry lets Back remove it, and commitAllowingStateLoss
            // avoids an exception if the state was already saved.
            @Override
            public void onFragment(Fragment fragment) {
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
            }

            // Kuaishou errors go straight to the listener, on whatever thread KsAdManager calls
            // this from.
            @Override
            public void onError(String code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Posts the listener call to the UI thread, so callers get every error there, whatever thread
     * the failure came from.
     */
    private void error(Activity activity, final AdErrorListener listener, final String code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, message);
            }
        });
    }
}
