/*
 * Sends debug, info and error lines, an error optionally with its throwable, to the Android log,
 * all under the one fixed tag so they can be filtered together.
 */
package au.com.velrolix.android.ampshoppingcentre.util;

import android.util.Log;

/**
 * Writes the app's log lines to android.util.Log under one tag.
 */
public class Logger {
    private static final String TAG = "AMPShoppingCentre";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
