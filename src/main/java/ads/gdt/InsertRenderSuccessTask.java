/*
 * Shows the rendered insert ad over the activity once render has succeeded, from the UI thread.
 */
package ads.gdt;

public class InsertRenderSuccessTask implements Runnable{
    private final InsertInteractionListener loader;

    public InsertRenderSuccessTask(InsertInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        //在获取到广告后展示
        loader.ad.showInteractionExpressAd(loader.activity);
    }
}
