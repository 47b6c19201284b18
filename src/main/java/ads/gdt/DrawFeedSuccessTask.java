/*
 * Delivers the list of draw ad views built by DrawFeedLoadListener to drawCallback.loadSuccess on
 * the UI thread, with no tracking.
 */
package ads.gdt;

import java.util.List;

public class DrawFeedSuccessTask implements Runnable{
    private final DrawFeedLoadListener loader;
    List list;

    public DrawFeedSuccessTask(DrawFeedLoadListener _loader, List _list) {
        loader = _loader;
        list = _list;
    }

    @Override
    public void run() {
        loader.drawCallback.loadSuccess(list);
    }
}
