/*
 * with() returns Glide's RequestManager for the context as it is, so loading, caching and
 * lifecycle handling are all Glide's.
 */
package image.load.api;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image loading for the QY SDK's views, onto Glide: {@code ImageLoader.with(context).load(url).into(view)}.
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
