package com.zenviro.facebook.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Callbacks forwarded one-for-one from the SDK interstitial listener by InterstitialAdHelper.
 */
public interface InterstitialListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
