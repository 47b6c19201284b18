/*
 * Puts a rendered banner view into the caller's container on the UI thread. The container is
 * cleared first, so repeated loads into the same container keep only the newest banner.
 */
package ads.gdt;

import android.view.View;

public class BannerRenderSuccessTask implements Runnable{
    private final BannerInteractionListener loader;
    View view;

    public BannerRenderSuccessTask(BannerInteractionListener _loader, View _view) {
        loader = _loader;
        view = _view;
    }

    @Override
    public void run() {
        loader.container.removeAllViews();
        //把Banner View 添加到ViewGroup中
        loader.container.addView(view);
    }
}
