package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial: a load is answered later on the main looper, and fails
 * with code 1 when the ad unit id is empty; a loaded ad shows once, opening and closing.
 */
public class InterstitialAd {
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("InterstitialAd", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !adUnitId.isEmpty();
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(1);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.d("InterstitialAd", "show " + adUnitId);
        // Opens and closes at once here. In the SDK the close waits for the user.
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
