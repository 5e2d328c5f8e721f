/* Stand-in for the SafeDK ad-safety SDK's touch detector (an ad service, not rebuilt): it logs what it is handed. */
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public class DetectTouchUtils {

    public static void activityOnTouch(String packageName, MotionEvent event) {
        Log.d("SafeDK", "activityOnTouch " + packageName + " " + event);
    }
}
