/*
 * Splits text on single spaces and keeps, in order, each word that java.net.URL accepts. Any limit
 * other than 1, such as the 0 from extractUrls, keeps every match.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayList;

public class UrlExtractor {

    public static ArrayList<String> extractUrls(String text) {
        return extractUrlsWithLimit(text, 0);
    }

    public static ArrayList<String> extractUrlsWithLimit(String text, int limit) {
        ArrayList<String> containedUrls = new ArrayList<>();
        String[] words = text.split(" ");

        for (String word : words) {
            try {
                URL url = new URL(word);
                containedUrls.add(url.toString());
            } catch (Exception ignored) {
            }

            // A limit of 1 stops at the first URL found
            if (limit == 1 && containedUrls.size() > 0) {
                break;
            }
        }

        return containedUrls;
    }
}
