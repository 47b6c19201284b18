/*
 * On a feed ad click, reports a click with type 5 at most once per stored key, then always calls
 * the view listener's onClick on the UI thread.
 */
package ads.gdt;

import android.view.View;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class ExpressClickTask implements Runnable{
    private final ExpressInteractionListener loader;
    View view;

    public ExpressClickTask(ExpressInteractionListener _loader, View _view) {
        loader = _loader;
        view = _view;
    }

    @Override
    public void run() {
        // 每个广告位只上报一次点击
        String storeId = SpStore.getIntegration(loader.activity,loader.scene+view.getTag().toString());
        // The store key is the scene plus the view's tag, and NativeExpressLoadListener sets the
        // tag to the ad's index, so scene "home" and the first ad give "home0". An empty value
        // means no click has been reported yet. Because a value is written before reporting, a
        // later click with the same key skips the report, even on an ad from a later load.
        if(storeId.equals(""))
        {
            SpStore.saveIntegration(loader.activity,loader.scene+view.getTag().toString(),"aa");
            AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.activity,loader.scene,loader.key,5,"chuanshanjia");
        }

        loader.listener.onClick(view);
    }
}
