/*
 * Builds a WeChat webpage message from the title, description and URL and sends it through a newly
 * made IWXAPI. When WeChat accepts the request, it posts a ShareEvent on RxBus2. The single shared
 * instance keeps no state between calls.
 */
package app.base.core.share;

import android.content.Context;

import com.callevex.leisure.bean.event.ShareEvent;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页到微信: scene 0 好友, 1 朋友圈; 交给微信后发出 ShareEvent
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public void share(Context context, int scene, String title, String description, String imageUrl, String webUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction tag differ between shares sent in different
        // milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 0 goes to the timeline, so 2 or -1 also post to 朋友圈.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // sendReq only reports that the request was handed to WeChat. The event therefore fires
        // before the user has finished or cancelled the share.
        if (api.sendReq(req)) {
            RxBus2.getInstance().post(new ShareEvent());
        }
    }
}
