package com.valdano.intent.sdk.utils;

import android.util.Log;

/**
 * Writes a bridge's caught exceptions to the log.
 */
public class ErrorLogger {
    private static final String TAG = "IntentSdk";

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
