/*
 * Checks AdsConfig.isAdsShow on five combinations of its two constructor values and the build code
 * passed in; only the first combination turns ads off.
 */
package games.cg.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdsConfigTest {
    @Test
    public void adsGoOffOnlyForThisBuildWithAdsOffOne() {
        assertFalse(new AdsConfig(3, 1).isAdsShow(3));
        assertTrue(new AdsConfig(0, 1).isAdsShow(0));
        assertTrue(new AdsConfig(3, 1).isAdsShow(4));
        assertTrue(new AdsConfig(3, 0).isAdsShow(3));
        assertTrue(new AdsConfig(3, 2).isAdsShow(3));
    }
}
