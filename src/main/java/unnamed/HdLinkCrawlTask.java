package unnamed;

import android.os.AsyncTask;

import com.brivivel.fbvideodownloader.forfacebook.model.VideoCrawInfo;

/**
 * Fetches a video's page by its id and finds the HD and audio links with their sizes. The
 * listener is called on the main thread.
 */
public class HdLinkCrawlTask extends AsyncTask<String, Void, VideoCrawInfo[]> {

    public interface Listener {
        void onStart();

        void onSuccess(VideoCrawInfo hd, VideoCrawInfo audio);

        void onFailure();
    }

    private final Listener listener;

    public HdLinkCrawlTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    /**
     * Returns null when the page can't be had or has no HD link; the audio entry is null when the
     * page has no audio link.
     */
    @Override
    protected VideoCrawInfo[] doInBackground(String... videoIds) {
        try {
            String page = HtmlEntityDecoder.fetchPage("https://www.facebook.com/" + videoIds[0]);
            String hdLink = RegexExtractor.extractGroup(page, String.format(HtmlEntityDecoder.SOURCE_REGEX, "hd"), 1);
            if (hdLink.isEmpty()) {
                return null;
            }
            String audioLink = RegexExtractor.extractGroup(page, String.format(HtmlEntityDecoder.SOURCE_REGEX, "audio"), 1);
            VideoCrawInfo hd = new VideoCrawInfo("HD", SizeFetcher.fetchFileSize(hdLink), hdLink);
            VideoCrawInfo audio = audioLink.isEmpty() ? null
                    : new VideoCrawInfo("Audio", SizeFetcher.fetchFileSize(audioLink), audioLink);
            return new VideoCrawInfo[]{hd, audio};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(VideoCrawInfo[] result) {
        if (result == null) {
            listener.onFailure();
        } else {
            listener.onSuccess(result[0], result[1]);
        }
    }
}
