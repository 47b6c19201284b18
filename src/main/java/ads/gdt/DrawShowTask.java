/*
 * On a draw ad exposure, reports an imp event with type 6 for the load listener's scene and key,
 * then calls drawCallback.onAdExposed with the shown view.
 */
package ads.gdt;

import android.view.View;

import ad.sdk.core.net.AdHttpClient;

public class DrawShowTask implements Runnable{
    private final CsjDrawInteractionListener loader;
    View view;

    public DrawShowTask(CsjDrawInteractionListener _loader, View _view) {
        loader = _loader;
        view = _view;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/imp",loader.loader.activity,loader.loader.scene,loader.loader.key,6,"chuanshanjia");
        loader.loader.drawCallback.onAdExposed(view);
    }
}
