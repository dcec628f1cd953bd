package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the Google Mobile Ads SDK's app open ad: a load is answered later on the main looper, and fails
 * with code 1 when the ad unit id is empty; a show is dismissed at once.
 */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback callback) {
        Log.d("AppOpenAd", "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) callback.onAppOpenAdFailedToLoad(1);
            else callback.onAppOpenAdLoaded(new AppOpenAd(adUnitId));
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        Log.d("AppOpenAd", "show " + adUnitId + " over " + activity.getClass().getSimpleName());
        // Dismissed at once here. In the SDK this comes only when the user closes the ad.
        callback.onAdDismissedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
