/*
 * Static entry point for the app: init creates the AdMob manager and records this package's
 * version code, and the prepareAdmob methods pass unit ids to it. Show calls first check isAdsOn,
 * which reads a remote on/off config fetched by checkConfig. Rewarded video falls back from AdMob
 * to UnityManager when AdMob has none ready. Hide, check and lifecycle calls go straight to the
 * manager without consulting the config.
 */
package games.cg.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class Ads {
    /**
     * Set by init; the other methods dereference these fields, so init must come first.
     */
    static AdmobManager admob;
    static UnityManager unity;
    /**
     * Null until checkConfig parses a response; null means ads are shown.
     */
    static public AdsConfig config;
    /**
     * This package's versionCode, compared with the remote buildCode to decide whether ads are
     * switched off for this build.
     */
    static int currentPackageBuildCode;

    /**
     * Calls the AdMob-only init first, because it assigns unity, which the next line uses.
     */
    public static void init(Context context, String admobAdAppId, String unityAdGameId) {
        init(context, admobAdAppId);
        unity.init(context, unityAdGameId, false);
    }

    public static void prepareAdmob(String bannerAdId, String bannerMidAdId, String pageAdId, String videoAdId) {
        admob.setBannerAd(bannerAdId);
        // Gives the mid banner a fixed 150 pixel top margin.
        admob.setBannerMidAd(bannerMidAdId, 150);
        admob.setInterstitialAd(pageAdId);
        admob.setVideoAd(videoAdId);
    }

    public static void prepareAdmob(String bannerAdId, String bannerMidAdId, int bannerMidTopMargin, String pageAdId, String videoAdId) {
        admob.setBannerAd(bannerAdId);
        admob.setBannerMidAd(bannerMidAdId, bannerMidTopMargin);
        admob.setInterstitialAd(pageAdId);
        admob.setVideoAd(videoAdId);
    }

    /**
     * Same as the five-argument prepareAdmob plus a native ad; a null or empty native id leaves
     * native ads off.
     */
    public static void prepareAdmob2(String bannerAdId, String bannerMidAdId, int bannerMidTopMargin, String pageAdId, String videoAdId, String nativeAdId) {
        admob.setBannerAd(bannerAdId);
        admob.setBannerMidAd(bannerMidAdId, bannerMidTopMargin);
        admob.setInterstitialAd(pageAdId);
        admob.setVideoAd(videoAdId);
        admob.setNativeAd(nativeAdId);
    }

    /**
     * Fetches the config on a new thread and returns at once. A null response, invalid JSON or a
     * missing adsOff or buildCode key is swallowed, and config keeps its previous value.
     */
    public static void checkConfig(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = HttpClient.doGet(url);
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int adsOff = json.getInt("adsOff");
                        int buildCode = json.getInt("buildCode");
                        config = new AdsConfig(buildCode, adsOff);
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    private static boolean isAdsOn() {
        // With no config yet, ads default to on.
        if (config == null) return true;
        return config.isAdsShow(currentPackageBuildCode);
    }

    public static int checkInterstitial() {
        return admob.checkPageAd() ? 1 : 0;
    }

    public static void showInterstitial() {
        if (isAdsOn()) admob.showPageAd();
    }

    public static void showBanner() {
        if (isAdsOn()) admob.showBannerAd();
    }

    public static void hideBanner() {
        admob.hideBannerAd();
    }


    public static void showMidBanner() {
        if (isAdsOn()) admob.showMidBannerAd();
    }

    public static void hideMidBanner() {
        admob.hideMidBannerAd();
    }

    /**
     * Levels 6 and above show the native ad and lower levels hide it; with ads off neither runs,
     * so the view keeps its current visibility.
     */
    public static void checkNativeShowAvaible(int adsLevel) {
        if (!isAdsOn()) return;
        if (adsLevel >= 6) {
            admob.showNativeAd();
        } else {
            admob.hideNativeAd();
        }
    }

    public static void hideNativeAd() {
        admob.hideNativeAd();
    }

    /**
     * Prefers AdMob; the false argument checks readiness without starting a reload. Unity is tried
     * only when AdMob has no video ready.
     */
    public static void showVideoAd() {
        if (!isAdsOn()) return;
        if (admob.checkRewardedVideoReady(false)) admob.showRewardedVideo();
        else if (unity.isReady()) unity.showVideo();
    }

    /**
     * Passing true makes the AdMob check start a reload when no video is ready, so polling this
     * also keeps requesting videos. Returns 1 if either network is ready, otherwise 0.
     */
    public static int checkVideoReady() {
        if (admob.checkRewardedVideoReady(true) == true || unity.isReady() == true) return 1;
        return 0;
    }

    public static void setVideoHandler(IJsBridgeHandler jsBridgeHandler) {
        admob.setRewardedVideoHandler(jsBridgeHandler);
        unity.setRewardedVideoHandler(jsBridgeHandler);
    }

    public static void showStartupPage() {
        admob.showStartupPage();
    }

    public static int getBuildCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays 1 if the package lookup fails.
        int versionCode = 1;
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void onResume() {
        admob.onResume();
    }

    public static void onPause() {
        admob.onPause();
    }

    public static void onDestroy() {
        admob.onDestroy();
    }

    /**
     * AdMob alone: Unity is never initialized, so it is never ready and gives no fallback.
     */
    public static void init(Context context, String admobAdAppId) {
        admob = AdmobManager.getInstance();
        admob.init(context, admobAdAppId);

        unity = UnityManager.getInstance();

        currentPackageBuildCode = getBuildCode(context);
    }
}
