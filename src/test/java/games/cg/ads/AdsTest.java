/*
 * Exercises Ads end to end under Robolectric, using SDK classes that answer loads through the main
 * looper, log each call and fail any load with an empty ad unit id. Tests observe effects in three
 * ways: by counting log lines with logged, by reading the views that prepareAdmob adds to the
 * content view, and by checking the calls list that the handler fills. idle must run after a
 * prepare before any ad counts as loaded. The config tests serve replies from one local HttpServer
 * and wait for checkConfig's worker thread.
 */
package games.cg.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    /**
     * Counter that gives each serve call a fresh context path on the shared server.
     */
    private int paths = 0;

    @Before
    public void setUp() throws Exception {
        // AdmobManager, UnityManager, Unity Ads and Ads keep static state across tests in one sandbox.
        setStatic(AdmobManager.class, "mInstance", null);
        setStatic(UnityManager.class, "mInstance", null);
        setStatic(UnityAds.class, "initialized", false);
        // A config left by an earlier checkConfig would otherwise still decide whether ads show.
        Ads.config = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops with no delay for open exchanges, freeing the port and the server's threads.
        if (server != null) server.stop(0);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed for private fields such as each singleton's mInstance.
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void idle() {
        // Runs every task posted to the main looper, which is where the ad classes deliver load
        // results; without it nothing counts as loaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int logged(String text) {
        int count = 0;
        // Joins tag and message with a space, so a search text may cover both; every matching item
        // counts, including repeats.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if ((item.tag + " " + item.msg).contains(text)) count++;
        return count;
    }

    /** The views that prepareAdmob adds to the content: bottom banner, mid banner, then the native ad. */
    private View added(int index) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private void initAndPrepare(String videoAdId) {
        Ads.init(activity, "app-id", "game-id");
        Ads.setVideoHandler(new IJsBridgeHandler() {
            @Override
            public void rewardedVideoClosed() {
                calls.add("rewardedVideoClosed");
            }

            @Override
            public void clickAds() {
                calls.add("clickAds");
            }
        });
        // 200 is the mid banner's top margin, checked in
        // prepareAdmob2AddsHiddenBannersAndFillsTheNativeAd.
        Ads.prepareAdmob2("banner-id", "mid-id", 200, "page-id", videoAdId, "native-id");
        // Delivers the posted loads of the banners, interstitial, video and native ad before each
        // test looks at them.
        idle();
    }

    @Test
    public void initSetsUpAdmobUnityAndTheBuildCode() {
        Ads.init(activity, "app-id", "game-id");
        // 1 is the build code init reads for the Robolectric Activity; the checkConfig tests serve
        // this same value.
        assertEquals(1, Ads.currentPackageBuildCode);
        assertEquals(1, Ads.getBuildCode(activity));
        // Unity reports ready here with no idle, so its readiness does not wait on the main
        // looper.
        assertTrue(Ads.unity.isReady());
        Ads.prepareAdmob("banner-id", "mid-id", "page-id", "video-id");
        idle();
        assertEquals(1, Ads.checkInterstitial());
        assertEquals(1, Ads.checkVideoReady());
    }

    @Test
    public void initWithoutUnityWorksWithNoFallback() {
        Ads.init(activity, "app-id");
        // An empty video id leaves the AdMob video unloaded, and with Unity never initialized,
        // checkVideoReady gives 0.
        Ads.prepareAdmob("banner-id", "mid-id", "page-id", "");
        idle();
        assertEquals(0, Ads.checkVideoReady());
        Ads.showVideoAd();
        Ads.showBanner();
        assertEquals(View.VISIBLE, added(0).getVisibility());
        // The four-argument prepareAdmob uses a mid banner top margin of 150.
        assertEquals(150, ((FrameLayout.LayoutParams) added(1).getLayoutParams()).topMargin);
        assertEquals(0, logged("unity showVideo"));
    }

    @Test
    public void prepareAdmob2AddsHiddenBannersAndFillsTheNativeAd() {
        initAndPrepare("video-id");
        // prepareAdmob2 adds both banners invisible, so a show is needed to reveal them.
        assertEquals(View.INVISIBLE, added(0).getVisibility());
        assertEquals(View.INVISIBLE, added(1).getVisibility());
        assertEquals(200, ((FrameLayout.LayoutParams) added(1).getLayoutParams()).topMargin);
        assertEquals("Headline of native-id", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body of native-id", ((TextView) activity.findViewById(R.id.ad_body)).getText().toString());
        // The native ad here has no icon, so the icon view is gone rather than left blank.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_app_icon).getVisibility());
    }

    @Test
    public void bannerShowsHidesReloadsAndReportsClicks() {
        initAndPrepare("video-id");
        Ads.showBanner();
        assertEquals(View.VISIBLE, added(0).getVisibility());
        // Still one load, since showing an already loaded banner only changes its visibility.
        assertEquals(1, logged("loadAd banner-id"));
        Ads.hideBanner();
        assertEquals(View.INVISIBLE, added(0).getVisibility());
        AdmobManager.getInstance().reloadBannerAd();
        // reloadBannerAd issues a second load on the same view.
        assertEquals(2, logged("loadAd banner-id"));
        ((ViewGroup) ((ViewGroup) added(0)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(List.of("clickAds"), calls);
    }

    @Test
    public void midBannerShowsAndHides() {
        initAndPrepare("video-id");
        Ads.showMidBanner();
        assertEquals(View.VISIBLE, added(1).getVisibility());
        Ads.hideMidBanner();
        assertEquals(View.INVISIBLE, added(1).getVisibility());
        // Showing and hiding the mid banner does not load it again.
        assertEquals(1, logged("loadAd mid-id"));
    }

    @Test
    public void bannerWithAnEmptyIdStaysUnloadedAndAShowAsksAgain() {
        Ads.init(activity, "app-id", "game-id");
        Ads.prepareAdmob("", "", 150, "page-id", "video-id");
        idle();
        Ads.showBanner();
        Ads.showMidBanner();
        idle();
        Ads.showBanner();
        // Both loads fail on the empty ids. The bottom smart banner (-1x-2) loads three times:
        // from prepareAdmob and from each showBanner. The mid banner (-1x250) loads twice: from
        // prepareAdmob and from showMidBanner. The double space is the empty id.
        assertEquals(3, logged("loadAd  -1x-2"));
        assertEquals(2, logged("loadAd  -1x250"));
    }

    @Test
    public void interstitialShowsWhenLoadedAndReloadsOnClose() {
        Ads.init(activity, "app-id", "game-id");
        Ads.prepareAdmob("banner-id", "mid-id", "page-id", "video-id");
        // Nothing is loaded until idle runs the posted load.
        assertEquals(0, Ads.checkInterstitial());
        idle();
        assertEquals(1, Ads.checkInterstitial());
        Ads.showInterstitial();
        assertEquals(1, logged("show page-id"));
        // Showing spends the ad, and the reload started on close is posted, so the interstitial is
        // not loaded again until idle.
        assertEquals(0, Ads.checkInterstitial());
        idle();
        assertEquals(1, Ads.checkInterstitial());
    }

    @Test
    public void showInterstitialBeforeALoadAsksForOne() {
        Ads.init(activity, "app-id", "game-id");
        Ads.prepareAdmob("banner-id", "mid-id", "page-id", "video-id");
        Ads.showInterstitial();
        idle();
        // One load comes from prepareAdmob and one from the early showInterstitial, which shows
        // nothing.
        assertEquals(2, logged("loadAd page-id"));
        assertEquals(0, logged("show page-id"));
        assertEquals(1, Ads.checkInterstitial());
    }

    @Test
    public void nativeAdShowsFromLevelSix() {
        initAndPrepare("video-id");
        // The native ad's view is the first child of the third added view.
        View nativeView = ((ViewGroup) added(2)).getChildAt(0);
        // Level 5 keeps the native ad hidden; 6 shows it.
        Ads.checkNativeShowAvaible(5);
        assertEquals(View.INVISIBLE, nativeView.getVisibility());
        Ads.checkNativeShowAvaible(6);
        assertEquals(View.VISIBLE, nativeView.getVisibility());
        Ads.hideNativeAd();
        assertEquals(View.INVISIBLE, nativeView.getVisibility());
    }

    @Test
    public void admobVideoRewardsTheHandlerAndReloads() {
        initAndPrepare("video-id");
        assertEquals(1, Ads.checkVideoReady());
        Ads.showVideoAd();
        // The video here completes during show, so the reward arrives before showVideoAd returns
        // and Unity is never asked.
        assertEquals(List.of("rewardedVideoClosed"), calls);
        assertEquals(0, logged("UnityAds"));
        idle();
        // The next video is loaded only after idle delivers the reload.
        assertEquals(1, Ads.checkVideoReady());
    }

    @Test
    public void videoFallsBackToUnity() {
        // An empty AdMob video id leaves that video unloaded, so checkVideoReady and showVideoAd
        // fall back to Unity, which also rewards through the handler.
        initAndPrepare("");
        assertEquals(1, Ads.checkVideoReady());
        Ads.showVideoAd();
        assertEquals(List.of("rewardedVideoClosed"), calls);
        assertEquals(1, logged("UnityAds show rewardedVideo"));
    }

    @Test
    public void startupApplicationShowsTheAppOpenAdAndLoadsAnother() {
        // Robolectric builds the manifest's Application, so StartupApplication has already created
        // the app open manager and posted its first load.
        assertTrue(RuntimeEnvironment.getApplication() instanceof StartupApplication);
        initAndPrepare("video-id");
        Ads.showStartupPage();
        // The ad unit id comes from the app_open_ad_unit_id resource, and the show lands over the
        // Activity built in setUp.
        assertEquals(1, logged("show ca-app-pub-3940256099942544/3419835294 over Activity"));
        idle();
        // One load from StartupApplication, delivered by the idle in initAndPrepare, and one
        // started after the dismissal.
        assertEquals(2, logged("appOpenAd loaded"));
    }

    @Test
    public void lifecycleCallsReachTheAdViewsAndTheVideo() {
        initAndPrepare("video-id");
        Ads.onResume();
        Ads.onPause();
        Ads.onDestroy();
        // Each lifecycle call must reach both banners and the rewarded video exactly once.
        for (String call : new String[]{"resume", "pause", "destroy"}) {
            assertEquals(1, logged(call + " banner-id"));
            assertEquals(1, logged(call + " mid-id"));
            assertEquals(1, logged("RewardedVideoAd " + call));
        }
    }

    /** Serves the reply on a new path of one local server. */
    private String serve(int status, String reply) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back into the returned URL.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        // A new path per call lets one test serve several different replies from the same server.
        String path = "/config" + paths++;
        server.createContext(path, exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The exact body length goes in the headers, so the client reads exactly these UTF-8
            // bytes.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static String refusedUrl() throws Exception {
        // Binds a free port and closes it on return, so a connection to the URL is refused unless
        // something else takes the port meanwhile.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/config";
        }
    }

    /** Runs checkConfig and waits for its worker thread. */
    private static void checkConfig(String url) throws Exception {
        // Snapshot of live threads. Any thread present after the call but not before is taken as
        // checkConfig's worker and joined for up to ten seconds.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Ads.checkConfig(url);
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (!before.contains(thread)) thread.join(10000);
    }

    @Test
    public void checkConfigTurnsAdsOffForThisBuild() throws Exception {
        initAndPrepare("video-id");
        // adsOff 1 together with the build code 1 that init found turns ads off.
        checkConfig(serve(200, "{\"adsOff\":1,\"buildCode\":1}"));
        Ads.showBanner();
        Ads.showMidBanner();
        Ads.showInterstitial();
        Ads.showVideoAd();
        Ads.checkNativeShowAvaible(6);
        assertEquals(View.INVISIBLE, added(0).getVisibility());
        assertEquals(View.INVISIBLE, added(1).getVisibility());
        // The interstitial stays loaded because showInterstitial showed nothing.
        assertEquals(1, Ads.checkInterstitial());
        // The empty list shows no rewardedVideoClosed call, so showVideoAd played no video.
        assertEquals(List.of(), calls);
    }

    @Test
    public void checkConfigLeavesAdsOnOtherwise() throws Exception {
        initAndPrepare("video-id");
        // Each source fails one condition: another build code, adsOff 0, a truncated JSON body, a
        // 404 status and a refused connection.
        String[] urls = {serve(200, "{\"adsOff\":1,\"buildCode\":2}"), serve(200, "{\"adsOff\":0,\"buildCode\":1}"),
                serve(200, "{\"adsOff\":1"), serve(404, "{\"adsOff\":1,\"buildCode\":1}"), refusedUrl()};
        for (String url : urls) {
            // Reset so that each URL is judged on its own.
            Ads.config = null;
            checkConfig(url);
            // Hiding first means a visible banner proves that showBanner acted under this config.
            Ads.hideBanner();
            Ads.showBanner();
            assertEquals(url, View.VISIBLE, added(0).getVisibility());
        }
    }

    @Test
    public void doGetReturnsTheBodyOf200AndNullOnFailure() throws Exception {
        // The non-ASCII character checks that the body is decoded as UTF-8.
        assertEquals("héllo", HttpClient.doGet(serve(200, "héllo")));
        assertEquals(null, HttpClient.doGet(serve(404, "missing")));
        assertEquals(null, HttpClient.doGet(refusedUrl()));
        // A malformed URL fails inside new URL and is caught like the other failures.
        assertEquals(null, HttpClient.doGet("not a url"));
    }
}
