/*
 * On a feed ad exposure, reports an imp with type 5 for the scene and key, then calls the view
 * listener's onShow with the shown view on the UI thread.
 */
package ads.gdt;

import android.view.View;

import ad.sdk.core.net.AdHttpClient;

public class ExpressShowTask implements Runnable{
    private final ExpressInteractionListener loader;
    View view;

    public ExpressShowTask(ExpressInteractionListener _loader, View _view) {
        loader = _loader;
        view = _view;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/imp",loader.activity,loader.scene,loader.key,5,"chuanshanjia");
        loader.listener.onShow(view);
    }
}
