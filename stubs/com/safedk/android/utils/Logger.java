// Stand-in for SafeDK's Logger, which its build-time instrumentation calls: writes to the log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
