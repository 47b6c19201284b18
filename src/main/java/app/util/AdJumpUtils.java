/*
 * Decides what an ad click opens. Download ads go to the given service, with the ad and its
 * reporter as extras. Other ads open WebAdActivity on the landing URL or the ad's HTML, after the
 * landing exposure is reported. Every start uses FLAG_ACTIVITY_NEW_TASK, so a context that is not
 * an activity works too.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.ui.activity.WebAdActivity;

import advert.tracking.FlashReporter;

/**
 * Where a click on an ad leads: its deep link, its download (through one of the SDK's services), or its
 * landing page.
 */
public class AdJumpUtils {

    /**
     * Opens the deep link; true when it could not be opened (none given, or no app takes it).
     */
    public static boolean openSchemeFailed(Context context, String deepLink) {
        if (StringUtils2.isEmpty(deepLink)) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Hands the ad to a service (FlashService, MediaService, ...) that resolves its link and downloads it.
     */
    public static void startAdService(Context context, FlashBean bean, FlashReporter event, Class<?> service) {
        Intent intent = new Intent(context, service);
        // Both objects must be Parcelable or Serializable for these putExtra calls to accept them.
        intent.putExtra("bean", bean);
        intent.putExtra("event", event);
        context.startService(intent);
    }

    /**
     * A download ad (a link still to resolve, or a direct download) goes to the service; any other ad opens
     * its landing page, a URL or its HTML. True when a page was opened.
     */
    public static boolean jumpToAd(Context context, FlashBean bean, FlashReporter event, Class<?> service) {
        // A download ad returns false because no page opened, even though the service was started.
        if (bean.cType == 8 || bean.getUiType() == 1) {
            startAdService(context, bean, event, service);
            return false;
        }
        // An empty ldp means the page is the HTML string. With neither present, nothing opens and
        // no exposure is reported.
        boolean html = StringUtils2.isEmpty(bean.ldp);
        if (html && StringUtils2.isEmpty(bean.htmStr)) {
            return false;
        }
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.putExtra("webUrl", html ? bean.htmStr : bean.ldp);
        if (html) {
            // Type 1 marks webUrl as holding HTML rather than a URL.
            intent.putExtra("type", 1);
        }
        intent.putExtra("bean", bean.getAiScanAdModel(event));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The exposure is reported before startActivity, so it counts even if the launch throws.
        // event must not be null on this path, because it is used both for the model and for the
        // report.
        event.reportLandingExposure(bean);
        context.startActivity(intent);
        return true;
    }
}
