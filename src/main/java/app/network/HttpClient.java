/*
 * Performs GET requests against a fixed HTTP base address and delivers the outcome to a
 * ResponseListener on the thread that owns handler. get hands fetch to TaskRunner. fetch builds
 * the query string, reads a 200 body into memory, and posts either deliverResult with the body or
 * deliverError with an IOException, so any non-200 status or I/O failure becomes ErrorMessage
 * 19001 carrying the exception text.
 */
package app.network;

import android.os.Handler;

import app.init.TaskRunner;
import app.error.ErrorMessage;
import cyberen.callback.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpClient {
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this client. Construction fails on a thread without a Looper.
     */
    public final Handler handler = new Handler();

    public static void deliverResult(ResponseListener listener, ByteArrayOutputStream output) {
        // Decodes the buffered bytes with the platform default charset.
        listener.onResult(output.toString());
    }

    public static void deliverError(ResponseListener listener, IOException e) {
        // For a 404 status the message is java.io.IOException: HTTP 404.
        listener.onError(new ErrorMessage(19001, e.toString()));
    }

    // Sends a GET request and posts the response body or the I/O error to the handler's thread.
    private void fetch(String url, Map params, ResponseListener callback) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            StringBuilder urlNameBuilder = new StringBuilder("http://sdk-server.example:8089");
            urlNameBuilder.append(url);
            urlNameBuilder.append("?");
            Set entrySet = params.entrySet();
            for (Iterator it = entrySet.iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                // Keys must be Strings, or the cast throws ClassCastException. Only IOException is
                // caught below, so that exception leaves fetch and no callback is posted.
                urlNameBuilder.append((String) entry.getKey());
                urlNameBuilder.append("=");
                urlNameBuilder.append(entry.getValue());
                urlNameBuilder.append("&");
            }
            String urlText = urlNameBuilder.toString();
            // For example, {appId=a, userId=u} builds ...?appId=a&userId=u&, which is trimmed to
            // ...?appId=a&userId=u (order follows the map's iteration). An empty map leaves a
            // trailing '?'.
            if (urlText.endsWith("&")) {
                urlText = urlText.substring(0, urlText.length() - 1);
            }
            URL requestUrl = new URL(urlText);
            urlConnection = (HttpURLConnection) requestUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setRequestProperty("connection", "Keep-Alive");
            urlConnection.setConnectTimeout(5000);

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[128];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                bos.flush();

                // With a null callback the body is still read, then discarded.
                if (callback != null) {
                    // bos is closed in finally before the posted task runs. This is harmless
                    // because closing a ByteArrayOutputStream has no effect on its contents.
                    ByteArrayOutputStream result = bos;
                    handler.post(() -> deliverResult(callback, result));
                }
            } else if (callback != null) {
                // A non-200 status such as 500 becomes an IOException with text HTTP 500 and is
                // delivered like a network failure.
                final IOException error = new IOException("HTTP " + urlConnection.getResponseCode());
                handler.post(() -> deliverError(callback, error));
            }
        } catch (final IOException e) {
            if (callback != null) {
                handler.post(() -> deliverError(callback, e));
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


    public void get(final String url, final Map<String, Object> params, final ResponseListener callback) {
        // fetch blocks on the connection, so it runs as a TaskRunner task. The listener still runs
        // on handler's thread, whichever thread TaskRunner uses.
        TaskRunner.getInstance().execute(() -> fetch(url, params, callback));
    }
}
