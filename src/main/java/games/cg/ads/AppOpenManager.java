/*
 * Keeps at most one loaded app open ad and shows it over the Activity that the lifecycle callbacks
 * last saw start or resume. The constructor registers for lifecycle callbacks and starts the first
 * load. A load callback stores the ad, and a dismissed show clears it and loads the next one.
 * currentActivity is set by onActivityStarted and onActivityResumed and cleared by
 * onActivityDestroyed, so showAdIfAvailable shows nothing until some Activity has started after
 * construction.
 */
package games.cg.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app open ad loaded and shows it over the Activity in front.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final static String LogTag = "dogz.log";

    private final Application application;
    private final String adUnitId;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;

    public AppOpenManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        Log.d(LogTag, "appOpenAd load");
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        Log.d(LogTag, "appOpenAd loaded");
                        // Replaces any ad held before; a failed load leaves appOpenAd as it was.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        // No retry here; the next showAdIfAvailable that finds no ad starts
                        // another load.
                        Log.d(LogTag, "appOpenAd failedLoad code error =" + errorCode);
                    }
                });
    }

    /**
     * Shows the loaded ad over the Activity in front; with none loaded it asks for one.
     */
    public void showAdIfAvailable() {
        // Either gap leads to a fetch, so with an ad loaded but no Activity tracked yet, a further
        // load is requested and its result replaces the held ad.
        if (appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(LogTag, "appOpenAd dismissed");
                // Cleared before fetchAd so that a show between dismissal and the next load
                // callback fetches again instead of reusing the spent ad.
                appOpenAd = null;
                fetchAd();
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the tracked Activity is the one destroyed, so destroying a background
        // Activity keeps the foreground one.
        if (currentActivity == activity) currentActivity = null;
    }
}
