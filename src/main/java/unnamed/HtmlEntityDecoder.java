package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a video page: the static decode turns a page's HTML entities back into text, and the
 * instance decode fetches the page of the first link in a text and hands its video over as a
 * DownloadItem.
 */
public class HtmlEntityDecoder {
    private static final Pattern ENTITY = Pattern.compile("&(#[xX][0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");
    private static final Map<String, String> NAMED = new HashMap<>();

    static {
        NAMED.put("amp", "&");
        NAMED.put("lt", "<");
        NAMED.put("gt", ">");
        NAMED.put("quot", "\"");
        NAMED.put("apos", "'");
        NAMED.put("nbsp", "\u00a0");
    }

    static final String TITLE_REGEX = "<meta property=\"og:title\" content=\"([^\"]*)\"";
    static final String IMAGE_REGEX = "<meta property=\"og:image\" content=\"([^\"]*)\"";
    static final String SOURCE_REGEX = "<source data-quality=\"%s\" src=\"([^\"]*)\"";

    /**
     * Named entities it knows and numeric ones are replaced; anything else is left as it is. A
     * null text stays null.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = ENTITY.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String entity = matcher.group(1);
            String replacement;
            if (entity.startsWith("#x") || entity.startsWith("#X")) {
                replacement = new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
            } else if (entity.startsWith("#")) {
                replacement = new String(Character.toChars(Integer.parseInt(entity.substring(1))));
            } else {
                replacement = NAMED.containsKey(entity) ? NAMED.get(entity) : matcher.group();
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Signals the start at once, then fetches the page of the first link in text off the main
     * thread. The listener gets an item on the main thread only when the page has a video.
     */
    public void decode(SelectionListener listener, String text) {
        ArrayList<String> urls = UrlExtractor.extractUrlsWithLimit(text, 1);
        listener.onDecodeStart();
        if (urls.isEmpty()) {
            return;
        }
        new PageTask(listener).execute(urls.get(0));
    }

    static String fetchPage(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new Exception("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    private static DownloadItem readItem(String page) {
        List<String> formats = RegexExtractor.extractAllGroups(page, String.format(SOURCE_REGEX, "hd"), 1);
        formats.addAll(RegexExtractor.extractAllGroups(page, String.format(SOURCE_REGEX, "sd"), 1));
        if (formats.isEmpty()) {
            return null;
        }
        DownloadItem item = new DownloadItem();
        item.setTitle(RegexExtractor.extractGroup(page, TITLE_REGEX, 1));
        item.setThumbnailUrl(RegexExtractor.extractGroup(page, IMAGE_REGEX, 1));
        item.setUrl(formats.get(0));
        item.setFormats(formats);
        return item;
    }

    private static class PageTask extends AsyncTask<String, Void, DownloadItem> {
        private final SelectionListener listener;

        PageTask(SelectionListener listener) {
            this.listener = listener;
        }

        @Override
        protected DownloadItem doInBackground(String... urls) {
            try {
                return readItem(fetchPage(urls[0]));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(DownloadItem item) {
            if (item != null) {
                listener.onDecodeSuccess(item, true);
            }
        }
    }
}
