/*
 * Thin static wrapper over one shared OkHttpClient. post turns the params map into a JSON body
 * with JSONObject and get sends a bare request; both enqueue, so the callback runs on an OkHttp
 * worker thread, not the UI thread. The track, report and reward variants all end in trackError or
 * postReward with the IGNORE callback. The Context parameters are accepted but never read.
 */
package ad.sdk.core.net;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.ads.util.Logger;

/**
 * The mediation SDK's HTTP client: JSON posts and gets over one OkHttp client. Every call is
 * asynchronous; tracking, error and reward reports ignore their answer.
 */
public class AdHttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared, so all calls reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void get(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public static void post(Context context, String url, Map<String, ?> params, Callback callback) {
        // Params go through new JSONObject(map), so values must be types a JSONObject can hold.
        client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(JSON, new JSONObject(params).toString())).build()).enqueue(callback);
    }

    public static void request(Context context, String url, Map<String, ?> params, Callback callback) {
        post(context, url, params, callback);
    }

    public static void postTrack(Context context, String url, Map<String, ?> params) {
        post(context, url, params, IGNORE);
    }

    /** One ad event: type is the ad format (0 splash ... 6 draw), channel the network. */
    public static void trackEvent(String url, Context context, String requestId, String advertId, int type, String channel) {
        // Same request as trackError with an empty code, so events and errors share one body
        // shape.
        trackError(url, context, requestId, advertId, type, channel, "");
    }

    public static void trackError(String url, Context context, String requestId, String advertId, int type, String channel, String code) {
        // Example body: appKey, requestId, advertId, adType 3, advertisingAgency chuanshanjia and
        // code "5"; code is empty for plain events.
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("requestId", requestId);
        params.put("advertId", advertId);
        params.put("adType", type);
        params.put("advertisingAgency", channel);
        params.put("code", code);
        post(context, url, params, IGNORE);
    }

    /** Tells the server that the reward of one request is due. */
    public static void postReward(String url, String requestId) {
        // requestId is appended straight onto url, so url has to end where the id belongs; the
        // body is an empty JSON object.
        client.newCall(new Request.Builder().url(url + requestId)
                .post(RequestBody.create(JSON, "{}")).build()).enqueue(IGNORE);
    }

    /**
     * track, report and reportEvent are identical aliases of trackEvent.
     */
    public static void track(String url, Context context, String requestId, String advertId, int type, String channel) {
        trackEvent(url, context, requestId, advertId, type, channel);
    }

    public static void report(String url, Context context, String requestId, String advertId, int type, String channel) {
        trackEvent(url, context, requestId, advertId, type, channel);
    }

    public static void reportEvent(String url, Context context, String requestId, String advertId, int type, String channel) {
        trackEvent(url, context, requestId, advertId, type, channel);
    }

    public static void reportError(String url, Context context, String requestId, String advertId, int type, String channel, String code) {
        trackError(url, context, requestId, advertId, type, channel, code);
    }

    /**
     * postReport, reportReward and submitReward all simply call postReward.
     */
    public static void postReport(String url, String requestId) {
        postReward(url, requestId);
    }

    public static void reportReward(String url, String requestId) {
        postReward(url, requestId);
    }

    public static void submitReward(String url, String requestId) {
        postReward(url, requestId);
    }

    /**
     * Used where the answer is not wanted: failures are only logged with the URL, and responses
     * are closed so their connection goes back to the pool.
     */
    private static final Callback IGNORE = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Logger.error("httpresponse", call.request().url() + ": " + e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    };
}
