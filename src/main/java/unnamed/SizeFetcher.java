/*
 * Looks up a remote file's size off the main thread and hands a readable string to a listener. The
 * background step connects to the address, reads the reported content length and formats it. The
 * result, or null, then goes to the listener's onPost on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class SizeFetcher extends AsyncTask<String, Void, String> {

    private SizeListener listener;

    public SizeFetcher(SizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchSizeInBackground(params);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverSize(s);
    }

    protected String fetchSizeInBackground(String... params) {
        // Only the first parameter is used; any others are ignored.
        return fetchFileSize(params[0]);
    }

    protected void deliverSize(String s) {
        listener.onPost(s);
    }


    /**
     * Returns null on any exception, and when the server sends no length.
     */
    static String fetchFileSize(String address) {
        try {
            URL url = new URL(address);
            URLConnection con = url.openConnection();

            con.connect();

            int size = con.getContentLength();
            ((HttpURLConnection) con).disconnect();
            // getContentLength returns -1 when the length is unknown, which maps to null here.
            return size < 0 ? null : formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static String formatSize(float size) {
        // Example: 1536 bytes gives 1.5, so "1.50KB". 3145728 bytes gives 3072, above 1024, so
        // "3.00MB". Exactly 1048576 bytes stays "1024.00KB" because the test is strict.
        float s = size / 1024;
        if (s > 1024) {
            s /= 1024;
            return String.format("%.2f", s) + "MB";
        }
        return String.format("%.2f", s) + "KB";
    }

    public interface SizeListener {
        void onPost(String size);
    }

}
