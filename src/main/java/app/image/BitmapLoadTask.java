/*
 * Downloads one image with a plain HTTP GET off the main thread and decodes it into a Bitmap. The
 * result is handed to a listener on the main thread in onPostExecute. A non-200 response, an I/O
 * failure, a bad URL or undecodable data all yield null. Failures are only printed, so the
 * listener must handle a null bitmap.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {
    public OnBitmapLoadListener listener;
    public BitmapLoadTask(OnBitmapLoadListener listener) {
        this.listener = listener;
    }
    @Override
    public Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Reading the response code performs the request; any status other than 200 skips
            // decoding and returns null.
            int responsecode = connection.getResponseCode();
            if (responsecode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                // decodeStream returns null when the bytes are not an image it can decode.
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream before disconnecting, and prints any failure during cleanup
            // instead of throwing it.
            try {
                if (is != null) {
                    is.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    @Override
    public void onPostExecute(Bitmap bitmap	) {
        super.onPostExecute(bitmap);
        // Always called, including with null, on the main thread after the background work
        // finishes.
        listener.onBitmapLoaded(bitmap);
    }

    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
