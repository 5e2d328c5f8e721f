/*
 * Stand-in for the AppLovin MAX SDK's rewarded ad (an ad service, not rebuilt): see FullscreenAd. A
 * shown ad plays to its end and rewards the user before it closes.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity, MaxAdFormat.REWARDED);
    }

    /** A new ad each call: the game asks once per launch. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // Unlike the SDK, which reuses one per ad unit.
        return new MaxRewardedAd(adUnitId, activity);
    }

    @Override
    void played() {
        MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
        rewardedListener.onRewardedVideoStarted(ad);
        rewardedListener.onRewardedVideoCompleted(ad);
        rewardedListener.onUserRewarded(ad, new MaxReward() {
        });
    }
}
