/*
 * Turns a string into a square QR code Bitmap. Plain codes go through the shared BarcodeEncoder,
 * built once in the static block. Codes with a logo are encoded as a BitMatrix and the scaled logo
 * is painted over its center. Each public overload fixes the size, margin and optional logo and
 * hands off; both logo overloads end in createQRCodeWithLogo. A WriterException is printed and the
 * method returns null, so callers must check for null. IMAGE_HALFWIDTH is static state that each
 * logo call rewrites before using it.
 */
package com.callevex.leisure.util.zxing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Hashtable;

public class ZxingUtils {
    /**
     * Half the side, in pixels, of the square the logo covers; createQRCodeWithLogo sets it to
     * size/10 before drawing.
     */
    private static int IMAGE_HALFWIDTH = 50;//宽度值，影响中间图片大小
    private static BarcodeEncoder barcodeEncoder;
    static {
        barcodeEncoder = new BarcodeEncoder();
    }

    /**
     * 简单调用生成二维码，宽高为500
     *
     * @param contents 内容
     */
    public static Bitmap createQRCode(String contents) {
        // Fixed 500 by 500 pixels with the encoder's default hints; null comes back if encoding
        // fails.
        Bitmap bitmap = null;
        try {
            //创建二维码
            bitmap = barcodeEncoder.encodeBitmap(contents, BarcodeFormat.QR_CODE, 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 生成二维码并添加logo，logo会根据size的大小自适应.
     * Android二维码生成带中间logo图的，实现的原理也是叠加。
     *
     * @param size 二维码的宽高
     * @param margin 边距,小于0时为1
     */
    private static Bitmap createQRCodeWithLogo(String contents, int size,
                                              Bitmap logoBitmap, int margin) {
        Bitmap bitmap = null;
        try {
            // The logo scales with the code: size 500 gives a half-width of 50, so the logo covers
            // about a 100 by 100 square, a fifth of the width.
            IMAGE_HALFWIDTH = size/10;
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            // Level H is the highest error correction level, which lets scanners rebuild the
            // modules hidden under the logo.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置误差等级为高
            hst.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin); // 设置边距为默认或自定义
            QRCodeWriter writer = new QRCodeWriter();

            BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, size, size,  hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int centerx = width / 2;
            int centery = height / 2;

            Matrix m = new Matrix();
            // These scale factors stretch the logo to 2*IMAGE_HALFWIDTH on each side; a 200 by 200
            // logo with half-width 50 gets 0.5 on both axes.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            //将logo图片按martix设置的信息缩放
            logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                    logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);

            // One ARGB value per pixel, row by row, size by size, matching the setPixels
            // call below.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The bounds are strict: with size 500 the center is 250, so x and y run from
                    // 201 to 299 and read logo pixels 1 to 99, which leaves the logo's first row
                    // and column unused.
                    if (x > centerx - IMAGE_HALFWIDTH && x < centerx + IMAGE_HALFWIDTH
                            && y > centery - IMAGE_HALFWIDTH && y < centery + IMAGE_HALFWIDTH) {//该位置用于存放图片信息
                        //记录图片每个像素信息
                        pixels[y * width + x] = logoBitmap.getPixel(x - centerx + IMAGE_HALFWIDTH, y - centery + IMAGE_HALFWIDTH);
                    } else {
                        // Outside the logo square, set modules become opaque black and clear ones
                        // opaque white.
                        if (matrix.get(x, y)) {
                            pixels[y * size + x] = 0xff000000;//设置每个像素颜色
                        }
                        else {
                            pixels[y * size + x] = 0xffffffff;//设置每个像素颜色
                        }
                    }
                }
            }

            bitmap =
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride size copy the array row by row into the new bitmap.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 生成二维码
     *
     * @param size 二维码的宽高
     */
    public static Bitmap createQRCode(String contents, int size) {
        Bitmap bitmap = null;
        try {
            bitmap = barcodeEncoder.encodeBitmap(contents, BarcodeFormat.QR_CODE, size, size);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 生成二维码
     *
     * @param size 二维码的宽高
     * @param margin 边距,小于0时为1
     */
    public static Bitmap createQRCode(String contents, int size, int margin) {
        Bitmap bitmap = null;
        try {
            HashMap<EncodeHintType, Object> hashMap = new HashMap<>();
            // Negative margins are clamped to 1; the value is the quiet zone width passed to the
            // encoder.
            hashMap.put(EncodeHintType.MARGIN, (margin < 0 ? 1 : margin));
            bitmap = barcodeEncoder.encodeBitmap(contents, BarcodeFormat.QR_CODE, size, size, hashMap);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * 生成二维码并添加logo，logo会根据size的大小自适应,边距默认为1
     *
     * @param size 二维码的宽高
     */
    public static Bitmap createQRCode(String contents, int size,
                                     Bitmap logoBitmap) {

        // Uses a fixed margin of 1 for the logo variant that takes no margin argument.
        return createQRCodeWithLogo(contents, size, logoBitmap, 1);

    }

    /**
     * 这个方法是，生成二维码，有一定偏移容错，如果二维码上有logo图
     *
     * @param size 二维码的宽高
     * @param margin 边距,小于0时为1
     */
    public static Bitmap createQRCode(String content, int size,
                                     Bitmap logoBitmap, int margin) {

        return createQRCodeWithLogo(content, size, logoBitmap, margin);

    }

}
