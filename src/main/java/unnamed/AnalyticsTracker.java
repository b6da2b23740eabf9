package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The analytics service is not part of this build (a stand-in): each event is written to the log
 * with its parameters.
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public static void trackEvent(Context context, String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, line.toString());
    }
}
