/* Stand-in for the AppLovin MAX SDK's configuration (an ad service, not rebuilt): it carries nothing here. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
