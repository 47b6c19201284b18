/*
 * Reports request_success with type 5 from the UI thread and hands the collected feed views to
 * loadSuccess. For feed ads this event is sent here, not in the load listener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

import java.util.List;

public class NativeExpressSuccessTask implements Runnable{
    private final NativeExpressLoadListener loader;
    List list;

    public NativeExpressSuccessTask(NativeExpressLoadListener _loader, List _list) {
        loader = _loader;
        list = _list;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/request_success",loader.activity,loader.scene,loader.key,5,"chuanshanjia");
        loader.listener.loadSuccess(list);
    }
}
