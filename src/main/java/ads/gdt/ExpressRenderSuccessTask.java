/*
 * Tells the view listener on the UI thread that one feed ad's view has rendered. The same view is
 * also in the list passed to loadSuccess.
 */
package ads.gdt;

import android.view.View;

public class ExpressRenderSuccessTask implements Runnable{
    private final ExpressInteractionListener loader;
    View view;

    public ExpressRenderSuccessTask(ExpressInteractionListener _loader, View _view) {
        loader = _loader;
        view = _view;
    }

    @Override
    public void run() {
        loader.listener.onAdRendered(view);
    }
}
