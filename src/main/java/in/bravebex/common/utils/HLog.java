/*
 * Static wrappers over android.util.Log that share one process-wide switch, which only debug
 * consults.
 */
package in.bravebex.common.utils;

import android.util.Log;

/**
 * The app's logging: errors always, debug messages only once logs are turned on.
 */
public final class HLog {
    /**
     * Starts off; being static, it stays as set for the whole process, which is why the launcher
     * test turns it off again.
     */
    private static boolean logsEnabled = false;

    private HLog() {
    }

    public static void setLogsEnabled(boolean enabled) {
        logsEnabled = enabled;
    }

    public static void debug(String tag, String message) {
        if (logsEnabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logException(String tag, Exception e) {
        Log.e(tag, e.toString(), e);
    }
}
