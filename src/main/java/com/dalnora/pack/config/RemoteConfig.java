/*
 * Fetches app and game settings from the server and holds them in static fields that the rest of
 * the app reads through getters. requestConfig and requestGameConfig each send a POST and, on a
 * response with code 1, overwrite the matching fields. Until a response arrives, and after any
 * failure, the getters return the hard-coded defaults. reportPrivacyPolicy reads encryptEnabled,
 * so whether its payload is encrypted depends on whether requestConfig has already finished. All
 * fields are plain statics with no locking and are written from the HTTP callbacks.
 */
package com.dalnora.pack.config;

import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.LogUtil;
import com.appbox.baseutils.SharedPrefUtils;
import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.danikula.videocache.u90e;
import com.dalnora.pack.fragment.video.entity.GameConfigEntity;
import com.dalnora.pack.report.ActivationReporter;
import com.dalnora.pack.stats.EventReporter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RemoteConfig {
    private static final String TAG = RemoteConfig.class.getSimpleName();

    public static String helpCenterUrl = "http://web.example/help_center" + "?package_name=" + "com.songs.zhxqk";
    public static String userAgreementUrl = "http://web.example/user" + "?package_name=" + "com.songs.zhxqk";
    public static String privacyPolicyUrl = "http://web.example/private" + "?package_name=" + "com.songs.zhxqk";

    /**
     * Stays 0 until requestConfig stores the is_reviewer value from a successful response.
     */
    public static int reviewerStatus = 0;
    /**
     * Chooses whether reportPrivacyPolicy sends the payload AES-encrypted or as plain JSON. It is
     * true until requestConfig overwrites it.
     */
    public static boolean encryptEnabled = true;
    /**
     * An empty string means there is nothing to report. reportPrivacyPolicy posts each non-empty
     * URL in its own request.
     */
    public static String pendingReportUrl = "";
    public static String pendingReportUrlAlt = "";
    public static boolean peakingCity = false;
    public static boolean unusedFlag = false;

    //游戏数据配置
    private static GameConfigEntity.DataBean.VerseStaticInfoBean verseStaticInfo = null;

    public static int defaultOne = 1;
    //幸运CD时间
    public static int luckyCdTs = 20;
    //群聊的CD时间列表
    private static List<Integer> chatGroupCdList;
    //游戏背景配置
    private static List<GameConfigEntity.DataBean.BgImgCfgBean> bgImgCfgList;
    //游戏极速提现基金
    private static int speedExtractFund = 50;
    //自动提交时钟
    private static int autoSubmitClock = 5;

    public static void requestConfig() {
        LogUtil.d("MiitHelper", "start request config");
        // 监控请求使用次数打点
        HashMap<String, String> params = new HashMap<>();
        params.put("request_config", "" + System.currentTimeMillis());
        // The counter persists in shared preferences across launches. The first call reports
        // get_count 1 and stores 2, so each report carries the count before it is incremented.
        int count = SharedPrefUtils.getInt("key_request_config", 1);
        params.put("get_count", "" + count);
        EventReporter.report("u_request_config", params);
        SharedPrefUtils.putInt("key_request_config", count + 1);
        RetrofitHttpManager.post("http://api.example/config")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object rs) {
                        // The callback receives an Object, and the cast assumes the response body
                        // arrives as a String.
                        handleResponse((String) rs);
                    }

                    public void handleResponse(String response) {
                        super.onSuccess(response);

                        try {
                            LogUtil.d(TAG, "requestConfig=" + response);
                            JSONObject jo = new JSONObject(response);
                            int code = jo.optInt("code");
                            JSONObject dataJo = jo.optJSONObject("data");
                            // Only code 1 applies settings. Any other code, or JSON that fails to
                            // parse, leaves every field as it was, because the exception is caught
                            // and ignored.
                            if (code == 1) {
                                // optBoolean returns false when the key is absent, so a response
                                // without is_encrypt turns encryption off.
                                encryptEnabled = dataJo.optBoolean("is_encrypt");
                                peakingCity = dataJo.optBoolean("peaking_city");
                                // Passes the video_bytes flag to u90e, and the flag defaults to
                                // true when the key is missing.
                                u90e.㮔().㮔(dataJo.optBoolean("video_bytes", true));
                                JSONObject configJo = dataJo.optJSONObject("config_data");
                                // If config_data is absent, configJo is null and this throws. The
                                // catch then swallows it, so reviewerStatus below is not updated
                                // while the flags above already are.
                                boolean activate = configJo.optBoolean("activate");
                                if (activate) {
                                    ActivationReporter.reportActivation();
                                }
                                reviewerStatus = dataJo.optInt("is_reviewer");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    public static void requestGameConfig() {
        RetrofitHttpManager.post("http://api.example/game/config")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object rs) {
                        handleResponse((String) rs);
                    }

                    public void handleResponse(String response) {
                        super.onSuccess(response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            int code = jo.optInt("code");
                            if (code == 1) {
                                // The body is parsed twice: first as a JSONObject to check the
                                // code, then in full by Gson into the entity.
                                GameConfigEntity configEntity = GsonUtils.getGson().fromJson(response, GameConfigEntity.class);
                                if (configEntity != null) {
                                    GameConfigEntity.DataBean dataBean = configEntity.getData();
                                    // Each field is replaced wholesale by the server value, so a
                                    // list absent from the response becomes whatever Gson leaves
                                    // in the entity.
                                    verseStaticInfo = dataBean.getVerse_static_info();
                                    luckyCdTs = dataBean.getLucky_cd_ts();
                                    chatGroupCdList = dataBean.getChat_group_cd_list();
                                    bgImgCfgList = dataBean.getBg_img_cfg();
                                    speedExtractFund = dataBean.getSpeed_extract_fund();
                                    autoSubmitClock = dataBean.getAuto_submit_clock();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }

                });
    }

    /**
     * 获取资源文件数据，未配置时返回默认值
     */
    public static GameConfigEntity.DataBean.VerseStaticInfoBean getVerseStaticInfo() {
        // When no game config has loaded, the method builds a new bean with built-in video URLs on
        // every call. That fallback is never stored in verseStaticInfo.
        GameConfigEntity.DataBean.VerseStaticInfoBean infoBean = verseStaticInfo;
        if (infoBean == null) {
            infoBean = new GameConfigEntity.DataBean.VerseStaticInfoBean();
            infoBean.setVerse_wait("http://static.example/dtgs/narration/bc9bbff7eabc035f0af0307e25e4f45d.mp4");
            infoBean.setVerse_right("http://static.example/dtgs/53cbd5237b8944a6a24dfb3d31719fd7/53cbd5237b8944a6a24dfb3d31719fd7.mp4");
            infoBean.setVerse_fail("http://static.example/dtgs/c4e3c63a88df4c8992a81991a59383ed/c4e3c63a88df4c8992a81991a59383ed.mp4");
            infoBean.setVerse_relive("http://static.example/dtgs/b0e7d1c61aea4dd7b00930073be30c7f/b0e7d1c61aea4dd7b00930073be30c7f.mp4");
            infoBean.setVerse_double("http://static.example/dtgs/60fd1dc3ea60426bba7bcf41c14991e7/60fd1dc3ea60426bba7bcf41c14991e7.mp4");
        }
        return infoBean;
    }

    public static void reportPrivacyPolicy() {
        // Each of the two URLs is sent independently, so one, both or neither may be posted per
        // call.
        if (!pendingReportUrl.equals("")) {
            HashMap<String, String> privacyMap = new HashMap<>();
            privacyMap.put("url", pendingReportUrl);
            // The body is the JSON object {"url": pendingReportUrl}, encrypted only when
            // encryptEnabled is true at the moment of the call.
            String json = encryptEnabled ? AesUtils.encrypt(new Gson().toJson(privacyMap)) : new Gson().toJson(privacyMap);
            PostRequest req = RetrofitHttpManager
                    .post("http://api.example/report_privacy_policy")
                    .params("business_data", json);
            req.execute(
                    new SimpleCallBack() {
                        @Override
                        public void onSuccess(Object rs) {
                            handleResponse((String) rs);
                        }

                        public void handleResponse(String response) {
                        }

                        @Override
                        public void onError(ApiException e) {
                        }
                    });
        }
        if (!pendingReportUrlAlt.equals("")) {
            HashMap<String, String> altMap = new HashMap<>();
            altMap.put("url", pendingReportUrlAlt);
            // Same endpoint and payload shape as the first request, carrying the alternate URL
            // instead.
            String json = encryptEnabled ? AesUtils.encrypt(new Gson().toJson(altMap)) : new Gson().toJson(altMap);
            PostRequest req = RetrofitHttpManager
                    .post("http://api.example/report_privacy_policy")
                    .params("business_data", json);
            req.execute(
                    new SimpleCallBack() {
                        @Override
                        public void onSuccess(Object rs) {
                            handleResponse((String) rs);
                        }

                        public void handleResponse(String response) {
                        }

                        @Override
                        public void onError(ApiException e) {
                        }
                    });
        }
    }

    /**
     * 广告开关读取. 默认开启.
     */
    public static boolean isAdEnabled() {
        // Returns true when the key has never been written.
        return SharedPrefUtils.getBoolean("key_ad_status", true);
    }

    /**
     * 群聊需要的CD时长
     */
    public static List<Integer> getChatGroupCdList() {
        // Returns null until requestGameConfig succeeds, so callers must handle a missing list.
        return chatGroupCdList;
    }

    /**
     * 获取游戏背景图片配置
     */
    public static GameConfigEntity.DataBean.BgImgCfgBean getBgImgCfgById(String bgId) {
        // Linear scan that returns the first entry whose bg_id equals bgId.
        if (bgImgCfgList != null && bgImgCfgList.size() > 0) {
            for (int i = 0; i < bgImgCfgList.size(); i++) {
                GameConfigEntity.DataBean.BgImgCfgBean cfgBean = bgImgCfgList.get(i);
                if (bgId.equals(cfgBean.getBg_id())) {
                    return cfgBean;
                }
            }
        }
        // When the list is empty or has no match, a new empty bean is returned instead of null, so
        // callers always get an object.
        return new GameConfigEntity.DataBean.BgImgCfgBean();
    }

    /**
     * 获取极速提现基金
     */
    public static int getSpeedExtractFund() {
        // Returns 50 until the game config loads.
        return speedExtractFund;
    }

    /**
     * 获取自动提交时钟
     */
    public static int getAutoSubmitClock() {
        // Returns 5 until the game config loads.
        return autoSubmitClock;
    }

}
