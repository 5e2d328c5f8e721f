/*
 * Stand-in for the AppLovin MAX SDK's banner and MREC view (an ad service, not rebuilt): a load fills
 * it with a blank ad, a solid block with the word "Ad" on it (see FullscreenAd for when a load fails);
 * auto refresh reloads it every 30 seconds.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends TextView {

    static final long REFRESH_MILLIS = 30000;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadAd();
            mainThread.postDelayed(this, REFRESH_MILLIS);
        }
    };

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
        setGravity(Gravity.CENTER);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        FullscreenAd.load(getContext(), adUnitId, () -> format, listener, () -> {
            setBackgroundColor(format == MaxAdFormat.MREC ? 0xFF4A148C : 0xFF37474F);
            setTextColor(Color.WHITE);
            setText("Ad");
        });
    }

    public void startAutoRefresh() {
        mainThread.removeCallbacks(refresh);
        mainThread.postDelayed(refresh, REFRESH_MILLIS);
    }

    public void stopAutoRefresh() {
        mainThread.removeCallbacks(refresh);
    }
}
