/*
 * Keeps media, headline, body and icon views; unlike the SDK, drops price, store and advertiser
 * views.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Google Mobile Ads SDK's native ad view: it keeps the asset views it is given. */
public class UnifiedNativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View iconView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setPriceView(View priceView) {
    }

    public void setStoreView(View storeView) {
    }

    public void setAdvertiserView(View advertiserView) {
    }

    /**
     * Only logs here; the SDK binds the ad.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        Log.d("UnifiedNativeAdView", "show " + nativeAd.getHeadline());
    }
}
