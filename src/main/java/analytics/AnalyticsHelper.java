package analytics;

import android.content.Context;
import android.util.Log;

/** No analytics service is named, so events go to Android's log with their value. */
public final class AnalyticsHelper {
    public static final String TAG = "AnalyticsHelper";

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
