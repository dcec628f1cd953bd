package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's rewarded video: a load is answered later on the main looper, and fails
 * with code 1 when the ad unit id is empty; a loaded video shows once, opening, starting, completing, rewarding
 * and closing.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        Log.d("RewardedVideoAd", "loadAd " + adUnitId);
        this.adUnitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !adUnitId.isEmpty();
            if (loaded) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(1);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Here all callbacks run synchronously inside show(); the SDK delivers them later, while its
     * ad activity runs.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.d("RewardedVideoAd", "show " + adUnitId);
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.d("RewardedVideoAd", "resume");
    }

    public void pause(Context context) {
        Log.d("RewardedVideoAd", "pause");
    }

    public void destroy(Context context) {
        Log.d("RewardedVideoAd", "destroy");
    }
}
