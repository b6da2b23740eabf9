/*
 * Checks the helpers the download jobs rely on: HTML entity decoding, regex group extraction,
 * turning page text into a DownloadItem through a SelectionListener, size labels from two fetch
 * tasks, and the natural order of VideoCrawInfo. The item and size tests read the served files
 * under files/ and wait for their background results with waitFor.
 */
package com.brivivel.fbvideodownloader.forfacebook.download;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.model.VideoCrawInfo;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.DownloadItem;
import unnamed.FileSizeTask;
import unnamed.HtmlEntityDecoder;
import unnamed.RegexExtractor;
import unnamed.SelectionListener;
import unnamed.SizeFetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the download jobs rest on: page text, links, sizes and their order. */
public class LinkRulesTest extends AppTest {
    private static final String SITE_URL = "https://www.facebook.com/";

    @Test
    public void entitiesAreDecodedOnceAndUnknownOnesKept() {
        assertEquals("a & b < c > \"d\" 'e'\u00a0", HtmlEntityDecoder.decode("a &amp; b &lt; c &gt; &quot;d&quot; &apos;e&apos;&nbsp;"));
        // Numeric entities are read in decimal and in hex with x or X. &#36; and &#92; give $ and
        // a backslash, the two characters that Java regex replacement text treats as special.
        assertEquals("A\u00e9B$\\", HtmlEntityDecoder.decode("&#65;&#xe9;&#X42;&#36;&#92;"));
        // Decoding is a single pass: &amp;amp; yields &amp; and not &. Unknown names, a lone & and
        // "& ;" are left unchanged.
        assertEquals("&copy; &bogus; & ; &amp;", HtmlEntityDecoder.decode("&copy; &bogus; & ; &amp;amp;"));
        assertNull(HtmlEntityDecoder.decode(null));
    }

    @Test
    public void extractorGivesFirstOrAllMatchesDecoded() {
        String page = "<a href=\"v?a=1&amp;b=2\"><a href=\"w\"><a href=\"v?a=1&amp;b=2\">";
        String href = "href=\"([^\"]*)\"";
        // Only the first match is returned, with its &amp; decoded. When nothing matches the
        // result is the empty string, not null.
        assertEquals("v?a=1&b=2", RegexExtractor.extractGroup(page, href, 1));
        assertEquals("", RegexExtractor.extractGroup(page, "src=\"([^\"]*)\"", 1));
        // All matches are kept in page order, duplicates included. When nothing matches the result
        // is an empty list.
        assertEquals(Arrays.asList("v?a=1&b=2", "w", "v?a=1&b=2"), RegexExtractor.extractAllGroups(page, href, 1));
        assertEquals(Collections.emptyList(), RegexExtractor.extractAllGroups(page, "src=\"([^\"]*)\"", 1));
    }

    @Test
    public void onlyATextWithAVideoPageLinkGivesAnItem() throws Exception {
        List<DownloadItem> items = new ArrayList<>();
        int[] starts = {0};
        SelectionListener listener = new SelectionListener() {
            @Override
            public void onDecodeStart() {
                starts[0]++;
            }

            @Override
            public void onDecodeSuccess(DownloadItem item, boolean selected) {
                items.add(item);
            }
        };
        // the pages are read one after another, so the item of the last text comes last
        new HtmlEntityDecoder().decode(listener, "home " + SITE_URL);
        new HtmlEntityDecoder().decode(listener, "no link in here");
        new HtmlEntityDecoder().decode(listener, "see " + SITE_URL + "clip now");
        // onDecodeStart fires for each text, with a link or without one. Only the clip address
        // yields an item; the bare home address yields none.
        assertEquals(3, starts[0]);
        waitFor("the clip", () -> !items.isEmpty());
        // idle() after the first item lets any late result arrive, so a second item would fail the
        // size check below.
        idle();
        assertEquals(1, items.size());
        DownloadItem clip = items.get(0);
        assertEquals("clip", clip.getTitle());
        assertEquals(SITE_URL + "files/clip.jpg", clip.getThumbnailUrl());
        // The HD file is listed before the SD file, and the item's url is the first of the two.
        assertEquals(Arrays.asList(SITE_URL + "files/clip_hd.mp4", SITE_URL + "files/clip.mp4"), clip.getFormats());
        assertEquals(SITE_URL + "files/clip_hd.mp4", clip.getUrl());
    }

