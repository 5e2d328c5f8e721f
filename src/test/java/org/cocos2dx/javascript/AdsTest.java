/*
 * Drives AppActivity under Robolectric to check its interstitial, rewarded, banner and MREC
 * handling as seen through log lines and views. Each test starts the activity, directly or through
 * launch, then runs the main looper with idle or idleFor so queued callbacks and delayed retries
 * fire. Results are read from ShadowLog entries under the AppLovinSdk, Adjust and bridge tags,
 * from static readiness checks on AppActivity, or from the ad views in the content frame. network
 * switches connectivity off and on so loads fail or succeed, and the listener methods are also
 * called directly with lambdas standing for MaxError and MaxAd.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTestBase {

    static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
    static final String INTERSTITIAL = "loadAd YOUR_INTERSTITIAL_AD_UNIT_ID";
    static final String REWARDED = "loadAd YOUR_REWARDED_AD_UNIT_ID";

    /**
     * Holds the network that was active when it was switched off, for restoring later;
     * network(false) must come before network(true), or the restore sets null and leaves the
     * device offline.
     */
    private static NetworkInfo network;

    /** Turns the device's network off (the stand-in network then fills no ad) or back on. */
    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            // Saves only when switching off; two off calls in a row would save the null the first
            // one set.
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    @Test
    public void interstitialIsShownOnlyWhenReadyAndTellsTheScriptWhenItCloses() {
        // Only created, so the interstitial can be checked as not ready before start, resume and
        // the looper run.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        assertFalse(AppActivity.isInterstitialReady());
        controller.start().resume().visible();
        idle();
        assertTrue(AppActivity.isInterstitialReady());
        AppActivity.showInterstitial();
        // Showing tracks these two Adjust events at once, before the looper runs.
        assertTrue(logged("Adjust", "trackEvent wds1xc"));
        assertTrue(logged("Adjust", "trackEvent 2yz2aw"));
        // Cleared so the next checks see only what the close produced once the looper runs.
        ShadowLog.clear();
        idle();
        assertTrue(logged(BRIDGE, "zy.AdHelper.onInterstitialDisplayed('inter','true');"));
        assertTrue(logged("AppLovinSdk", INTERSTITIAL));
        // After the close both the interstitial and the rewarded ad are loaded again.
        assertTrue(logged("AppLovinSdk", REWARDED));

        // With no network the reload after this show fails, so readiness drops to false.
        network(false);
        AppActivity.showInterstitial();
        idle();
        ShadowLog.clear();
        assertFalse(AppActivity.isInterstitialReady());
        assertTrue(logged("AppLovinSdk", INTERSTITIAL));
        AppActivity.showInterstitial();
        // A show while not ready must neither reach showAd nor track the show event.
        assertFalse(logged("AppLovinSdk", "showAd YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertFalse(logged("Adjust", "trackEvent wds1xc"));
    }

    @Test
    public void rewardedVideoRewardsOnCompletionAndSaysNothingOnClose() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        assertFalse(AppActivity.isRewardReady());
        AppActivity activity = controller.start().resume().visible().get();
        idle();
        assertTrue(AppActivity.isRewardReady());
        AppActivity.showRewardVideo();
        // showRewardVideo clears showInterAD, the flag that
        // comebackInterstitialIsSkippedOnceAfterAReward relies on.
        assertFalse(activity.showInterAD);
        assertTrue(logged("Adjust", "trackEvent 2yz2aw"));
        assertTrue(logged("Adjust", "trackEvent riedpj"));
        idle();
        // Exactly one bridge message, the reward; closing the video sends nothing to the script.
        assertEquals(1, ShadowLog.getLogsForTag(BRIDGE).size());
        assertTrue(logged(BRIDGE, "zy.AdHelper.onOpenAdsReward('reward','true');"));
    }

    @Test
    public void bannerAndMrecShowOnlyOnceAppLovinIsReady() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        // Requested before start, while AppLovin has not answered; after the looper runs both
        // views still hold their hidden states, so these early requests are dropped rather than
        // queued.
        AppActivity.showBottomBanner();
        AppActivity.showMREC();
        controller.start().resume().visible();
        idle();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Banner and MREC are children 2 and 3 of the content frame, after the game container at 0
        // and the splash at 1.
        View banner = content.getChildAt(2);
        View mrec = content.getChildAt(3);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.GONE, mrec.getVisibility());

        AppActivity.showBottomBanner();
        AppActivity.showMREC();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, mrec.getVisibility());
        ShadowLog.clear();
        // Advancing the fake clock 30 s lets the scheduled banner and MREC loads run.
        idleFor(30000);
        assertTrue(logged("AppLovinSdk", "loadAd YOUR_BANNER_AD_UNIT_ID"));
        assertTrue(logged("AppLovinSdk", "loadAd YOUR_MREC_AD_UNIT_ID"));

        AppActivity.hideBottomBanner();
        AppActivity.hideMREC();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.GONE, mrec.getVisibility());
        ShadowLog.clear();
        idleFor(30000);
        // A hidden MREC issues no load in the next 30 s; the banner is not checked here.
        assertFalse(logged("AppLovinSdk", "loadAd YOUR_MREC_AD_UNIT_ID"));
    }

    @Test
    public void failedLoadsRetryBothAdsWithABackoffThatALoadResets() {
        AppActivity activity = launch().get();
        network(false);
        ShadowLog.clear();
        // The lambda stands for the MaxError; the first retry is due 2000 ms later, so 1999 ms
        // shows no load and the final 1 ms fires it.
        activity.onAdLoadFailed("YOUR_INTERSTITIAL_AD_UNIT_ID", () -> "No fill");
        idleFor(1999);
        assertFalse(logged("AppLovinSdk", INTERSTITIAL));
        idleFor(1);
        assertTrue(logged("AppLovinSdk", INTERSTITIAL));
        // One retry reloads both formats, not only the one that failed.
        assertTrue(logged("AppLovinSdk", REWARDED));

        // Both reloads failed: the next retry waits 4 s, and succeeds with the network back.
        network(true);
        ShadowLog.clear();
        // Both offline reloads failed, so the delay doubled to 4000 ms: 3999 ms shows nothing and
        // the next millisecond loads successfully.
        idleFor(3999);
        assertFalse(logged("AppLovinSdk", INTERSTITIAL));
        idleFor(1);
        assertTrue(AppActivity.isInterstitialReady());

        // That load reset the backoff: a new failure waits 2 s again.
        ShadowLog.clear();
        activity.onAdLoadFailed("YOUR_REWARDED_AD_UNIT_ID", () -> "No fill");
        // After a successful load the delay is back to 2000 ms.
        idleFor(2000);
        assertTrue(logged("AppLovinSdk", REWARDED));
    }

    @Test
    public void aFailedDisplayResumesTheGameAndReloadsThatFormat() {
        AppActivity activity = launch().get();
        ShadowLog.clear();
        // The MaxAd lambda reports REWARDED, so only that format reloads at once; resumeGame
        // reaches the script only after the looper runs.
        activity.onAdDisplayFailed(() -> MaxAdFormat.REWARDED, () -> "Display failed");
        assertTrue(logged("AppLovinSdk", REWARDED));
        assertFalse(logged("AppLovinSdk", INTERSTITIAL));
        idle();
        assertTrue(logged(BRIDGE, "zy.AdHelper.resumeGame();"));
    }

    @Test
    public void comebackInterstitialIsSkippedOnceAfterAReward() {
        ActivityController<AppActivity> controller = launch();
        // Returning from the background shows the interstitial and tracks its event.
        controller.pause().stop().restart().resume();
        assertTrue(logged("AppLovinSdk", "showAd YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(logged("Adjust", "trackEvent byz6lt"));
        idle();

        AppActivity.showRewardVideo();
        idle();
        ShadowLog.clear();
        // The first return after a reward shows no interstitial; the one after it shows again.
        controller.pause().stop().restart().resume();
        assertFalse(logged("AppLovinSdk", "showAd YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertFalse(logged("Adjust", "trackEvent byz6lt"));

        controller.pause().stop().restart().resume();
        assertTrue(logged("AppLovinSdk", "showAd YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }
}
