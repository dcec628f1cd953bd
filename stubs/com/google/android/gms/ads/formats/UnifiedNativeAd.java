package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for the Google Mobile Ads SDK's native ad: headline and body made from the ad unit id, no icon or media. */
public class UnifiedNativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Headline of " + adUnitId;
    }

    public String getBody() {
        return "Body of " + adUnitId;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
