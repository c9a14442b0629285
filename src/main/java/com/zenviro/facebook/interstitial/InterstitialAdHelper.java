/*
 * getInstance builds the ad with the first context and attaches a private listener. That listener
 * tracks whether the ad is on screen and forwards every SDK callback to the listener last passed
 * to loadInterstitialAd. Callers load with a listener and later call showInterstitialAd, and after
 * each dismissal the helper loads the next ad itself. destroy releases the ad and clears the
 * instance so that the next getInstance starts over.
 */
package com.zenviro.facebook.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * One interstitial per process until destroy(): every caller shares a single ad, a single listener
 * and a single showing flag.
 */
public class InterstitialAdHelper {

    private static volatile InterstitialAdHelper mInstance;

    /**
     * Kept for the life of the instance, so a context passed as an Activity stays referenced until
     * destroy.
     */
    private Context mContext;

    private InterstitialAd interstitialAd;

    String placementId = "YOUR_PLACEMENT_ID";

    private InterstitialListener interstitialListener;

    /**
     * True from onInterstitialDisplayed until onInterstitialDismissed; only showInterstitialAd
     * reads it, to avoid showing the ad twice.
     */
    private boolean isShowing;


    /**
     * Field initialisers run before this body, so setAdListener receives the already-built
     * listener, never null.
     */
    private InterstitialAdHelper(Context context) {
        mContext = context;
        // The ad is created once per instance, and every later load reuses it.
        interstitialAd = new InterstitialAd(mContext, placementId);
        interstitialAd.setAdListener(interstitialAdListener);
    }

    /**
     * Only the first context is kept; later calls return the same instance whatever context they
     * pass.
     */
    public static synchronized InterstitialAdHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new InterstitialAdHelper(context);
        }
        return mInstance;
    }


    /**
     * Replaces any earlier listener, so only the latest caller gets callbacks.
     */
    public void loadInterstitialAd(InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
        // The outcome arrives later through onAdLoaded or onError on interstitialAdListener.
        interstitialAd.loadAd();
    }

    /**
     * Every callback checks for a null listener, so events that come before any listener is set
     * are dropped.
     */
    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            isShowing = true;
            if (interstitialListener != null) interstitialListener.onInterstitialDisplayed(ad);
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            isShowing = false;
            // Reloading happens only when a listener is set; without one, the dismissed ad is not
            // replaced.
            if (interstitialListener != null) {
                interstitialListener.onInterstitialDismissed(ad);
                //continue load
                loadInterstitialAd(interstitialListener);
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // A failed load is only reported and nothing retries it, so the next load must come
            // from the caller.
            if (interstitialListener != null) interstitialListener.onError(ad, adError);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (interstitialListener != null) interstitialListener.onAdLoaded(ad);
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (interstitialListener != null) interstitialListener.onAdClicked(ad);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            if (interstitialListener != null) interstitialListener.onLoggingImpression(ad);
        }
    };

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The destroyed ad can't load again, so the next getInstance builds a fresh helper.
        mInstance = null;
    }

    public void showInterstitialAd() {
        // Does nothing unless an ad has loaded and none is on screen, and no callback reports the
        // skip.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !isShowing) {
            interstitialAd.show();
        }

    }
}
