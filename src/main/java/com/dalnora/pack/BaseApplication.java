/*
 * Process start-up: records the launch time, then sets up the shared context and activity
 * tracking, requests both remote configs and starts the ad manager.
 */
package com.dalnora.pack;

import android.app.Application;

import com.appbox.baseutils.ActivityStack;
import com.appbox.baseutils.AppContext;
import com.dalnora.pack.ads.AdManager;
import com.dalnora.pack.config.RemoteConfig;

public class BaseApplication extends Application {
    /** When the app process started; the splash ad measures its waits from here. */
    public static long appStartTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken first, so the splash duration measured from it includes the setup below.
        appStartTime = System.currentTimeMillis();
        AppContext.init(this);
        // Registered before any activity is created, so ActivityStack, which AdTipDialog reads,
        // sees every screen.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        RemoteConfig.requestConfig();
        RemoteConfig.requestGameConfig();
        AdManager.getInstance().init();
    }
}
