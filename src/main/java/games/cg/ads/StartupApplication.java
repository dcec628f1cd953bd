package games.cg.ads;

import android.app.Application;

/**
 * The Application named in the manifest; it creates the app open ad manager that Ads.showStartupPage uses.
 */
public class StartupApplication extends Application {
    /**
     * Static so that Ads.showStartupPage can reach it. It is null until onCreate has run.
     */
    static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this, getString(R.string.app_open_ad_unit_id));
    }
}
