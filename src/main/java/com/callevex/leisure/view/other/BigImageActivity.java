/*
 * Shows a list of image URLs full screen in a swipeable banner, opening on a chosen page; a tap on
 * any page closes the screen. initData2 reads the two extras and finds the banner, and
 * initListeners then builds the adapter from that list, so it relies on initData2 having run
 * first.
 */
package com.callevex.leisure.view.other;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.util.glide.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Full-screen images: the "BANNER_IMGS" list of image urls, opened at "BANNER_INDEX"; swipe between them, tap to
 * close.
 */
public class BigImageActivity extends BaseActivity {
    public Banner banner;
    public List<String> images;
    public int index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData2() {
        hideRootLayout();
        images = (List<String>) intent.getSerializableExtra("BANNER_IMGS");
        index = intent.getIntExtra("BANNER_INDEX", 0);
        banner = findView(R.id.banner);
    }

    @Override
    public void initListeners() {
        // The false second argument turns off the banner's infinite loop, so the pages run from
        // the first URL to the last and the index from the intent maps straight to a list
        // position.
        banner.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Glide loads each page's URL into the holder's image view when the page is bound.
                GlideUtil.loadImage(context, data, holder.imageView);
            }
        }, false);
        // Jumps to the requested page without a scroll animation; with no BANNER_INDEX extra this
        // is page 0.
        banner.setCurrentItem(index, false);
        banner.setOnBannerListener((data, position) -> finish());
    }
}
