/*
 * Drives camera and gallery picking for one Activity and turns the results into file paths, with
 * an optional crop step. showDialog must run before a camera result is read, because it creates
 * the cameraFile that request code 1 resolves to. When crop is on, getPicture starts the crop, and
 * the final path arrives only with the later result for code 3. Files live under IMAGE_CACHE_PATH
 * and are shared with other apps through FileProvider URIs.
 */
package com.callevex.leisure.util.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import app.dialog2.PhotoPickerDialog;

/**
 * 拍照或从相册选图。请求码: 1 拍照, 2 相册, 3 裁剪
 */
public class TackPicturesUtil {

    public static final String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "leisure";

    public Activity activity;
    public File cameraFile;
    public File cropFile;

    public TackPicturesUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requests both permissions together, with request code 100, as soon as one is missing; from a
     * non-Activity context nothing is requested.
     */
    public static void checkPermission(Context context) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, permissions, 100);
                return;
            }
        }
    }

    /**
     * 弹出拍照/相册选择框
     */
    public void showDialog(Context context) {
        // The folder is created on demand and the camera file name is timestamped, so each opening
        // gets a new target.
        File dir = new File(IMAGE_CACHE_PATH);
        dir.mkdirs();
        cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        new PhotoPickerDialog(activity, getUri(cameraFile)).show();
    }

    private Uri getUri(File file) {
        // getUriForFile throws when no FileProvider is declared for this
        // package-name-plus-".fileprovider" authority.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /**
     * 取 onActivityResult 返回的图片路径, 取消或失败时为 null; crop 为 true 时先裁剪 (结果随请求码 3 返回)
     */
    public String getPicture(int requestCode, int resultCode, Intent data, boolean crop) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        String path = null;
        if (requestCode == 1) {
            path = cameraFile == null ? null : cameraFile.getAbsolutePath();
        } else if (requestCode == 2 && data != null && data.getData() != null) {
            path = queryPath(data.getData());
        } else if (requestCode == 3) {
            // A crop result returns the stored crop path directly and never starts a second crop,
            // even when crop is true.
            return cropFile == null ? null : cropFile.getAbsolutePath();
        }
        if (path == null || !crop) {
            return path;
        }
        cropFile = new File(IMAGE_CACHE_PATH, "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUri(new File(path)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(cropFile));
        activity.startActivityForResult(intent, 3);
        // null here means the crop is pending, not that picking failed.
        return null;
    }

    private String queryPath(Uri uri) {
        // file URIs already carry the path; content URIs are looked up through the media DATA
        // column, and try-with-resources closes the cursor.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
