package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.brivivel.fbvideodownloader.forfacebook.R;

public class AppHelper {

    /**
     * The analytics stand-in needs no set-up.
     */
    public static void init(Context context) {
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.privacy_policy_url);
    }

    /**
     * Sends the star rating and the feedback text as one analytics event.
     */
    public static void sendRating(Context context, int rating, String feedback) {
        Bundle params = new Bundle();
        params.putInt("rating", rating);
        params.putString("feedback", feedback);
        AnalyticsTracker.trackEvent(context, "rate_app", params);
    }
}
