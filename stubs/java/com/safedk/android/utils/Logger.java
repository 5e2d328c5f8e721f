/* Stand-in for the SafeDK ad-safety SDK's logger (an ad service, not rebuilt): it logs what it is handed. */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
