/*
 * Two callbacks per page change, each with the page's item view and one boolean flag passed on as
 * the feed computes it.
 */
package sdk.ads.core.view;

import android.view.View;

/**
 * Pages of a vertical video feed: the one that comes on screen and the one that leaves it.
 */
public interface PageSelectListener {
    void onPageSelected(boolean isBottom, View itemView);

    void onPageReleased(boolean isNext, View itemView);
}
