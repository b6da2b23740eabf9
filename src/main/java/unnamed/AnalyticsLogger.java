/*
 * Sends named events to AnalyticsTracker with two string parameters, "offer_from" for the offer
 * source and "offer_err" for an optional error message, and puts "" in place of a null value.
 * logEvent is logOfferEvent without an error. Events are dropped when the context is null or the
 * name is null or empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class AnalyticsLogger {
    public static void logEvent(Context context, String name, String from) {
        logOfferEvent(context, name, from, null);
    }

    public static void logOfferEvent(Context context, String name, String from, String errorMsg) {
        Bundle params = new Bundle();
        params.putString("offer_from", from == null ? "" : from);
        params.putString("offer_err", errorMsg == null ? "" : errorMsg);
        logEventWithBundle(context, name, params);
    }

    private static void logEventWithBundle(Context context, String name, Bundle params) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        if (params == null) {
            params = new Bundle();
        }
        AnalyticsTracker.trackEvent(context, name, params);
    }
}
