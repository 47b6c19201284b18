/*
 * Fronts the ad SDK for callers. init passes straight through to AdSdk, and showAd asks AdSdk to
 * show a placement while turning its ExtendedCallback events into AdDisplayListener calls and
 * MatTracker counts. A reward result is not handed to the listener directly. Its code goes to
 * ServerApi.getCode, and only a reply with code 2000 yields onAdCodeReceived; other replies and
 * parse failures become onError. An optional LoadingView, kept in one shared field, is shown
 * before the request and hidden on show, close or error. Because the manager is a process-wide
 * singleton, overlapping showAd calls share that one loadingView field.
 */
package cyberen.manager;

import android.app.Activity;
import android.app.Application;

import cyberen.callback.ResponseListener;
import cyberen.callback.SdkCallback;
import cyberen.callback.ad.AdDisplayListener;
import app.dau.MatTracker;
import app.ui.dialog.LoadingView;
import app.error.ErrorCategory;
import app.error.ErrorMessage;
import adsdk.init.AdSdk;
import app.callback.ExtendedCallback;
import app.network.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEntryManager extends ErrorCategory {
    public LoadingView loadingView;

    /**
     * Double-checked locking: volatile ensures another thread that sees a non-null instance
     * outside the lock sees a fully constructed object.
     */
    public static volatile AdEntryManager instance;

    public static AdEntryManager getInstance() {
        if (instance == null) {
            synchronized (AdEntryManager.class) {
                if (instance == null) {
                    instance = new AdEntryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates straight to AdSdk, so callback hears the outcome of that SDK's init.
     */
    public void init(Application context, String appId, SdkCallback callback) {
        AdSdk.getInstance().init(context, appId, callback);
    }

    /**
     * Every listener call is null-guarded, so listener may be null; the tracker calls still run.
     * showLoading is final so the callbacks below can decide whether to hide the view.
     */
    public void showAd(final Activity activity, String placementId, final boolean showLoading, final AdDisplayListener listener) {
        if (showLoading) {
            loadingView = new LoadingView(activity);
            loadingView.show();
        }

        AdSdk.getInstance().showAd(activity, placementId, new ExtendedCallback() {

            // onCodeReceived carries an ad click (YlhPlatform calls it from onADClick), so it is
            // forwarded as onClick. trackClick counts clicks, trackShow shows and trackClose
            // closes.
            @Override
            public void onCodeReceived(int adType) {
                if (listener != null) {
                    listener.onClick();
                }
                MatTracker.getInstance().trackClick(adType);
            }

            @Override
            public void onResult(boolean result, String advertiseCode) {
                // The advertiseCode from the reward is exchanged with the server, and the listener
                // hears nothing about the reward until that reply arrives.
                ServerApi.getInstance().getCode(advertiseCode, new ResponseListener() {

                    @Override
                    public void onResult(String resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("message");
                            // Only 2000 counts as success; e.g. a reply
                            // {"code":4001,"message":"x"} reaches the listener as
                            // ErrorMessage(4001, "x").
                            if (code == 2000) {
                                JSONObject result = jsonObject.optJSONObject("result");
                                // optString gives "" when advertiseCode is missing from result,
                                // and that empty code is still passed to onAdCodeReceived.
                                String adCode = result.optString("advertiseCode");
                                if (listener != null) {
                                    listener.onAdCodeReceived(adCode);
                                }
                            } else if (listener != null) {
                                listener.onError(new ErrorMessage(code, msg));
                            }
                        } catch (JSONException e) {
                            // An unparseable reply is reported with code 18008 and the exception
                            // text.
                            if (listener != null) {
                                listener.onError(new ErrorMessage(18008, e.toString()));
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        if (listener != null) {
                            listener.onError(errorMessage);
                        }
                    }
                });

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
                // The view is hidden only when this call asked for it; with showLoading false, a
                // view left from an earlier call is not touched.
                if (showLoading) {
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                }
            }

            @Override
            public void onAction(int adType) {
                if (listener != null) {
                    listener.onShow();
                }
                MatTracker.getInstance().trackShow(adType);
                if (showLoading) {
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                }
            }

            @Override
            public void onStatus(int dismissType) {
                // onStatus is the close event; dismissType goes to trackClose unchanged, and from
                // YlhPlatform it is the platform's ad type.
                if (listener != null) {
                    listener.onClose();
                }
                MatTracker.getInstance().trackClose(dismissType);
                if (showLoading) {
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                }
            }
        });
    }
}
