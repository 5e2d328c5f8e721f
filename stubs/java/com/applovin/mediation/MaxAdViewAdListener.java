/* Stand-in for the AppLovin MAX SDK's banner and MREC listener (an ad service, not rebuilt). */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
