/*
 * Checks duration formatting, site-link detection, URL extraction from free text and the
 * language-name lookup, using plain inputs and expected outputs. Robolectric only provides the
 * runner.
 */
package com.brivivel.fbvideodownloader.forfacebook.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.LanguageCodeMapper;
import unnamed.LanguageConfig;
import unnamed.UrlExtractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the start, list and paste jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    @Test
    public void durationIsMinutesSecondsUnderAnHour() {
        // Input is seconds: 125 is 2 min 5 s, written 02:05. From 3600 on an unpadded hour field
        // leads, so 43209 is 12 h 0 min 9 s, written 12:00:09.
        assertEquals("00:00", AppUtils.formatDuration(0));
        assertEquals("02:05", AppUtils.formatDuration(125));
        assertEquals("59:59", AppUtils.formatDuration(3599));
        assertEquals("1:00:00", AppUtils.formatDuration(3600));
        assertEquals("1:02:05", AppUtils.formatDuration(3725));
        assertEquals("12:00:09", AppUtils.formatDuration(43209));
    }

    @Test
    public void onlyHttpsLinksOfTheSiteCount() {
        // Only https on the bare, www and m hosts counts. A look-alike host or text before the
        // link is rejected, so the whole string must be the link.
        assertTrue(AppUtils.isFacebookUrl("https://www.facebook.com/clip"));
        assertTrue(AppUtils.isFacebookUrl("https://facebook.com/clip"));
        assertTrue(AppUtils.isFacebookUrl("https://m.facebook.com/clip"));
        assertFalse(AppUtils.isFacebookUrl("http://www.facebook.com/clip"));
        assertFalse(AppUtils.isFacebookUrl("https://www.youtube.com/clip"));
        assertFalse(AppUtils.isFacebookUrl("https://facebook.com.example.org/clip"));
        assertFalse(AppUtils.isFacebookUrl("see https://www.facebook.com/clip"));
    }

    @Test
    public void urlsAreTakenFromTextUpToTheLimit() {
        String text = "look at https://www.facebook.com/clip and www.x.org then https://m.facebook.com/b";
        assertEquals(Arrays.asList("https://www.facebook.com/clip"), UrlExtractor.extractUrlsWithLimit(text, 1));
        assertEquals(Arrays.asList("https://www.facebook.com/clip", "https://m.facebook.com/b"),
                UrlExtractor.extractUrlsWithLimit(text, 0));
        assertTrue(UrlExtractor.extractUrls("no link here").isEmpty());
    }

    @Test
    public void everyListedLanguageMapsBackToItsCode() {
        // Each of the six names maps back to its key, and an unknown name falls back to en.
        assertEquals(6, LanguageConfig.languageNames.size());
        for (Map.Entry<String, String> language : LanguageConfig.languageNames.entrySet()) {
            assertEquals(language.getKey(), LanguageCodeMapper.toLanguageCode(language.getValue()));
        }
        assertEquals("en", LanguageCodeMapper.toLanguageCode("Klingon"));
    }
}
