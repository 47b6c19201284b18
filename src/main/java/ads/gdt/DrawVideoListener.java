/*
 * Forwards a draw ad's video events to the load listener's drawCallback by posting one task per
 * event to the UI thread. Start, continue, complete and pause are forwarded, while load, progress
 * and retry are ignored. A video error goes to the event listener in the calling thread. One
 * instance is created for each ad, and all of them share the same load listener.
 */
package ads.gdt;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.util.Logger;

class DrawVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * Gives access to activity, drawCallback and eventListener. The tasks reach these as
     * loader.loader.
     */
    final DrawFeedLoadListener loader;

    public DrawVideoListener(DrawFeedLoadListener _loader) {
        loader = _loader;
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Runs in the SDK's thread and only calls onFailed. drawCallback is not told of video
        // errors.
        Logger.error("showDrawFeed_onVideoError","code:B"+errorCode+"--message:B"+extraCode);
        loader.eventListener.onFailed();
    }

    @Override
    public void onVideoAdStartPlay() {
        loader.activity.runOnUiThread(new DrawVideoStartTask(this));
    }

    @Override
    public void onVideoAdContinuePlay() {
        loader.activity.runOnUiThread(new DrawVideoContinueTask(this));
    }

    @Override
    public void onProgressUpdate(long l, long l1) {

    }

    @Override
    public void onClickRetry() {
    }

    @Override
    public void onVideoAdComplete() {
        loader.activity.runOnUiThread(new DrawVideoCompleteTask(this));
    }

    @Override
    public void onVideoAdPaused() {
        loader.activity.runOnUiThread(new DrawVideoPauseTask(this));
    }
}
