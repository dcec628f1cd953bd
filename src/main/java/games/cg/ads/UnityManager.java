/*
 * Wraps the Unity Ads rewarded video behind a lazily created singleton. init stores the context
 * and starts the SDK once. isReady and showVideo act on the fixed rewardedVideo placement. A
 * COMPLETED finish of that placement calls the handler set through setRewardedVideoHandler. init
 * must run before showVideo, since showVideo casts the stored context to Activity.
 */
package games.cg.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Singleton for the Unity Ads rewarded video, the fallback when no AdMob video is ready.
 */
public class UnityManager {

    private final static String LogTag = "dogz.log";
    private final static String VIDEO_PLACEMENT_ID = "rewardedVideo";
    private static UnityManager mInstance;

    private Context mainActivity = null;
    private IJsBridgeHandler jsBridgeHandler;
    private boolean mInit = false;

    public static UnityManager getInstance() {
        if (mInstance == null) {
            mInstance = new UnityManager();
        }
        return mInstance;
    }

    public void init(Context context, String gameId, boolean testMode) {
        Log.d(LogTag, "unity init");
        // Later calls only log, so the context, game id and test mode of the first call stay in
        // force even when other arguments are passed.
        if (mInit) return;

        mInit = true;

        mainActivity = context;

        // The cast requires an Activity; any other Context throws ClassCastException here.
        UnityAds.initialize((Activity) context, gameId, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                Log.d(LogTag, "onUnityAdsReady " + placementId);
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                Log.d(LogTag, "onUnityAdsStart " + placementId);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                Log.d(LogTag, "onUnityAdsFinish " + placementId + " " + finishState);
                // As on the AdMob side, a skipped video closes silently.
                if (VIDEO_PLACEMENT_ID.equals(placementId) && finishState == UnityAds.FinishState.COMPLETED) {
                    // The handler is read when the finish arrives, so a handler set after init
                    // still gets the reward.
                    if (jsBridgeHandler != null) jsBridgeHandler.rewardedVideoClosed();
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                Log.d(LogTag, "onUnityAdsError " + error + " " + message);
            }
        }, testMode);
    }

    public boolean isReady() {
        return UnityAds.isReady(VIDEO_PLACEMENT_ID);
    }

    public void showVideo() {
        Log.d(LogTag, "unity showVideo");
        ((Activity) mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so that showVideo can be called from any thread.
                UnityAds.show((Activity) mainActivity, VIDEO_PLACEMENT_ID);
            }
        });
    }

    public void setRewardedVideoHandler(IJsBridgeHandler jsHandler) {
        jsBridgeHandler = jsHandler;
    }
}
