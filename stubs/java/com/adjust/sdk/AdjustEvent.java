/* Stand-in for an event of the Adjust attribution SDK (an attribution service, not rebuilt). */
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;
    String revenue = "";

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = " revenue " + revenue + " " + currency;
    }
}
