/*
 * Static helpers with no shared state: pixel and status-bar sizing, runtime permission checks,
 * duration and timestamp formatting, a short fade, sharing a stored media file through a
 * FileProvider URI, a link prefix check and showing the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;

public class AppUtils {

    public static int dpToPx(float dp) {
        // Uses the system density, not a context's, and the cast truncates: at density 2.75, 10 dp
        // gives 27.5 and returns 27.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimension, and the method then
        // returns 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Before API 23, permissions are granted at install time, so any permission counts as
        // held.
        if (!isMarshmallowOrLater()) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static String formatDuration(int duration) {
        String formatted;

        int hours = duration / 3600;
        // 3725 seconds gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3600 - 120 = 5,
        // formatted "1:02:05". 125 seconds has no hours and gives "02:05".
        int minutes = (duration / 60) - (hours * 60);
        int seconds = duration - (hours * 3600) - (minutes * 60);

        if (hours > 0) {
            formatted = String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            formatted = String.format("%02d:%02d", minutes, seconds);
        }

        return formatted;
    }

    public static void fadeOut(View v) {
        // No fill-after is set, so the view returns to full opacity once the 100 ms animation
        // ends.
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
        fadeOut.setDuration(100);
        v.startAnimation(fadeOut);
    }

    // Scales the bitmap down to a single pixel
    public static Drawable getAverageColorDrawable(Context context, Drawable drawable) {
        // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), 1, 1, false);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static SimpleDateFormat createTimestampFormat() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    public static void shareFile(Context context, String path, String name) {
        Intent share = new Intent(Intent.ACTION_SEND);

        // The suffix test is case-sensitive: "clip.mp4" is typed as video, while "clip.MP4" or any
        // other name gets the audio type.
        if (name.endsWith(".mp4")) {
            share.setType("video/mp4");
        } else {
            share.setType("audio/mp3");
        }

        try {
            // getUriForFile throws IllegalArgumentException when the path lies outside the
            // provider's configured roots. That and any other exception in this block end in the
            // toast below.
            Uri videoURI = FileProvider.getUriForFile(context, "com.brivivel.fbvideodownloader.forfacebook.provider", new File(path));
            share.putExtra(Intent.EXTRA_STREAM, videoURI);
            context.startActivity(Intent.createChooser(share, "Share " + name));
        } catch (Exception e) {
            Toast.makeText(context, "File not found.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static boolean isFacebookUrl(String url) {
        // Plain prefix match: http links and other subdomains return false, and a null url throws
        // NullPointerException.
        return url.startsWith("https://www.facebook.com/")
                || url.startsWith("https://facebook.com/")
                || url.startsWith("https://m.facebook.com/");
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
