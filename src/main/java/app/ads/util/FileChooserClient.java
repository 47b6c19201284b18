/*
 * Lets a WebView page's file input open the system content picker for any openable file, holding
 * the page's callback for the chosen result.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <> WebView处理文件上传的WebChromeClient </>
 */
public class FileChooserClient extends WebChromeClient {

    public Activity activity;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    public FileChooserClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Kept so the picked Uri array can be handed back later; because this method returns true,
        // WebView waits for that callback to be invoked.
        uploadMessageArray = filePathCallback;
        Intent openableIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openableIntent.addCategory(Intent.CATEGORY_OPENABLE);
        openableIntent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(openableIntent, "File Chooser"), 1);
        return true;
    }
}
