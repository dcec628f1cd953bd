package games.cg.ads;

/**
 * Implemented by the game and handed in through Ads.setVideoHandler; the ad managers call it back.
 */
public interface IJsBridgeHandler {
    /**
     * UnityManager calls this only when its rewarded video completes.
     */
    void rewardedVideoClosed();

    void clickAds();
}
