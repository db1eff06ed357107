/*
 * Launch test: Robolectric builds the app, then WelcomeActivity, which must put a splash ad in its
 * container and start HomeActivity within 10 seconds of looper time. The request counts and the
 * b_splash_ad_show params are checked only against its own TestServer, since an outside server's
 * requests are not recorded here.
 */
package com.dalnora.pack;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app: the Application from the manifest, then WelcomeActivity until HomeActivity opens.
 * With -Dretrofithttp.baseUrl it talks to that server (the README's start); else to a TestServer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunTest {
    /**
     * Static so one server serves the whole class; null when an outside server is given.
     */
    private static TestServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("retrofithttp.baseUrl") == null) {
            server = new TestServer();
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void launchShowsSplashAdThenOpensHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("Screen: " + welcome.getClass().getSimpleName());
        ViewGroup container = welcome.findViewById(R.id.splash_container);
        // Waits up to 20 seconds of real time for the ad view, idling the looper meanwhile; onShow
        // then sets isLoadAdFinish.
        TestServer.waitFor(() -> container.getChildCount() > 0);
        assertTrue("splash ad shown", welcome.isLoadAdFinish);

        Intent next = null;
        // Steps 100 ms at a time, at most 100 steps, so 10 seconds, past the 5-second fallback,
        // stopping at the first start.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull("HomeActivity started", next);
        // Built from the started intent, as the app itself would launch it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        assertTrue(welcome.isFinishing());
        TestServer.settle();

        if (server != null) {
            // One request to each config endpoint, as BaseApplication.onCreate issues.
            assertEquals(1, server.sent("/config").size());
            assertEquals(1, server.sent("/game/config").size());
            JSONObject shown = new JSONObject(server.event("b_splash_ad_show").get("params"));
            assertTrue(shown.has("duration") && shown.has("wait_time"));
        }
    }
}
