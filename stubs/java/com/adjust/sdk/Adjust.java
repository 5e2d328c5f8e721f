/* Stand-in for the Adjust attribution SDK (an attribution service, not rebuilt): it logs each tracked event. */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        // Only logs the token and revenue, while the real Adjust SDK sends the event to Adjust's
        // servers.
        Log.i("Adjust", "trackEvent " + event.eventToken + event.revenue);
    }
}
