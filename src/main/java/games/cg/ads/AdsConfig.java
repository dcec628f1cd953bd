/*
 * Holds the remote buildCode and adsOff values and decides whether ads show for the running build.
 */
package games.cg.ads;

//广告配置包
class AdsConfig {
    public AdsConfig(int buildCode,int adsOff){
        this.buildCode = buildCode;
        this.adsOff = adsOff;
    }
    public int buildCode = 0;
    public int adsOff = 0;
    /**
     * Hides ads only when buildCode is nonzero, equals the current build and adsOff is 1; for
     * example, buildCode 12, current 12 and adsOff 1 give false.
     */
    public boolean isAdsShow(int currentBuildCode){
        if(buildCode==0
                ||buildCode!=currentBuildCode
                ||adsOff!=1){
            return true;
        }
        return false;
    }
}
