package logging;

import android.util.Log;

/** Writes the app's messages and caught errors to Android's log. */
public final class LogHelper {
    public static void logError(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }
}
