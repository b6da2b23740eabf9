/*
 * Base for the Robolectric tests. Before each test it wipes and re-creates an external storage
 * folder and points the shadowed environment at it; the first test in the JVM also writes the
 * sample files and starts one VideoSiteServer over them, which stays up for the rest of the run.
 * After each test it makes the store reachable again and tears Glide down. The helpers drive the
 * main looper by hand, so a test must idle, click or waitFor before checking the results of posted
 * work.
 */
package com.brivivel.fbvideodownloader.forfacebook;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import unnamed.BillingManager;
import unnamed.PurchaseCallback;
import videosite.VideoSiteServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: a fixed external storage folder, the video-site stand-in on this machine (the
 * JVM maps the site's names to it, see the pom), and helpers to run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final File EXTERNAL = new File("target/test-external").getAbsoluteFile();
    /**
     * Matches the folder name AppConstants.downloadDir appends to the external storage directory.
     */
    protected static final File DOWNLOADS = new File(EXTERNAL, "FacebookVideos");
    protected static final File SITE = new File("target/test-site").getAbsoluteFile();
    /**
     * Static, so one server serves every test class in the JVM; it is started once and never
     * stopped here.
     */
    protected static VideoSiteServer site;

    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Wiping first means no downloads are left over from an earlier test; deleteTree also
        // copes with a folder that does not exist yet.
        deleteTree(EXTERNAL);
        EXTERNAL.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL.toPath());
        // site doubles as the started-once flag, so the sample files below are written only for
        // the first test.
        if (site == null) {
            SITE.mkdirs();
            // writeFile fills each file with size zero bytes, so 300 * 1024 gives a 307200-byte
            // clip and the HD clip is ten times larger at 3145728 bytes.
            writeFile(new File(SITE, "clip.mp4"), 300 * 1024);
            writeFile(new File(SITE, "clip_hd.mp4"), 3 * 1024 * 1024);
            writeFile(new File(SITE, "clip.mp3"), 200 * 1024);
            writeFile(new File(SITE, "clip.jpg"), 1024);
            writeFile(new File(SITE, "sdonly.mp4"), 100 * 1024);
            // bound where the hosts file (see the pom) puts the site's name
            site = new VideoSiteServer(SITE, new InetSocketAddress(InetAddress.getByName("www.facebook.com"), 443),
                    Paths.get("stubs/videosite/site.p12").toFile());
            site.start();
        }
    }

    @After
    public void resetStore() {
        // Reset so a test that made the store unreachable does not affect later ones.
        BillingClient.setStoreReachable(true);
        // Glide outlives each test's Application: a load cut off by a test's end would hold up
        // that image in later tests
        Glide.tearDown();
    }

    /**
     * Creates missing parent folders and overwrites any existing file with size zero bytes.
     */
    protected static void writeFile(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /**
     * Deletes depth first, since File.delete only removes an empty folder; listFiles returns null
     * for a plain file or a missing path, which ends the recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** A purchase the store confirms: the only way a user becomes premium. */
    protected void buyPremium(Activity activity) {
        // startPurchase's own listener sets the premium flag, so the callbacks here stay empty; a
        // test checks the result through isProUser or the screen.
        BillingClient.approveNextPurchase();
        BillingManager.startPurchase(activity, "hd_instant_downloader_monthly_trial", new PurchaseCallback() {
            @Override
            public void onSuccess(com.android.billingclient.api.Purchase purchase) {
            }

            @Override
            public void onFailure(String message, int errorCode) {
            }
        });
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that ends off the main thread. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, idling the looper each round so results
        // posted from background threads get delivered; the assert then fails with the given
        // label.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() creates, starts and resumes the activity and makes it visible; the idle
        // afterwards runs work posted during those steps.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        idle();
        return controller.get();
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so repeated calls walk through the started
        // activities; null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static android.app.Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(View view) {
        // performClick returns false when no click listener is set, so the assert catches a view
        // that has no click handler.
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    /** Taps a RippleView: its listener runs when the ripple animation has been drawn out. */
    protected static void tapRipple(View ripple) {
        ((com.andexert.library.RippleView) ripple).animateRipple(1, 1);
        // Each draw advances the ripple animation; 100 draws onto a throwaway 8 by 8 bitmap carry
        // it to the end so the listener fires.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            ripple.draw(canvas);
        }
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static View child(ViewGroup group, int index) {
        return group.getChildAt(index);
    }
}
