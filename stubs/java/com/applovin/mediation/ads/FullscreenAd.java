/*
 * Part of the stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): an ad network that fills
 * every request with a blank ad while the device has a connected network, and none without one.
 * Answers come later on the main thread, as the real SDK's do.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {

    static final String TAG = "AppLovinSdk";

    final String adUnitId;
    final Context context;
    final MaxAd ad;
    final Handler mainThread = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId, Context context, final MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.context = context.getApplicationContext();
        this.ad = () -> format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(context, adUnitId, ad, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows a ready ad, which closes right away; a shown ad is no longer ready. */
    public void showAd() {
        if (!ready) {
            listener.onAdDisplayFailed(ad, () -> "The ad is not ready");
            return;
        }
        ready = false;
        Log.i(TAG, "showAd " + adUnitId);
        listener.onAdDisplayed(ad);
        played();
        mainThread.post(() -> listener.onAdHidden(ad));
    }

    /** What the ad tells its listener while it plays, between being displayed and hidden. */
    void played() {
    }

    /** Answers a load on the main thread: filled with network, failed without one. */
    static void load(Context context, final String adUnitId, final MaxAd ad, final MaxAdListener listener, final Runnable fill) {
        Log.i(TAG, "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                fill.run();
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, () -> "No fill: no network connection");
            }
        });
    }
}
