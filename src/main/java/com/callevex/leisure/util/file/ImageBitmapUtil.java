/*
 * Saves a bitmap into the system gallery under a timestamped title, then toasts msg on success or
 * the failure text when insertImage returns null.
 */
package com.callevex.leisure.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.callevex.leisure.util.ToastUtil;

/**
 * 把图片存进系统相册
 */
public class ImageBitmapUtil {

    public static void saveBitmap2file(Bitmap bitmap, Context context, String msg) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "invite_" + System.currentTimeMillis(), null);
        ToastUtil.showShortToast(context, uri != null ? msg : "保存失败");
    }
}
