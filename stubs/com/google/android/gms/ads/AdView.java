package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view: a load is answered later on the main looper, and fails
 * with code 1 when the ad unit id is empty; a click reports clicked, opened and left application.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("AdView", "loadAd " + adUnitId + " " + adSize.width + "x" + adSize.height);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) adListener.onAdFailedToLoad(1);
            else adListener.onAdLoaded();
        });
    }

    @Override
    public boolean performClick() {
        adListener.onAdClicked();
        adListener.onAdOpened();
        adListener.onAdLeftApplication();
        return super.performClick();
    }

    public void resume() {
        Log.d("AdView", "resume " + adUnitId);
    }

    public void pause() {
        Log.d("AdView", "pause " + adUnitId);
    }

    /**
     * Only logs here. The SDK's destroy releases the ad view.
     */
    public void destroy() {
        Log.d("AdView", "destroy " + adUnitId);
    }
}
