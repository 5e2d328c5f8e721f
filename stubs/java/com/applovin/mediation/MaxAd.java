/* Stand-in for the AppLovin MAX SDK's ad (an ad service, not rebuilt). */
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();
}
