/*
 * Implements every ad callback interface at once and appends one short string per call to a list,
 * so a test can check with has() which callbacks arrived and in what order; loadSuccess also keeps
 * the views it was given.
 */
package ad.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.core.AdErrorListener;

/** Stands for the app behind every ad callback and keeps each call as "name args". */
public class Recorder implements AdListener, FullScreenCallback, AdViewListener, DrawAdCallback, AdErrorListener {
    /**
     * Each entry is the callback name plus at most one argument, such as "reward t1"; has() needs
     * an exact match of the whole entry.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Null until loadSuccess runs; each later loadSuccess replaces it.
     */
    public List<View> views;

    public boolean has(String call) {
        return calls.contains(call);
    }

    public void onError(String code, String message) { calls.add("error " + code); }
    public void onShow() { calls.add("show"); }
    public void onStatus(String action, String result) { calls.add("status " + action); }
    public void onClick() { calls.add("click"); }
    public void onClose() { calls.add("close"); }
    public void onLoad() { calls.add("load"); }
    public void onReward(String token) { calls.add("reward " + token); }
    public void onVideoStart() { calls.add("video start"); }
    public void onClose(String token) { calls.add("close " + token); }
    public void onVideoError(String code, String message) { calls.add("video error " + code); }
    public void onVideoEnd(String token) { calls.add("video end " + token); }
    public void loadSuccess(List<View> views) { this.views = views; calls.add("loaded"); }
    public void onClick(View view) { calls.add("click view"); }
    public void onShow(View view) { calls.add("show view"); }
    public void onClose(View view) { calls.add("close view"); }
    public void onAdRendered(View view) { calls.add("rendered"); }
    public void onAdExposed(View view) { calls.add("exposed"); }
    public void onAdEvent(View view, String event, String eventData) { calls.add("event " + event); }
    /**
     * Logged as "status " plus the code, the same form onStatus uses with its action, so
     * has("status x") holds for either callback.
     */
    public void onReward(String code, String message) { calls.add("status " + code); }
    /**
     * Adds the same "video start" entry as onVideoStart.
     */
    public void onVideoAdStartPlay() { calls.add("video start"); }
    public void onVideoAdPaused() { calls.add("video pause"); }
    public void onVideoAdContinuePlay() { calls.add("video resume"); }
    public void onVideoAdComplete() { calls.add("video complete"); }
}
