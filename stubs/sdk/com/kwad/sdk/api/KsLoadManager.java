// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): loads each ad format. A load fails with
// StandIn.LOAD_ERROR while the SDK is not started, and otherwise delivers placeholder ads.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface EntryElementListener<T> {
        void onError(int code, String message);

        void onEntryLoad(T element);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // This load fails only while the SDK has no app id, unlike the real SDK, which
                // requests ads over the network and can also fail for lack of fill or connection.
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError(StandIn.LOAD_ERROR, error);
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError(StandIn.LOAD_ERROR, error);
                    return;
                }
                listener.onRequestResult(1);
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError(StandIn.LOAD_ERROR, error);
                    return;
                }
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError(StandIn.LOAD_ERROR, error);
                    return;
                }
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError(StandIn.LOAD_ERROR, error);
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                // Always gives max(adNum, 1) ads, so 0 or a negative count still yields one, while
                // the real SDK may return fewer than asked.
                for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
                    ads.add(new KsFeedAd());
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError(StandIn.LOAD_ERROR, error);
                    return;
                }
                List<KsDrawAd> ads = new ArrayList<>();
                // The same count rule as the feed load: at least one draw ad, whatever the real
                // fill would be.
                for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
                    ads.add(new KsDrawAd());
                }
                listener.onDrawAdLoad(ads);
            }
        });
    }

    public void loadEntryElement(KsScene scene, final EntryElementListener<KsEntryElement> listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError(StandIn.LOAD_ERROR, error);
                } else {
                    listener.onEntryLoad(new KsEntryElement());
                }
            }
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }
}
