// Stand-in for WorkManager's Logger: tags and writes debug messages to logcat.
package logging;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String createTag(String tag) {
        // No truncation here, unlike WorkManager's createTag, which shortens the tag so the
        // prefixed result fits 23 characters.
        return "WM-" + tag;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
