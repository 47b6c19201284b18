/*
 * Checks that BigImageActivity, given image URLs and a start index in its extras, opens its banner
 * at that index, and finishes when the shown image is tapped.
 */
package com.callevex.leisure.view.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;


import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Big images: opened at the given image, a tap closes them. */
@RunWith(RobolectricTestRunner.class)
public class BigImageActivityTest {

    @Test
    public void opensAtTheGivenImageAndClosesOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BigImageActivity.class)
                .putExtra("BANNER_IMGS", new ArrayList<>(Arrays.asList("http://img/1.png", "http://img/2.png", "http://img/3.png")))
                .putExtra("BANNER_INDEX", 1);
        BigImageActivity activity = Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();

        assertEquals(1, activity.banner.getCurrentItem());
        // Robolectric doesn't lay views out by itself, so the banner's ViewPager2 is measured and
        // laid out by hand. Only then does its inner RecyclerView hold a view holder for position
        // 1 to click.
        activity.banner.getViewPager2().measure(0, 0);
        activity.banner.getViewPager2().layout(0, 0, 1000, 1000);
        ((androidx.recyclerview.widget.RecyclerView) activity.banner.getViewPager2().getChildAt(0))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
    }
}
