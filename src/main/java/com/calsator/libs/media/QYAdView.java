/*
 * Builds an ad's on-screen view in code: a full-size image loaded from the bean's URL and, if
 * asked, a close button in the top end corner. Touches are recorded into the bean before any child
 * sees them, so by the time click() runs the bean already holds the down and up coordinates.
 * click() reports, then jumps through AdJumpUtils, and tells the listener whether a page was
 * opened, while close() reports and tells the listener.
 */
package com.calsator.libs.media;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.view.ClickscopeCloseImage;

import advert.tracking.FlashReporter;
import app.util.AdJumpUtils;
import image.load.api.ImageLoader;

/**
 * An ad's image as the QY ads show it: its touches are kept in the bean for the click URLs, a click is
 * reported and leads where AdJumpUtils sends the ad (downloads through the given service), and a closeable
 * ad has a close button.
 */
public class QYAdView extends FrameLayout {

    /**
     * onAdClick receives the result of AdJumpUtils.jumpToAd.
     */
    public interface AdViewListener {
        void onAdClick(boolean openedPage);

        void onAdClose();
    }

    public final FlashBean bean;
    public final FlashReporter reporter;
    public final Class<?> service;
    public final AdViewListener listener;

    public QYAdView(Context context, FlashBean bean, FlashReporter reporter, Class<?> service, boolean closeable,
                    AdViewListener listener) {
        super(context);
        this.bean = bean;
        this.reporter = reporter;
        this.service = service;
        this.listener = listener;
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Center crop fills the whole view, cutting the image's edges when its shape differs.
        ImageLoader.with(context).load(bean.getImageUrl()).into(image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        // Without this flag the view has no close button, so close() is reached only by calling it
        // directly.
        if (closeable) {
            ClickscopeCloseImage close = new ClickscopeCloseImage(context);
            close.setImageResource(R.drawable.qys_ic_close);
            // A touch outside the close button's click range counts as a click on the ad.
            close.setClickListener(new ClickscopeCloseImage.ClickListener() {
                @Override
                public void onClickResult(boolean isClick) {
                    if (isClick) {
                        click();
                    } else {
                        close();
                    }
                }
            });
            // 28 density-independent pixels: at density 3 the button is 84 by 84 pixels.
            int size = (int) (28 * getResources().getDisplayMetrics().density);
            addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Coordinates are stored before super dispatches the event, so the image's click listener,
        // which fires on the up event, runs after both points are in the bean.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The view size is saved with the down point so the coordinates can be read against
            // the size of the ad on screen.
            bean.view_width = getWidth();
            bean.view_height = getHeight();
            bean.setCoordinateXY(event, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            bean.setCoordinateXY(event, false);
        }
        return super.dispatchTouchEvent(event);
    }

    public void click() {
        // The click is reported before the jump, so it is recorded even when the jump opens
        // another screen.
        reporter.reportClick(bean);
        boolean openedPage = AdJumpUtils.jumpToAd(getContext(), bean, reporter, service);
        listener.onAdClick(openedPage);
    }

    /**
     * Reports the close and notifies the listener; the view itself is not removed here.
     */
    public void close() {
        reporter.reportClose(bean);
        listener.onAdClose();
    }
}
