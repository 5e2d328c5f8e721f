/* Stand-in for the AppLovin MAX SDK's error (an ad service, not rebuilt). */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
