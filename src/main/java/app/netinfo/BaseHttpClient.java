/*
 * Sends GET requests through one shared OkHttp client with 10-second connect and read timeouts,
 * and moves every outcome onto the main thread before the listener sees it. get builds the
 * listener first, so a URL that cannot be parsed still reaches the caller's ResponseCallback2 by
 * the same posted path as network results. The request id is only echoed back to the callback.
 */
package app.netinfo;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ad.config.AdError2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.ads.core.listener.HttpResponseListener;

/**
 * The QY SDK's HTTP requests: GETs over OkHttp, each answer handed on the main thread to the listener that
 * createListener makes for the request.
 */
public class BaseHttpClient {

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A failed request reaches the callback as 网络异常, or 请求超时 when it timed out.
     */
    public HttpResponseListener createListener(final int requestId, String url, final ResponseCallback2 callback) {
        return new HttpResponseListener() {
            @Override
            public void onSuccess(String result) {
                // A null callback makes the request fire-and-forget, as ReportClient.preloadUrl
                // uses it.
                if (callback != null) {
                    callback.onSuccess(requestId, result);
                }
            }

            @Override
            public void onError(String result) {
                if (callback != null) {
                    // Any error text other than exactly "timeout" maps to the general network
                    // error. A failing HTTP body and the bad-URL message are therefore reported
                    // alike, and their text is dropped.
                    AdError2 error = AdError2.forCode("timeout".equals(result) ? 200104 : 200103);
                    callback.onError(requestId, error.getCode(), error.getMessage());
                }
            }
        };
    }

    public void get(int requestId, String url, Map<String, String> params, ResponseCallback2 callback) {
        final HttpResponseListener listener = createListener(requestId, url, callback);
        // HttpUrl.parse returns null for text that is not an http or https URL. A null url is
        // checked before parsing.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(listener, false, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            // addQueryParameter encodes each key and value and appends them after any query the
            // URL already has.
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a SocketTimeoutException becomes the "timeout" marker that createListener
                // turns into the timeout code.
                deliver(listener, false, e instanceof SocketTimeoutException ? "timeout" : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string on OkHttp's thread before posting, because it
                // cannot be read once the response is closed.
                String body = response.body() == null ? "" : response.body().string();
                // A non-2xx status goes to onError with the body as its text, which then maps to
                // the network error code.
                deliver(listener, response.isSuccessful(), body);
                response.close();
            }
        });
    }

    public static void deliver(final HttpResponseListener listener, final boolean success, final String result) {
        // Posting to the main looper's handler means listeners always run on the main thread,
        // including the bad-URL case that get reports from the caller's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(result);
                }
            }
        });
    }
}
