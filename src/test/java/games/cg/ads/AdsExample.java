/*
 * Drives the public Ads calls a game makes, in order, under Robolectric. It prints a heading
 * before each step and streams the Android log to standard output, so the log lines appear between
 * the headings. It asserts nothing, so the test fails only if a call throws.
 */
package games.cg.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does a game's part under Robolectric and prints the calls and the stand-ins' log:
 * mvn -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    private static void step(String name) {
        // Runs the main-looper tasks left by the previous step first, so the posted ad loads and
        // their log lines appear under that step's heading and not under the next one.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name);
    }

    @Test
    public void gameShowsItsAds() {
        // Must be set before any call logs, or the log items are only collected and not printed.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        step("init");
        Ads.init(activity, "ca-app-pub-3940256099942544~3347511713", "1234567");
        Ads.setVideoHandler(new IJsBridgeHandler() {
            @Override
            public void rewardedVideoClosed() {
                System.out.println("game: rewardedVideoClosed");
            }

            @Override
            public void clickAds() {
                System.out.println("game: clickAds");
            }
        });
        // Both banner slots get the same ad unit id; 150 is the mid banner's top margin, the value
        // AdsTest checks for this argument.
        Ads.prepareAdmob2("ca-app-pub-3940256099942544/6300978111", "ca-app-pub-3940256099942544/6300978111", 150,
                "ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/5224354917",
                "ca-app-pub-3940256099942544/2247696110");

        step("showBanner");
        Ads.showBanner();
        step("showMidBanner");
        Ads.showMidBanner();
        step("checkInterstitial, showInterstitial");
        System.out.println("checkInterstitial: " + Ads.checkInterstitial());
        Ads.showInterstitial();
        step("checkVideoReady, showVideoAd");
        System.out.println("checkVideoReady: " + Ads.checkVideoReady());
        Ads.showVideoAd();
        step("checkNativeShowAvaible(6)");
        // 6 is the lowest level at which AdsTest sees the native ad become visible.
        Ads.checkNativeShowAvaible(6);
        step("showStartupPage");
        Ads.showStartupPage();
        step("onResume, onPause, onDestroy");
        Ads.onResume();
        Ads.onPause();
        Ads.onDestroy();
        step("done");
    }
}
