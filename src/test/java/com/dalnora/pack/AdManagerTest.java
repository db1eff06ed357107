/*
 * Robolectric tests for AdManager, checked through callback order, views, shared prefs and the
 * events a TestServer records. They cover SDK init and slot-id caching, rewarded and full-screen
 * videos on the top activity, the splash flow through WelcomeSplashCallback, and feed ads. Time
 * moves only when the main looper is idled, so delays such as the 10-second feed preload and the
 * 5-second playback are stepped through with advance. tearDown puts the three static slot ids back
 * because some tests change them and others expect the defaults.
 */
package com.dalnora.pack;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appbox.baseutils.AppContext;
import com.appbox.baseutils.SharedPrefUtils;
import com.dalnora.pack.ads.AdManager;
import com.g.is.DeviceIds;
import com.liquid.union.sdk.UnionFeedAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private TestServer server;
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback appends one line to calls, so tests compare the exact order; onClose records
     * all but its last two flags.
     */
    private final AdManager.RewardCallback reward = new AdManager.RewardCallback() {
        public void onComplete(String scenario) { calls.add("complete " + scenario); }
        public void onShow(String scenario) { calls.add("show " + scenario); }
        public void onError(String scenario) { calls.add("error " + scenario); }
        public void onClose(String scenario, boolean rewardVerify, String cpm, String requestId, String source,
                            boolean isClose, boolean isApp) {
            calls.add("close " + scenario + " " + rewardVerify + " " + cpm + " " + requestId + " " + source);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // Undoes the cached-id test, which changes the normal and full ids, and the feed test,
        // which sets feedSlotId to 0.
        AdManager.normalSlotId = 6382100;
        AdManager.fullSlotId = 6382102;
        AdManager.feedSlotId = 6384001;
    }

    /**
     * Moves the looper clock forward and runs every task due within ms; postDelayed work runs only
     * through this or idle.
     */
    private static void advance(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void initHandsTheIdsToTheSdkAndKeepsSlotIdsWithoutCache() {
        // No init call comes first, so the flag and the first AdUnionTool log come from
        // BaseApplication.onCreate, which Robolectric runs for the test.
        assertTrue(HomeActivity.isAdInit);
        String init = ShadowLog.getLogsForTag("AdUnionTool").get(0).msg;
        assertTrue(init, init.contains("channel=official device_id=" + DeviceIds.getDeviceId() + " android_id="));
        assertEquals(6382100, AdManager.getNormalSlotId());
        assertEquals(6382102, AdManager.getFullSlotId());
        // Unlike the cached case below, no feed ad is ready even 10 seconds after init.
        advance(10_000);
        assertFalse(AdManager.getInstance().isReady2());
    }

    @Test
    public void initTakesCachedSlotIdsAndPreloadsFeedTenSecondsLater() throws Exception {
        // The cached SDK config supplies sid_n and sid_f, which init takes as the normal and full
        // slot ids.
        AppContext.get().getSharedPreferences("liquid_ad_sdk", Context.MODE_PRIVATE).edit()
                .putString("liquid_ad_config", "{\"data\":{\"as\":{\"sid_n\":111,\"sid_f\":222}}}").commit();
        AdManager.getInstance().init();
        assertEquals(111, AdManager.getNormalSlotId());
        assertEquals(222, AdManager.getFullSlotId());
        // The preload fires at the 10-second mark: not ready at 9000 ms, ready after 1000 ms more.
        advance(9_000);
        assertFalse(AdManager.getInstance().isReady2());
        advance(1_000);
        assertTrue(AdManager.getInstance().isReady2());
        TestServer.settle();
        // Reading cached ids also reports u_get_slot_id_error, with the ids in its params.
        assertEquals("222", new JSONObject(server.event("u_get_slot_id_error").get("params")).getString("sid_f"));
        AppContext.get().getSharedPreferences("liquid_ad_sdk", Context.MODE_PRIVATE).edit()
                .putString("liquid_ad_config", "{\"data\":{\"as\":{\"sid_n\":0,\"sid_f\":333}}}").commit();
        AdManager.getInstance().init();
        assertEquals("a cached 0 keeps the current id", 111, AdManager.getNormalSlotId());
        assertEquals(333, AdManager.getFullSlotId());
    }

    @Test
    public void rewardedAndFullScreenVideosPlayOnTheTopActivity() throws Exception {
        // A created HomeActivity is the top activity the tip dialog and the video need.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdManager.getInstance().showRewardVideo(reward, AdManager.getNormalSlotId(), false, "sign", "Watch to earn");
        // The tip text appears in an AlertDialog before playback, and onShow arrives with the
        // scenario.
        shadowOf(getMainLooper()).idle();
        assertEquals("Watch to earn", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(Arrays.asList("show sign"), calls);
        // Playback takes 5 seconds of looper time before complete and close arrive.
        advance(5_000);
        AdManager.getInstance().showRewardVideo(reward, AdManager.getFullSlotId(), true, "box", null);
        shadowOf(getMainLooper()).idle();
        advance(5_000);
        // Each close line holds the scenario, reward verified true, cpm 0, a request id ending in
        // the slot id, and the source.
        assertEquals(Arrays.asList("show sign", "complete sign", "close sign true 0 placeholder-6382100 placeholder",
                "show box", "complete box", "close box true 0 placeholder-6382102 placeholder"), calls);
        // A played video leaves key_ad_open_status true.
        assertTrue(SharedPrefUtils.getBoolean("key_ad_open_status", false));
        TestServer.settle();
        for (String event : Arrays.asList("b_show_reward_ad", "b_look_video_onload", "b_look_video_onadshow1",
                "b_look_video_onadshow", "b_look_video_onadclose1", "b_look_video_onadclose")) {
            assertNotNull(event, server.event(event));
        }
        assertTrue(server.event("b_device_info_report").get("params").contains("\"brand\""));
        // One b_look_video_onadclose per video, so two videos give two.
        assertEquals(2, server.sent("/report_event").stream()
                .filter(r -> "b_look_video_onadclose".equals(r.get("event"))).count());
        // Playing videos over HomeActivity does not finish it.
        assertFalse(home.isFinishing());
    }

    @Test
    public void videoWithoutCallbackLeavesTheFlagAndErrorSlotGivesOnError() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // With a null callback and an empty tip, no dialog appears and key_ad_open_status stays
        // false after the playback time.
        AdManager.getInstance().showRewardVideo(null, AdManager.getNormalSlotId(), false, "quiet", "");
        advance(5_000);
        assertFalse(SharedPrefUtils.getBoolean("key_ad_open_status", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Slot id 0 fails on both the normal and the full-screen path, giving onError with the
        // scenario and a b_reward_ad_error report.
        AdManager.getInstance().showRewardVideo(reward, 0, false, "bad", null);
        AdManager.getInstance().showRewardVideo(reward, 0, true, "badfull", null);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("error bad", "error badfull"), calls);
        TestServer.settle();
        assertNotNull(server.event("b_reward_ad_error"));
    }

    @Test
    public void splashWithoutContainerFailsAndSkipOpensHomeThreeSecondsLater() {
        // The activity is null, so any outcome but the overridden onFailed would throw a
        // NullPointerException; a null container must give onFailed.
        AdManager.getInstance().loadSplashAd2(null, new WelcomeSplashCallback(null, 0) {
            @Override
            public void onFailed() {
                calls.add("failed");
            }
        });
        // WelcomeActivity then loads a splash into its own container, whose ad view holds the skip
        // label as its first child.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), calls);
        FrameLayout ad = (FrameLayout) ((FrameLayout) welcome.findViewById(R.id.splash_container)).getChildAt(0);
        TextView skip = (TextView) ad.getChildAt(0);
        assertEquals("Skip", skip.getText().toString());
        // Skip runs onSkip, which opens home 3000 ms later: nothing at 2900, the start at 3000.
        skip.performClick();
        advance(2_900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        advance(100);
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // onSkip removed mAdHandler's 5-second fallback, so no second start follows.
        advance(10_000);
        assertNull("the countdown ended with the skip", shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void feedAdShowsOneViewAndALoadErrorEmptiesTheContainer() {
        // After preloadFeedAd a feed ad is ready; showing it uses that ad, so isReady2 turns
        // false.
        AdManager.getInstance().preloadFeedAd();
        assertTrue(AdManager.getInstance().isReady2());
        FrameLayout container = new FrameLayout(AppContext.get());
        container.setVisibility(View.GONE);
        // Two calls on a GONE container still end visible with one ad view as wide as the screen.
        AdManager.getInstance().showFeedAd(container);
        AdManager.getInstance().showFeedAd(container);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(AppContext.get().getResources().getDisplayMetrics().widthPixels,
                container.getChildAt(0).getLayoutParams().width);
        assertFalse(AdManager.getInstance().isReady2());
        UnionFeedAd[] loaded = new UnionFeedAd[1];
        // loadFeedAd returns the AdManager.feedAd field and hands the same object to onLoad once
        // the looper runs.
        assertEquals(AdManager.feedAd, AdManager.getInstance().loadFeedAd(new AdManager.FeedCallback() {
            public void onError(int code, String message) {
            }

            public void onLoad(UnionFeedAd unionFeedAd) {
                loaded[0] = unionFeedAd;
            }
        }));
        shadowOf(getMainLooper()).idle();
        assertEquals(AdManager.feedAd, loaded[0]);

        // With feedSlotId 0 the load fails and the container is emptied; both b_ad_feed and
        // b_ad_feed_error are reported.
        AdManager.feedSlotId = 0;
        AdManager.getInstance().showFeedAd(container);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        TestServer.settle();
        assertNotNull(server.event("b_ad_feed"));
        assertNotNull(server.event("b_ad_feed_error"));
    }
}
