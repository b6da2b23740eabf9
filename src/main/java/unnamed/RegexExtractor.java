/*
 * Runs a regex over text and returns the chosen group from the first match, or from every match in
 * order. Each result is passed through HtmlEntityDecoder.decode, and the pattern is compiled again
 * on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexExtractor {

    public static String extractGroup(String content, String regex, int group) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);

        String result = "";

        boolean matchFound = matcher.find();
        if (matchFound) {
            // A group number above the pattern's group count throws IndexOutOfBoundsException. A
            // group that took no part in the match gives null, which still goes to decode.
            result = matcher.group(group);
        }

        result = HtmlEntityDecoder.decode(result);

        return result;
    }

    public static List<String> extractAllGroups(String content, String regex, int group) {
        List<String> urlList = new ArrayList<>();

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            String url = matcher.group(group);
            url = HtmlEntityDecoder.decode(url);

            urlList.add(url);
        }

        return urlList;
    }
}
