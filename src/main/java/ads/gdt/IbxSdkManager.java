/*
 * Lazily created singleton around IBXSdk. initialize registers the Application and turns on the
 * SDK's debug mode and logging. launch then initializes the SDK with the app, slot and channel ids
 * and starts it from the given Activity. launch takes its Application from IBXSdk.getApplication()
 * rather than from a parameter.
 */
package ads.gdt;

import android.app.Activity;
import android.app.Application;

import com.aiyingli.ibxmodule.IBXSdk;

public class IbxSdkManager {
    public static IbxSdkManager instance;

    public static IbxSdkManager getInstance() {
        if (instance == null) {
            instance = new IbxSdkManager();
        }
        return instance;
    }

    public void launch(Activity activity,    String appId, String adSlot, String channelId) {


        IBXSdk.getInstance()
                .init(IBXSdk.getApplication(), appId, adSlot, channelId)
                .start(activity);
    }


    public void initialize(Application application) {
        IBXSdk.getInstance().initApplication(application);
        IBXSdk.getInstance().setDebug(true);
        IBXSdk.getInstance().showLog(true);
    }
}
