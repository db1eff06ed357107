/*
 * Tests RemoteConfig against a TestServer serving the stubs/server answers: the /config request
 * and its effect on encryptEnabled, peakingCity, reviewerStatus and the enabled flag of u90e.㮔(),
 * the /game/config parse, privacy-policy posts, the ad switch, and EventReporter's form fields.
 * setUp puts those static flags back to known values before each test, since the /config tests
 * change them or expect them unchanged.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.SharedPrefUtils;
import com.dalnora.pack.config.RemoteConfig;
import com.dalnora.pack.stats.EventReporter;
import com.danikula.videocache.u90e;
import com.g.is.DeviceIds;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        RemoteConfig.encryptEnabled = true;
        RemoteConfig.peakingCity = false;
        RemoteConfig.reviewerStatus = 0;
        u90e.㮔().enabled = true;
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void requestConfigCountsReportsAndAppliesTheAnswer() throws Exception {
        // The stored count defaults to 1; each requestConfig reports the count it used as
        // get_count and stores one more.
        int count = SharedPrefUtils.getInt("key_request_config", 1);
        RemoteConfig.requestConfig();
        // Waits for u_activate, which the next test shows is not reported for a code-0 or non-JSON
        // answer.
        TestServer.waitFor(() -> server.event("u_activate") != null);

        assertEquals(count + 1, SharedPrefUtils.getInt("key_request_config", 1));
        JSONObject params = new JSONObject(server.event("u_request_config").get("params"));
        assertEquals(String.valueOf(count), params.getString("get_count"));
        // The stub answer turns encryption off, sets peakingCity, sets reviewer status 1 and
        // disables u90e.㮔().
        assertFalse(RemoteConfig.encryptEnabled);
        assertTrue(RemoteConfig.peakingCity);
        assertEquals(1, RemoteConfig.reviewerStatus);
        assertFalse(u90e.㮔().enabled);
    }

    @Test
    public void configAnswerOtherThanCodeOneOrNotJsonChangesNothing() {
        // Two bad answers, the stub config with code 0 and a non-JSON body; each is fetched but
        // leaves setUp's flags as they were.
        for (String answer : Arrays.asList(server.answers.get("/config").replace("\"code\": 1", "\"code\": 0"), "<html>")) {
            server.answers.put("/config", answer);
            RemoteConfig.requestConfig();
            TestServer.settle();
            assertTrue(RemoteConfig.encryptEnabled);
            assertFalse(RemoteConfig.peakingCity);
            assertEquals(0, RemoteConfig.reviewerStatus);
            assertTrue(u90e.㮔().enabled);
        }
        // Both were requested, so two /config requests, and no activation was reported.
        assertEquals(2, server.sent("/config").size());
        assertNull(server.event("u_activate"));
    }

    @Test
    public void gameConfigReplacesTheDefaults() throws Exception {
        // verseStaticInfo is cleared by reflection so the getter returns its built-in default,
        // whatever an earlier request stored.
        Field verse = RemoteConfig.class.getDeclaredField("verseStaticInfo");
        verse.setAccessible(true);
        verse.set(null, null);
        assertTrue(RemoteConfig.getVerseStaticInfo().getVerse_wait().endsWith("bc9bbff7eabc035f0af0307e25e4f45d.mp4"));

        // After the game config arrives, the getters give the server's values.
        RemoteConfig.requestGameConfig();
        TestServer.settle();

        assertEquals("http://static.example/verse/wait.mp4", RemoteConfig.getVerseStaticInfo().getVerse_wait());
        assertEquals("http://static.example/verse/double.mp4", RemoteConfig.getVerseStaticInfo().getVerse_double());
        assertEquals(30, RemoteConfig.luckyCdTs);
        assertEquals(Arrays.asList(10, 20, 40), RemoteConfig.getChatGroupCdList());
        assertEquals("night", RemoteConfig.getBgImgCfgById("night").getBg_id());
        // An unknown background id gives an entry whose bg_id is null, not a null entry.
        assertNull(RemoteConfig.getBgImgCfgById("unknown").getBg_id());
        assertEquals(80, RemoteConfig.getSpeedExtractFund());
        assertEquals(8, RemoteConfig.getAutoSubmitClock());
    }

    @Test
    public void privacyPolicyPostsEachPendingUrlEncryptedOrPlain() {
        // First call: only the main URL pending, encryption on; second: only the alternate URL,
        // encryption off; third: nothing pending. The posted business_data values must be exactly
        // the AES-encrypted JSON of the first and the plain JSON of the second.
        RemoteConfig.pendingReportUrl = "http://web.example/a";
        RemoteConfig.pendingReportUrlAlt = "";
        RemoteConfig.reportPrivacyPolicy();
        RemoteConfig.encryptEnabled = false;
        RemoteConfig.pendingReportUrl = "";
        RemoteConfig.pendingReportUrlAlt = "http://web.example/b";
        RemoteConfig.reportPrivacyPolicy();
        RemoteConfig.pendingReportUrlAlt = "";
        RemoteConfig.reportPrivacyPolicy();
        TestServer.settle();

        Set<String> sent = server.sent("/report_privacy_policy").stream()
                .map(r -> r.get("business_data")).collect(Collectors.toSet());
        assertEquals(new HashSet<>(Arrays.asList(AesUtils.encrypt("{\"url\":\"http://web.example/a\"}"),
                "{\"url\":\"http://web.example/b\"}")), sent);
    }

    @Test
    public void adSwitchDefaultsToOnAndFollowsThePref() {
        // With no key_ad_status stored ads are on; a stored false turns them off.
        assertTrue(RemoteConfig.isAdEnabled());
        SharedPrefUtils.putBoolean("key_ad_status", false);
        assertFalse(RemoteConfig.isAdEnabled());
    }

    @Test
    public void eventCarriesItsParamsAndTheCommonFields() throws Exception {
        EventReporter.report("b_test", Collections.singletonMap("k", "v"));
        // Null params reach the server as the string {}.
        EventReporter.report("b_no_params", null);
        TestServer.settle();

        Map<String, String> form = server.event("b_test");
        assertEquals("v", new JSONObject(form.get("params")).getString("k"));
        assertEquals("official", form.get("channel"));
        assertEquals(DeviceIds.getDeviceId(), form.get("device_id"));
        assertEquals("{}", server.event("b_no_params").get("params"));
    }
}
