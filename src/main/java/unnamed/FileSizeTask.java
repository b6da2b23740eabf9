/*
 * Fetches a remote file's size on a background thread and hands a display label to a listener on
 * the UI thread. doInBackground reads the reported length of the first URL and formats it, and
 * onPostExecute passes that label, which may be null, to the listener given at construction.
 */
package unnamed;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads the Content-Length of the first URL in the background and passes the formatted label, or
 * null on any failure or a missing length, to the listener on the UI thread.
 */
public class FileSizeTask extends AsyncTask<String, Void, String> {

    private SizeListener listener;

    public FileSizeTask(SizeListener listener){
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... strings) {
        return fetchSizeLabel(strings);
    }

    @Override
    protected void onPostExecute(String fileSize) {
        notifyResult(fileSize);
    }

    protected String fetchSizeLabel(String... fileUrls) {
        // Only the first URL is read, and any further ones are ignored.
        return fetchContentSize(fileUrls[0]);
    }

    protected void notifyResult(String fileSize) {
        listener.onPost(fileSize);
    }

    private String fetchContentSize(String fileUrl){
        try {
            URL myFileUrl = new URL(fileUrl);
            URLConnection conn = myFileUrl.openConnection();
            conn.connect();
            int size = conn.getContentLength();
            ((HttpURLConnection) conn).disconnect();
            // getContentLength gives -1 when the server reports no length, and that maps to null.
            return size < 0 ? null : formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String formatSize(float size){
        float kb = size / 1024;
        // Sizes over 1024 KiB are labelled in MB, so 2,097,152 bytes gives 2048 KiB and "2.00MB".
        // Smaller sizes are divided by 1000, so 500,000 bytes gives "500.00kB".
        if(kb >1024f){
            return String.format("%.2f", (kb / 1024f)) + "MB";
        }
        return String.format("%.2f", (size / 1000f)) + "kB";
    }

    public interface SizeListener{
        public void onPost(String result);
    }
}
