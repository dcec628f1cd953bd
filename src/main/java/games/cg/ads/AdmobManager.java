/*
 * Manages one set of AdMob ads for one Activity: a bottom banner, a mid-screen banner, an
 * interstitial, a rewarded video and an optional native ad. The banners and the native ad are
 * added as overlay views on the activity's content. init must run first, because it stores the
 * context (later cast to Activity), starts the SDK and creates the rewarded video and interstitial
 * objects. The set*Ad methods then store unit ids and build and load each ad. Show and hide calls
 * post visibility changes to the UI thread, and SDK callbacks flip the ready flags that the check
 * methods report and forward clicks and finished rewards to the registered IJsBridgeHandler.
 */
package games.cg.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobManager {

    private final static String LogTag = "dogz.log";
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static AdmobManager mInstance;

    /**
     * Set once by init; the show, hide and layout methods cast it to Activity, so init has to
     * receive an Activity.
     */
    private Context mainActivity = null;

    private AdView mAdView;
    private AdView mAdViewMid;
    private LinearLayout bannerLayout;
    private LinearLayout bannerLayoutMid;
    /**
     * Set true by the AdView's onAdLoaded callbacks and never reset, so after the first successful
     * load, showing the banner no longer requests a new ad.
     */
    private boolean isBannerReady = false;
    private boolean isMidBannerReady = false;
    /**
     * Pixel offset from the top of the content area for the mid banner, stored by setBannerMidAd
     * before loadBannerMidAd reads it.
     */
    private int bannerMidTopMargin = 0;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean isVideoClose = false;
    /**
     * Set by onRewarded and cleared by showRewardedVideo; on close it decides whether the bridge
     * hears that the video finished.
     */
    private boolean isVideoRewarded = false;
    /**
     * True after a rewarded video loads; showRewardedVideo clears it, so checkRewardedVideoReady
     * reports false until the next load completes.
     */
    private boolean isVideoRewardedReady = false;
    /**
     * Follows the interstitial listener: true on load, false once the ad is closed.
     */
    private boolean isPageAdLoaded = false;

    /**
     * Receives click and reward notifications; it may be null, and each callback checks for null
     * before calling it.
     */
    private IJsBridgeHandler jsBridgeHandler;

    /**
     * Ad unit ids; each stays empty until its set*Ad call stores one.
     */
    private String AD_VIDEO_ID = "";
    private String AD_PAGE_ID = "";
    private String AD_BANNER_MID_ID = "";
    private String AD_BANNER_ID = "";
    private String AD_NATIVE_ID = "";

    private UnifiedNativeAdView nativeView;
    private LinearLayout nativeLayout;

    /**
     * Guards init, so a second call returns early and keeps the first context and SDK objects.
     */
    private boolean mInit = false;

    public static AdmobManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdmobManager();
        }
        return mInstance;
    }

    /**
     * Starts the SDK with the app id, stores the context and creates the rewarded video ad with
     * its listener. It also creates an interstitial without a unit id, which setInterstitialAd
     * must configure later.
     */
    public void init(Context context, String adAppId) {
        Log.d(LogTag,"init");
        if (mInit) return;

        mInit = true;

        mainActivity = context;

        Log.d(LogTag, "初始化广告");
        MobileAds.initialize(context, adAppId);

        Log.d(LogTag, "初始化激励视频");
        // Video
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // Load sets the ready flag and onRewarded marks the reward. Close reports to the bridge
        // only if a reward was granted, then starts loading the next video.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                isVideoRewardedReady = true;
                Log.d(LogTag, "onRewardedVideoAdLoaded");
            }
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d(LogTag, "onRewardedVideoAdOpened");
            }
            @Override
            public void onRewardedVideoStarted() {
                Log.d(LogTag, "onRewardedVideoStarted");
            }
            @Override
            public void onRewardedVideoAdClosed() {
                // A video closed before onRewarded fired leaves isVideoRewarded false, so the
                // bridge is not told.
                if (isVideoRewarded) {
                    if (jsBridgeHandler != null) jsBridgeHandler.rewardedVideoClosed();
                }

                Log.d(LogTag, "onRewardedVideoAdClosed");

                isVideoClose = true;

                // Reloads right away so a video is waiting for the next show; loadRewardedVideoAd
                // skips the request while one is still loaded.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d(LogTag, "onRewarded");
                isVideoRewarded =  true;
            }
            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d(LogTag, "onRewardedVideoAdLeftApplication");
                // Leaving the app from the video is reported to the bridge as an ad click.
                if (jsBridgeHandler != null) jsBridgeHandler.clickAds();
            }
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.d(LogTag, "onRewardedVideoAdFailedToLoad code error =" + errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(LogTag, "onRewardedVideoCompleted");
            }
        });

        Log.d(LogTag, "初始化插屏");
        // Has no unit id yet; setInterstitialAd assigns the id and listener before its first load.
        mInterstitialAd = new InterstitialAd(mainActivity);
    }

    /**
     * Stays false until setInterstitialAd has run and a load has succeeded.
     */
    public boolean checkPageAd(){
        return isPageAdLoaded;
    }

    /**
     * Shows the interstitial if it is loaded. Otherwise this call shows nothing and only requests
     * a new ad, which a later call can show.
     */
    public void showPageAd() {
        ((Activity) mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mInterstitialAd.isLoaded()) mInterstitialAd.show();
                else {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * Makes the mid banner visible and, until its first load has succeeded, also requests an ad.
     * Needs setBannerMidAd to have built bannerLayoutMid and mAdViewMid.
     */
    public void showMidBannerAd() {
        Log.d(LogTag, "showMidBannerAd");
        ((Activity)mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayoutMid.setVisibility(View.VISIBLE);
                if(!isMidBannerReady) {
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    mAdViewMid.loadAd(adRequest.build());
                }
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the overlay keeps its place in the layout.
     */
    public void hideMidBannerAd() {
        Log.d(LogTag, "hideMidBannerAd");
        ((Activity)mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            bannerLayoutMid.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Same pattern as showMidBannerAd for the bottom banner; needs setBannerAd to have run first.
     */
    public void showBannerAd() {
        Log.d(LogTag, "showBannerAd");
        ((Activity)mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.VISIBLE);
                if(!isBannerReady) {
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    mAdView.loadAd(adRequest.build());
                }
            }
        });
    }


    public void hideBannerAd() {
        Log.d(LogTag, "hideBannerAd");
        ((Activity)mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the show and hide methods that post to the UI thread;
     * does nothing before setBannerAd has built mAdView.
     */
    public void reloadBannerAd() {
        if(mAdView != null) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            mAdView.loadAd(adRequest.build());
        }
    }

    /**
     * Returns early when no native view was built, which happens when setNativeAd never received
     * an id.
     */
    public void hideNativeAd() {
        Log.d(LogTag, "hideNativeAd");
        if(nativeView == null) return;
        ((Activity)mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Changes visibility even if no native ad has loaded into the view yet.
     */
    public void showNativeAd() {
        Log.d(LogTag, "showNativeAd");
        if(nativeView == null) return;
        ((Activity)mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The stored bridge is used by the banner, interstitial and video callbacks, not only the
     * video ones; null turns the notifications off.
     */
    public void setRewardedVideoHandler(IJsBridgeHandler jsHandler) {
        jsBridgeHandler = jsHandler;
    }

    /**
     * Skips the request while a video is still loaded, so repeated calls don't replace a video
     * that hasn't been shown.
     */
    private void loadRewardedVideoAd() {
        if(!mRewardedVideoAd.isLoaded()) {
            Log.d(LogTag, "start load video");
            AdRequest adRequest = new AdRequest.Builder().build();
            mRewardedVideoAd.loadAd(AD_VIDEO_ID, adRequest);
        }
    }

    //中部广告
    private void loadBannerMidAd() {
        // Builds a vertical container holding a full-width AdView 250 dp tall, starts its load and
        // overlays it on the activity's content. The container is then hidden until
        // showMidBannerAd makes it visible.
        Log.d(LogTag, "banner loadBannerMidAd start");
        bannerLayoutMid = new LinearLayout(mainActivity);
        bannerLayoutMid.setOrientation(LinearLayout.VERTICAL);

        mAdViewMid = new AdView(mainActivity);
        // FULL_WIDTH makes the width follow the container; the height 250 is in dp.
        mAdViewMid.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
        mAdViewMid.setAdUnitId(AD_BANNER_MID_ID);

        AdRequest.Builder adRequest = new AdRequest.Builder();
        // Adds a test device to this request; the bottom banner and loadPageAd requests name the
        // same device.
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        bannerLayoutMid.addView(mAdViewMid);
        mAdViewMid.loadAd(adRequest.build());
        mAdViewMid.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isMidBannerReady = true;
                Log.d(LogTag,"midbanner loaded");
            }

            @Override
            public void onAdOpened() {
                Log.d(LogTag,"midbanner onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.d(LogTag,"midbanner onAdClicked");
                if (jsBridgeHandler != null) jsBridgeHandler.clickAds();
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(LogTag,"midbanner onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d(LogTag,"midbanner onAdClosed");
            }
        });

        Activity activity = (Activity) mainActivity;
        // MATCH_PARENT height with TOP gravity and this top margin puts the banner's top edge
        // bannerMidTopMargin pixels below the top of the content view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        params.topMargin = bannerMidTopMargin;
        activity.addContentView(bannerLayoutMid, params);
        bannerLayoutMid.setVisibility(View.INVISIBLE);
    }

    //底部广告
    private void loadBannerAd() {
        // Places the bottom banner by pushing an inner layout down by the screen height minus 50
        // dp. It then overlays the outer container on the whole content area and hides it until
        // showBannerAd.
        Log.d(LogTag, "banner loadBannerAd start");
        bannerLayout = new LinearLayout(mainActivity);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layout = new LinearLayout(mainActivity);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float density = mainActivity.getResources().getDisplayMetrics().density;
        int bannerHeight = 50;
        // Converts dp to pixels with rounding: at density 2.75, 50 * 2.75 + 0.5 = 138.0, so 138
        // px; on a screen 2340 px tall the top margin becomes 2202.
        int bannerHeightInPixels = (int) (bannerHeight * density + 0.5f);
        // windowHeight uses the real display height, including system bars, so the margin is
        // measured against the full screen rather than the content area.
        layoutParams.topMargin = windowHeight() - bannerHeightInPixels;
        bannerLayout.addView(layout,layoutParams);

        mAdView = new AdView(mainActivity);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AD_BANNER_ID);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        layout.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isBannerReady = true;
                Log.d(LogTag, "banner onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.d(LogTag, "banner onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.d(LogTag, "banner onAdClicked");
                if (jsBridgeHandler != null) jsBridgeHandler.clickAds();
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(LogTag, "banner onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d(LogTag, "banner onAdClosed");
            }
        });
        mAdView.loadAd(adRequest.build());

        Activity activity = (Activity) mainActivity;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(bannerLayout, params);
        // Starts hidden like the mid banner; showBannerAd reveals it.
        bannerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the inflated layout's views to their asset roles, fills the headline, media, body and
     * icon, and registers the ad with the view. The price, store and advertiser views are
     * registered but not filled here.
     */
    private void displayUnifiedNativeAd(UnifiedNativeAdView adView, UnifiedNativeAd nativeAd) {
        Log.d(LogTag, "setMediaView");
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE and frees its space, whereas a missing body uses INVISIBLE
            // and keeps it.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Assign native ad object to the native view.
        nativeView.setNativeAd(nativeAd);
    }

    /**
     * Returns without building anything when no native id is set. Otherwise it inflates ad_unified
     * into a container overlaid near the bottom, visible at once unlike the banners. It then
     * requests one native ad whose loaded callback fills the view; a failed load only logs and
     * leaves the empty layout in place.
     */
    private void loadNative() {
        if(AD_NATIVE_ID.isEmpty()) return;

        Log.d(LogTag, "start loadNative");
        nativeLayout = new LinearLayout(mainActivity);
        nativeLayout.setOrientation(LinearLayout.VERTICAL);

        Activity activity = (Activity) mainActivity;

        nativeView = (UnifiedNativeAdView) activity.getLayoutInflater()
                 .inflate(R.layout.ad_unified, null);
        Log.d(LogTag, "find nativeView : " + nativeView);

        nativeLayout.addView(nativeView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float density = mainActivity.getResources().getDisplayMetrics().density;

        int nativeAdHeight = 350;
        // At density 2.75, 350 * 2.75 + 0.5 = 963 px, so on a screen 2340 px tall the container
        // starts 1377 px from the top.
        int nativeAdHeightInPixels = (int) (nativeAdHeight * density + 0.5f);
        layoutParams.topMargin = windowHeight() - nativeAdHeightInPixels;
        activity.addContentView(nativeLayout, layoutParams);

        AdLoader adLoader = new AdLoader.Builder(mainActivity, AD_NATIVE_ID)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.d(LogTag,"onUnifiedNativeAdLoaded");
                        displayUnifiedNativeAd(nativeView, unifiedNativeAd);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(LogTag,"onAdFailedToLoad: "+errorCode);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void initNativeAdLayout() {
    }

    /**
     * A null or empty id returns before anything is stored or built, so if no earlier call built
     * the view, nativeView stays null and show and hide do nothing.
     */
    public void setNativeAd(String nativeAdId) {
        if(nativeAdId == null || nativeAdId.isEmpty()) return;

        AD_NATIVE_ID = nativeAdId;

        loadNative();
    }

    /**
     * Builds, adds and loads the bottom banner at once, so init must come first. Calling it again
     * adds another container, and the fields then refer to the new one.
     */
    public void setBannerAd(String bannerAdId) {
        AD_BANNER_ID = bannerAdId;
        loadBannerAd();
    }

    public void setBannerMidAd(String bannerMidAdId,int topMargin) {
        AD_BANNER_MID_ID = bannerMidAdId;
        bannerMidTopMargin = topMargin;
        loadBannerMidAd();
    }

    /**
     * Stores the id, then starts the first video load.
     */
    public void setVideoAd(String videoAdId) {
        AD_VIDEO_ID = videoAdId;
        loadRewardedVideoAd();
    }

    /**
     * Needs init first, since it configures the interstitial created there. The listener keeps
     * isPageAdLoaded in step and reloads after each close, so one ad is usually waiting. A failed
     * load only logs, and nothing retries until showPageAd or loadPageAd is called.
     */
    public void setInterstitialAd(String pageAdId) {
        AD_PAGE_ID = pageAdId;
        mInterstitialAd.setAdUnitId(AD_PAGE_ID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(LogTag, "pageAd Closed");
                isPageAdLoaded = false;
                loadPageAd();
            }

            @Override
            public void onAdLoaded() {
                Log.d(LogTag, "Interstitial Loaded");
                isPageAdLoaded = true;
            }

            @Override
            public void onAdClicked() {
                Log.d(LogTag, "Interstitial onAdClicked");
                if (jsBridgeHandler != null) jsBridgeHandler.clickAds();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(LogTag, "Interstitial failedLoad");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(LogTag, "Interstitial onAdLeftApplication");
            }
        });
        loadPageAd();
    }

    /**
     * Public so callers can request another interstitial, for example after a failed load.
     */
    public void loadPageAd() {
        Log.d(LogTag, "page loadPageAd start");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Clears the reward, close and ready flags before posting the show, so a reward from an
     * earlier video can't carry over. If no video is loaded when the Runnable runs, nothing is
     * shown and the flags stay cleared.
     */
    public void showRewardedVideo() {
        isVideoRewarded = false;
        isVideoClose = false;
        isVideoRewardedReady = false;

        Log.d(LogTag, "showRewardedVideo");
        ((Activity) mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
            }
        });
    }

    /**
     * Returns the flag at once. With toLoad true and no ready video it also posts a reload whose
     * result shows only on a later call: the first call returns false and starts a load, and after
     * onRewardedVideoAdLoaded a later call returns true.
     */
    public boolean checkRewardedVideoReady(boolean toLoad) {
        if(!isVideoRewardedReady && toLoad) ((Activity) mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(LogTag, "isLoaded=false, try again");
                loadRewardedVideoAd();
            }
        });

        return isVideoRewardedReady;
    }

    /**
     * Delegates to StartupApplication.appOpenManager on the UI thread.
     */
    public void showStartupPage() {
        ((Activity) mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StartupApplication.appOpenManager.showAdIfAvailable();
            }
        });
    }

    /**
     * Reads the real display metrics, so the height includes areas such as system bars that the
     * app content may not cover.
     */
    private int windowHeight(){
        WindowManager wm = ((Activity) mainActivity).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Forwards the resume to any banners that were built and to the rewarded video;
     * mRewardedVideoAd is not null-checked, so init must have run.
     */
    public void onResume() {
        if(mAdView != null) mAdView.resume();
        if(mAdViewMid != null) mAdViewMid.resume();
        mRewardedVideoAd.resume(mainActivity);
    }

    public void onPause() {
        if(mAdView != null) mAdView.pause();
        if(mAdViewMid != null) mAdViewMid.pause();
        mRewardedVideoAd.pause(mainActivity);
    }

    /**
     * Destroys the banners and the rewarded video; the interstitial and native views are not
     * touched here.
     */
    public void onDestroy() {
        if(mAdView != null) mAdView.destroy();
        if(mAdViewMid != null) mAdViewMid.destroy();
        mRewardedVideoAd.destroy(mainActivity);
    }
}
