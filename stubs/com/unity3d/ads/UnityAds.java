package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK, which no registry here serves: once initialized with a non-empty game id every
 * placement is ready, and a show starts and finishes completed.
 */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED }

    private static IUnityAdsListener listener;
    private static boolean initialized = false;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized) listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
    }

    /**
     * The placement id is ignored here; Unity Ads reports readiness per placement.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        if (!initialized) return;
        Log.d("UnityAds", "show " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
