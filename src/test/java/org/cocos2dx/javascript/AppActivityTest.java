/*
 * Checks AppActivity's launch layout, lifecycle forwarding, touch order and device helpers under
 * Robolectric. Most tests call launch, then inspect the content frame's children, with the game
 * container at 0 holding the GL view, the splash at 1, the banner at 2 and the MREC at 3, or read
 * shadows for started intents, the vibrator, connectivity and package info. A proxy SDKClass put
 * into SDKWrapper records the exact order of forwarded callbacks for a root launch and for a
 * second, non-root one. The static AppActivity helpers are called with no instance, so each test
 * relies on the activity it has just launched.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxAdView;
import com.clicksplay.merge2048pro.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class AppActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "xhdpi")
    public void launchShowsTheGameUnderTheSplashAndCreatesTheAds() {
        AppActivity activity = launch().get();

        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The GL view sits inside a container at child 0, not directly in the content frame.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(Color.WHITE, ((ColorDrawable) splash.getBackground()).getColor());
        // Confirms the splash image was created from the splash drawable resource.
        assertEquals(R.drawable.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());

        // After the looper run inside launch, appLovinOK is set and both full-screen ads are
        // ready.
        assertTrue(activity.appLovinOK);
        assertTrue(AppActivity.isRewardReady());
        assertTrue(AppActivity.isInterstitialReady());
        MaxAdView banner = (MaxAdView) content.getChildAt(2);
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The banner spans the bottom edge at 150 pixels high and starts invisible rather than
        // gone.
        assertEquals(150, bannerParams.height);
        assertEquals(Gravity.BOTTOM, bannerParams.gravity);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        MaxAdView mrec = (MaxAdView) content.getChildAt(3);
        assertEquals(600, mrec.getLayoutParams().width);
        assertEquals(500, mrec.getLayoutParams().height);
        assertEquals(View.GONE, mrec.getVisibility());

        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // A second activity that is not the task root; after its setup the first launch's
        // interstitial must still be ready.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertTrue(AppActivity.isInterstitialReady());
    }

    @Test
    public void hideSplashLeavesTheSplashGone() {
        AppActivity activity = launch().get();
        AppActivity.hideSplash();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
    }

    @Test
    public void lifecycleIsHandedToSdkWrapperInTheCodesOrder() {
        List<String> calls = new ArrayList<>();
        // Dynamic proxy that appends each called method's name; the ternary only turns add's
        // boolean into the null a void method returns.
        SDKClass recorder = (SDKClass) Proxy.newProxyInstance(SDKClass.class.getClassLoader(),
                new Class<?>[] {SDKClass.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        // Added straight to the shared list before launch, so it sees the GL view and every
        // forwarded call; the finally block removes it so no later test inherits it.
        SDKWrapper.getInstance().sdkClasses.add(recorder);
        try {
            ActivityController<AppActivity> controller = launch();
            AppActivity activity = controller.get();
            controller.pause().stop().restart().resume();
            Configuration landscape = new Configuration(activity.getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            controller.configurationChange(landscape);
            controller.newIntent(new Intent());
            Intent pick = new Intent(Intent.ACTION_PICK);
            activity.startActivityForResult(pick, 1);
            // receiveResult routes the picked result back through onActivityResult.
            shadowOf(activity).receiveResult(pick, 0, new Intent());
            controller.saveInstanceState(new Bundle());
            activity.onBackPressed();
            controller.pause().stop().destroy();
            idle();
            // No init appears because the recorder bypasses SDKWrapper.init; setGLSurfaceView
            // precedes onStart, the configuration change and new intent arrive while resumed, and
            // no onRestoreInstanceState is expected since nothing is restored.
            assertEquals(List.of("setGLSurfaceView", "onStart", "onResume", "onPause", "onStop", "onRestart",
                    "onStart", "onResume", "onConfigurationChanged", "onNewIntent", "onActivityResult", "onSaveInstanceState", "onBackPressed", "onPause", "onStop", "onDestroy"), calls);

            calls.clear();
            ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
            shadowOf(second.get()).setIsTaskRoot(false);
            // For the non-root activity, start, resume, pause and stop are still forwarded but
            // destroy is not, appLovinOK stays false and the content frame holds only the game
            // container.
            second.setup().pause().stop().destroy();
            idle();
            assertFalse(second.get().appLovinOK);
            assertEquals(1, ((ViewGroup) second.get().findViewById(android.R.id.content)).getChildCount());
            assertEquals(List.of("setGLSurfaceView", "onStart", "onResume", "onPause", "onStop"), calls);
        } finally {
            SDKWrapper.getInstance().sdkClasses.removeIf(sdk -> sdk == recorder);
        }
    }

    @Test
    public void touchesReachSafeDkBeforeTheGame() {
        AppActivity activity = launch().get();
        View game = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        List<Boolean> detectedFirst = new ArrayList<>();
        // Runs when the event reaches the game view and records whether the touch was already
        // logged, which shows the detection call happened before the game got it.
        game.setOnTouchListener((view, event) -> detectedFirst.add(
                logged("SafeDK", "activityOnTouch org.coco2dx " + event)));
        // An ACTION_DOWN at (10, 10), dispatched through the activity so its dispatchTouchEvent
        // runs before the view's listener.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(List.of(true), detectedFirst);
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void deviceInfoComesFromTheManifestAndTheLaunchLocale() {
        launch();
        assertEquals("1.0.0", AppActivity.getPackageVersion());
        assertEquals("fr", AppActivity.getLanguage());
        assertEquals("CA", AppActivity.getCountry());
    }

    @Test
    public void vibratorVibratesForTheGivenTime() {
        AppActivity activity = launch().get();
        AppActivity.vibrator(300);
        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void goAppShopOpensTheStoreAsANewTask() {
        AppActivity activity = launch().get();
        // Opens the store with FLAG_ACTIVITY_NEW_TASK, logs the click and tracks an Adjust event.
        AppActivity.goAppShop();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.game", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(logged("SafeDK", "detectAdClick org.coco2dx " + intent));
        assertTrue(logged("Adjust", "trackEvent m4di7d"));
    }

    @Test
    public void shareOffersATextAndSkipsTheComebackInterstitial() {
        AppActivity activity = launch().get();
        // The chooser wraps an ACTION_SEND text whose message has the link appended with no space;
        // showInterAD is cleared so returning from the share sheet skips the comeback
        // interstitial.
        AppActivity.share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Merge 2048", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Let me recommend you this applicationhttp://share.example/share.html", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(activity.showInterAD);
    }

    @Test
    public void networkIsAvailableOnlyWithThePermissionAndANetwork() {
        AppActivity activity = launch().get();
        assertTrue(activity.isNetAvailable(activity));

        // Removing every network makes the check false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        assertFalse(activity.isNetAvailable(activity));
    }

    @Test
    public void networkIsNotCheckedWithoutThePermission() {
        AppActivity activity = launch().get();
        // With an empty requestedPermissions list the check is false even though a network is
        // still present.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).requestedPermissions = new String[0];
        assertFalse(activity.isNetAvailable(activity));
    }
}
