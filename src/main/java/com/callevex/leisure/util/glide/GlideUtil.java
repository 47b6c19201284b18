/*
 * Loads URLs into image views with Glide in three forms: plain, circle-cropped, or center-cropped
 * with rounded corners.
 */
package com.callevex.leisure.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.callevex.leisure.util.AppUtils;

/**
 * 图片加载 (Glide)
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * 圆角图片, radius 单位 dp
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first so the corners are cut on the already cropped image; radius is in
        // dp and goes through AppUtils.dip2px because RoundedCorners takes pixels.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dip2px(radius)))
                .into(imageView);
    }
}
