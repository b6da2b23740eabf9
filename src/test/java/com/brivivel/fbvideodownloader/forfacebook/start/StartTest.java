/*
 * Covers the first launch and what follows it. The launcher splash either shows a start view and a
 * policy link or, once STATUS_LOGIN is set, goes straight to main. The four tip pages end in main
 * unless they were opened from main. The paste tutorial closes itself. The ad-trigger screen
 * toasts and closes when no ad is available, and premium users get no trigger.
 */
package com.brivivel.fbvideodownloader.forfacebook.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.AdTriggerActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.SplashActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.TipActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.TutorialPasteUrlActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip1Fragment;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip2Fragment;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip3Fragment;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip4Fragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.TutorialPageFourFragment;
import unnamed.TutorialPageOneFragment;
import unnamed.TutorialPageThreeFragment;
import unnamed.TutorialPageTwoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1 (start), 2 (intro tips, paste tutorial) and 12 (ad trigger). */
public class StartTest extends AppTest {

    /** Splash as Android starts it: the manifest's launcher intent. */
    private SplashActivity launch() {
        // Asks the package manager for this package's launcher activity, so the test fails if the
        // manifest names another one. It then starts splash with that same intent.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);
        return start(SplashActivity.class, main);
    }

    /**
     * The current page is the first fragment that has a view and a set user-visible hint; null
     * when no fragment matches.
     */
    private static Class<?> page(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** Checks each page and its label, tapping Next up to the last page; returns the button. */
    private static TextView pageThrough(Activity activity, Class<?>... pages) {
        // Page i is reached after i clicks on the button. Every page but the last shows one label
        // and the last shows another, so the returned button is left on the last page.
        TextView next = activity.findViewById(R.id.ki);
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {
                click(next);
            }
            assertEquals(pages[i], page(activity));
            int label = i == pages.length - 1 ? R.string.fi : R.string.fj;
            assertEquals(activity.getString(label), next.getText().toString());
        }
        return next;
    }

    private static TextView tips(Activity activity) {
        return pageThrough(activity, Tip1Fragment.class, Tip2Fragment.class, Tip3Fragment.class, Tip4Fragment.class);
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsStartAndPrivacyLinkThenTips() throws Exception {
        SplashActivity splash = launch();
        ImageView background = splash.findViewById(R.id.dp);
        // The background image is checked with waitFor rather than at once, and only then are the
        // other views checked.
        waitFor("the background image", () -> background.getDrawable() != null);
        assertTrue(shown(splash.findViewById(R.id.bb)));
        assertTrue(shown(splash.findViewById(R.id.er)));

        // The policy link opens its URL without finishing splash.
        click(splash.findViewById(R.id.b2));
        Intent policy = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy_url)), policy.getData());
        assertFalse(splash.isFinishing());

        // Going on from splash opens tips without ACTIVITY_SETTING and finishes splash.
        click(splash.findViewById(R.id.bb));
        Intent tips = nextStarted(splash);
        assertStarted(TipActivity.class, tips);
        assertFalse(tips.hasExtra("ACTIVITY_SETTING"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // With STATUS_LOGIN true there is no start view: splash opens main and finishes.
        Hawk.put("STATUS_LOGIN", true);
        SplashActivity splash = launch();
        assertStarted(MainActivity.class, nextStarted(splash));
        assertTrue(splash.isFinishing());
        assertFalse(shown(splash.findViewById(R.id.bb)));
    }

    @Test
    public void tipsEndInMain() {
        TipActivity tip = start(TipActivity.class);
        // Clicking the returned button on the last tip starts main and finishes tips.
        click(tips(tip));
        assertStarted(MainActivity.class, nextStarted(tip));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void tipsFromMainsTutorialButtonJustClose() {
        // After grantStorage, tips opened from main's view start nothing at the end and just
        // finish.
        grantStorage();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ba));
        TipActivity tip = start(TipActivity.class, nextStarted(main));
        click(tips(tip));
        assertNull(nextStarted(tip));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void pasteTutorialEndsWhereItCameFrom() {
        // The tutorial's last page closes it without starting anything, so the user returns to
        // whatever opened it.
        TutorialPasteUrlActivity tutorial = start(TutorialPasteUrlActivity.class);
        click(pageThrough(tutorial, TutorialPageOneFragment.class, TutorialPageTwoFragment.class,
                TutorialPageThreeFragment.class, TutorialPageFourFragment.class));
        assertNull(nextStarted(tutorial));
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void triggerWithNoAdShowsToastAndCloses() {
        // For a free user the trigger view is shown. The activity it starts shows the toast and
        // finishes.
        MainActivity main = start(MainActivity.class);
        assertTrue(shown(main.findViewById(R.id.bm)));
        click(main.findViewById(R.id.bm));
        Intent intent = nextStarted(main);
        assertStarted(AdTriggerActivity.class, intent);
        AdTriggerActivity trigger = start(AdTriggerActivity.class, intent);
        assertEquals(app.getString(R.string.ag), ShadowToast.getTextOfLatestToast());
        assertTrue(trigger.isFinishing());
    }

    @Test
    public void premiumUserHasNoTrigger() {
        // Premium is bought through one main instance, and a second instance hides the trigger.
        // Starting the trigger screen directly then finishes it without any toast.
        buyPremium(start(MainActivity.class));
        MainActivity main = start(MainActivity.class);
        assertFalse(shown(main.findViewById(R.id.bm)));
        AdTriggerActivity trigger = start(AdTriggerActivity.class);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(trigger.isFinishing());
    }
}