    @Test
    public void sizeLabelsTurnToMbAbove1024Kb() throws Exception {
        writeFile(new File(SITE, "rules_1024k.bin"), 1024 * 1024);
        writeFile(new File(SITE, "rules_1025k.bin"), 1025 * 1024);
        Map<String, String> labels = new TreeMap<>();
        for (String file : new String[]{"clip.mp4", "rules_1024k.bin", "rules_1025k.bin", "clip_hd.mp4"}) {
            // Both tasks size each file. Keys end in sd or task, so the TreeMap keeps all eight
            // results apart.
            new SizeFetcher(size -> labels.put(file + " sd", size)).execute(SITE_URL + "files/" + file);
            new FileSizeTask(size -> labels.put(file + " task", size)).execute(SITE_URL + "files/" + file);
        }
        waitFor("eight sizes", () -> labels.size() == 8);
        Map<String, String> expected = new TreeMap<>();
        // clip.mp4 is 307200 bytes: SizeFetcher divides by 1024 to get 300.00KB, and FileSizeTask
        // divides by 1000 to get 307.20kB.
        expected.put("clip.mp4 sd", "300.00KB");
        expected.put("clip.mp4 task", "307.20kB");
        // At exactly 1024 × 1024 = 1048576 bytes both tasks stay in kilobytes (1024.00KB and
        // 1048.58kB). At 1025 × 1024 = 1049600 bytes both switch to 1.00MB, which is 1049600 /
        // 1048576.
        expected.put("rules_1024k.bin sd", "1024.00KB");
        expected.put("rules_1024k.bin task", "1048.58kB");
        expected.put("rules_1025k.bin sd", "1.00MB");
        expected.put("rules_1025k.bin task", "1.00MB");
        expected.put("clip_hd.mp4 sd", "3.00MB");
        expected.put("clip_hd.mp4 task", "3.00MB");
        assertEquals(expected, labels);
    }

    @Test
    public void biggerSizeFirstWithKbConvertedElseByResolution() {
        List<VideoCrawInfo> bySize = new ArrayList<>(Arrays.asList(info("", "900.00KB"), info("", "1.20MB"),
                info("", "2048.00kB"), info("", "2.50MB")));
        // Sizes sort largest first with kB converted, so 2048.00kB counts as 2 MB and lands
        // between 2.50MB and 1.20MB.
        Collections.sort(bySize);
        assertEquals(Arrays.asList("2.50MB", "2048.00kB", "1.20MB", "900.00KB"), sizes(bySize));

        // widths alone would give another middle entry, and no order at all would keep 2000x100
        List<VideoCrawInfo> byResolution = new ArrayList<>(Arrays.asList(info("640x360", ""),
                info("2000x100", ""), info("1280x720", "")));
        Collections.sort(byResolution);
        // The pixel counts are 230400 for 640x360, 200000 for 2000x100 and 921600 for 1280x720.
        // Ordering by pixel count, in either direction, puts 640x360 in the middle.
        assertEquals("640x360", byResolution.get(1).getResolution());
    }

    private static VideoCrawInfo info(String resolution, String size) {
        return new VideoCrawInfo(resolution, size, "");
    }

    private static List<String> sizes(List<VideoCrawInfo> infos) {
        List<String> sizes = new ArrayList<>();
        for (VideoCrawInfo info : infos) {
            sizes.add(info.getSize());
        }
        return sizes;
    }
}
