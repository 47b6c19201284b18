/*
 * On a draw ad click, reports a click with type 6 only the first time for a given view, then
 * always calls drawCallback.onClick. It reaches the load listener's fields through the interaction
 * listener's loader field.
 */
package ads.gdt;

import android.view.View;

import ad.sdk.core.net.AdHttpClient;

public class DrawClickTask implements Runnable{
    private final CsjDrawInteractionListener loader;
    View view;

    public DrawClickTask(CsjDrawInteractionListener _loader, View _view) {
        loader = _loader;
        view = _view;
    }

    @Override
    public void run() {
        // 首次点击才上报，之后用tag标记
        if(view.getTag()==null)
        {
            AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.loader.activity,loader.loader.scene,loader.loader.key,6,"chuanshanjia");
            view.setTag("asda");
        }

        loader.loader.drawCallback.onClick(view);
    }
}
