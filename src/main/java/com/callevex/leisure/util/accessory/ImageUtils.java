/*
 * Decodes in two passes. The first reads only the bounds to pick a power-of-two sample size, and
 * the second decodes at that size. The result is written as JPEG at quality 80 to destPath, and
 * the method returns that path, or null when decoding or writing fails.
 */
package com.callevex.leisure.util.accessory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片: 长边缩到 1280 像素以内, 存为 JPEG
 */
public class ImageUtils {

    public static final int MAX_SIZE = 1280;

    public static String getImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // For 4000 by 3000, both 4000 and 2000 exceed 1280 but 1000 does not, so sample becomes 4
        // and the decode comes out at about 1000 by 750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // A missing or unreadable source returns null here.
        if (bitmap == null) {
            return null;
        }
        File dest = new File(destPath);
        // Creates any missing parent folders so that the output stream can open.
        dest.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return destPath;
    }
}
