/*
 * Wraps a third-party ad union SDK: it sets up the SDK, plays rewarded or full-screen videos,
 * renders splash ads and loads feed ads. init passes the channel and device identifiers to the
 * SDK. Its config callback then replaces the static video slot ids with server or cached values
 * and schedules a feed preload ten seconds later. showRewardVideo forwards each video lifecycle
 * event to a RewardCallback and reports analytics events. A one-element array carries the reward
 * result from onRewardVerify to onAdClose. The feed path depends on HomeActivity.isAdInit, which
 * init sets; ads that loadFeedAd accepts are kept in the static feedAd field, which showFeedAd
 * displays.
 */
package com.dalnora.pack.ads;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import c.l.o.DeviceInfoCollector;
import com.appbox.baseutils.ActivityStack;
import com.appbox.baseutils.AppContext;
import com.appbox.baseutils.ChannelUtil;
import com.appbox.baseutils.LogUtil;
import com.appbox.baseutils.OaidHelper;
import com.appbox.baseutils.SharedPrefUtils;
import com.dalnora.pack.HomeActivity;
import com.dalnora.pack.dialog.AdTipDialog;
import com.dalnora.pack.stats.EventReporter;
import com.dalnora.pack.stats.StatsManager;
import com.dalnora.pack.utils.ScreenUtils;
import com.g.is.DeviceIds;
import com.liquid.adx.sdk.AdTool;
import com.liquid.adx.sdk.UnionCustomController;
import com.liquid.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.liquid.union.sdk.AdUnionTool;
import com.liquid.union.sdk.UnionAdSlot;
import com.liquid.union.sdk.UnionConfigBackListener;
import com.liquid.union.sdk.UnionFeedAd;
import com.liquid.union.sdk.UnionFullScreenVideoAd;
import com.liquid.union.sdk.UnionRewardVideoAd;
import com.liquid.union.sdk.UnionSplashAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reached through the lazily created singleton, but the slot ids and feedAd are static, so every
 * instance and every caller shares them.
 */
public class AdManager {

    /**
     * Default id for rewarded video; init's config callbacks overwrite it with any nonzero id they
     * receive, and getNormalSlotId returns the current value.
     */
    public static int normalSlotId = 6382100;
    /**
     * Default full-screen video id, replaced by a nonzero id from init's callbacks in the same way
     * as normalSlotId.
     */
    public static int fullSlotId = 6382102;
    /**
     * Feed slot used by preloadFeedAd, isReady2 and loadFeedAd; neither init callback assigns it.
     */
    public static int  feedSlotId = 6384001;
    /**
     * 开屏slotId
     */
    private int splashSlotId = 6383100;
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    private static AdManager instance;
    /**
     * The null check and the assignment are not synchronized.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The flag is set before the SDK reports anything, so preloadFeedAd runs its request even if
     * the config callback has not yet fired or has failed.
     */
    public void init() {
        HomeActivity.isAdInit =  true;
        // The builder supplies base URL, app key, channel from ChannelUtil, device id and a
        // controller that answers the SDK's identifier queries; the listener receives the slot-id
        // config result.
        AdUnionTool.initialize(new AdUnionTool.Builder()
                .setBaseUrl("adserver.example/")
                .setDebug(false)
                .setAppKey("tt", "YOUR_TT_APP_KEY")
                .setChannel(ChannelUtil.getChannel(AppContext.get()))
                .setDeviceId(DeviceIds.getDeviceId())
                .setUnionCustomController(new UnionCustomController(){
                    // Gives the SDK the Android id from DeviceIds instead of the superclass
                    // default.
                    @Override
                    public String getDevAndroidId() {
                        return DeviceIds.getAndroidId();
                    }
                    @Override
                    public String getDevSmid() {
                        // Leaves this identifier to the superclass behaviour.
                        return super.getDevSmid();
                    }
                    @Override
                    public String getDevOaid() {
                        // Supplies the OAID held by OaidHelper; this class does not check whether
                        // it has been fetched yet.
                        return OaidHelper.getInstance().getOaid();
                    }
                    @Override
                    public void onInitEnd(String msg) {
                        // Adds nothing beyond the superclass handling of the init message.
                        super.onInitEnd(msg);

                    }
                })
                .setContext(AppContext.get())
                .build(), new UnionConfigBackListener() {
            @Override
            public void onSuccess(long sid_n, long sid_f) {
                // A zero id means keep the current default. For example, sid_n 0 and sid_f 6390000
                // leave normalSlotId at 6382100 and set fullSlotId to 6390000. The int cast keeps
                // only the low 32 bits, so an id above Integer.MAX_VALUE would change value.
                if(sid_n != 0){
                    normalSlotId = (int) sid_n;
                }
                if(sid_f != 0){
                    fullSlotId = (int) sid_f;
                }
                Log.d("uad","success sid_n:" + sid_n +" sid_f:"+sid_f);
                // The event carries the raw values received, zeros included, not the resulting
                // field values.
                Map<String, String> map = new HashMap<>();
                map.put("sid_n",String.valueOf(sid_n));
                map.put("sid_f",String.valueOf(sid_f));
                EventReporter.report("u_get_slot_id_right",map);
                //初始化成功后  10秒后预加载第一次信息流广告
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("AdManager","ad init success preLoadFeedAd...");
                        // Runs 10 000 ms after onSuccess on the Looper of the thread that ran it,
                        // because the no-argument Handler binds to the current thread's Looper and
                        // throws if that thread has none.
                        preloadFeedAd();

                    }
                },1000 * 10);
            }

            @Override
            public void onFailed() {
                // Fallback when the SDK cannot fetch config: the ids are read from the config JSON
                // that the SDK's SharedPreferencesHelper has stored under liquid_ad_config.
                String message = SharedPreferencesHelper.getInstance(AppContext.get()).getString("liquid_ad_config");
                // Any exception from here to the preload is caught and dropped, for example a
                // missing data or as object, which makes optJSONObject return null. The ids then
                // stay as they are, and neither the error event nor the delayed preload happens.
                try {
                    JSONObject cachedConfig = new JSONObject(message);
                    // Expected shape is {"data":{"as":{"sid_n":...,"sid_f":...}}}.
                    JSONObject jsonData = cachedConfig.optJSONObject("data").optJSONObject("as");
                    // optLong falls back to the current ids, so a missing key keeps the existing
                    // value. As in onSuccess, a stored 0 keeps it too.
                    long sid_n = jsonData.optLong("sid_n",normalSlotId);
                    long sid_f = jsonData.optLong("sid_f",fullSlotId);
                    if(sid_n != 0){
                        normalSlotId = (int) sid_n;
                    }
                    if(sid_f != 0){
                        fullSlotId = (int) sid_f;
                    }
                    Log.d("uad","failed sid_n:" + sid_n +" sid_f:"+sid_f);
                    // Unlike the success event, these values may already be the fallback ids when
                    // the keys were absent.
                    Map<String, String> map = new HashMap<>();
                    map.put("sid_n",String.valueOf(sid_n));
                    map.put("sid_f",String.valueOf(sid_f));
                    EventReporter.report("u_get_slot_id_error",map);
                    //初始化失败后  10秒后预加载第一次信息流广告
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("AdManager","ad init fail preLoadFeedAd...");
                            // Same ten-second delayed preload as the success path, scheduled only
                            // if the cached config parsed.
                            preloadFeedAd();

                        }
                    },1000 * 10);
                } catch (Exception e) {

                }

            }
        });
        // Called as soon as initialize returns, without waiting for either config callback.
        StatsManager.init();
    }

    /**
     * Returns the current value, which init's callbacks may replace after startup.
     */
    public static int getFullSlotId(){
        return fullSlotId;
    }
    /**
     * Same as getFullSlotId: the value may change once init's config callback runs.
     */
    public static int getNormalSlotId(){
        return normalSlotId;
    }

    /**
     * slotId 激励视频广告位Id
     */
    public void showRewardVideo(RewardCallback callback, final int slotId, boolean isForce, final String scenario,String adTitle) {
        // Marks an ad as opened only when a callback is given; nothing in this class resets the
        // flag.
        if(null != callback) {
            SharedPrefUtils.putBoolean("key_ad_open_status", true);
        }
        // A null or empty title skips the tip dialog; otherwise it is shown before the load
        // request starts.
        if(!TextUtils.isEmpty(adTitle)){
            AdTipDialog.show(adTitle);
        }
        // A one-element array lets the anonymous listeners write to an effectively final local. It
        // starts false, so a close with no prior onRewardVerify reports no reward.
        final boolean[] rewardVerified = {false};
        // Reported on every call, with or without a callback.
        EventReporter.report("b_show_reward_ad", null);
        // isForce is passed through to the SDK slot unchanged.
        UnionAdSlot unionAdSlot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setIsForce(isForce)
                .build();
        LogUtil.d("AdManager","gotoRewardVideo_2");
        // Two listeners are registered, one per possible result type. Both report the same load
        // and error events, and both write to the same rewardVerified holder.
        AdUnionTool.getAdTool().getAdManager()
                .loadUnionVideoAd(unionAdSlot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {

                            @Override
                            public void onError(int code, String message) {
                                // The error event goes out on every call. The look_video error
                                // event and callback.onError go out only when a callback exists.
                                Log.e("AdLiquid", "错误吗：" + code + " | " + message );
                                Map<String,String> map = new HashMap<>();
                                map.put("msg",message);
                                map.put("code",""+code);
                                EventReporter.report("b_reward_ad_error",map);
                                if (null != callback) {
                                    Map<String, String> mapp = new HashMap<>();
                                    mapp.put("ad_status", "onError");
                                    mapp.put("ad_status_error_code", message);
                                    EventReporter.report("b_look_video_onaderror", mapp);
                                    callback.onError(scenario);
                                }
                                Log.e("AdLiquid", "onVideoError ==onError ");
                            }

                            @Override
                            public void onLoad(final UnionRewardVideoAd ad) {
                                Map<String, String> map = new HashMap<>();
                                if(null != ad) {
                                    map.put("source",ad.source());
                                }else{
                                    map.put("source","no_ad");
                                }
                                // Only the reward path adds slot_id to the load event; the
                                // full-screen path below does not.
                                map.put("slot_id",slotId + "");
                                EventReporter.report("b_look_video_onload", map);
                                // Device info is reported on every load result, including a null
                                // ad.
                                reportDeviceInfo();
                                if (ad != null) {
                                    LogUtil.d("AdManager", "激励视频广告请求成功:cpm:" + ad.getCpm());
                                    // The interaction listener is attached before
                                    // showRewardVideoAd so no show or close events are missed.
                                    ad.setUnionRewardAdInteractionListener(new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
                                        @Override
                                        public void onAdShow() {
                                            // Events whose names end in 1 are sent whether or not
                                            // there is a callback. The matching unsuffixed events
                                            // are sent only with a callback, and the same pattern
                                            // holds in onVideoError and onAdClose.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("scence_ad_click", "app");
                                            map.put("source", ad.source());
                                            map.put("slot_id", slotId + "");
                                            EventReporter.report("b_look_video_onadshow1", map);
                                            if (null != callback) {
                                                Map<String, String> mapp = new HashMap<>();
                                                mapp.put("scence_ad_click", "app");
                                                mapp.put("source", ad.source());
                                                mapp.put("slot_id", slotId + "");
                                                EventReporter.report("b_look_video_onadshow", mapp);
                                                callback.onShow(scenario);
                                            }
                                            Log.e("AdLiquid", "onAdShow == ");
                                        }

                                        @Override
                                        public void onAdVideoBarClick() {
                                        }

                                        @Override
                                        public void onVideoError() {
                                            // A playback failure reaches the caller as onError,
                                            // the same signal as a failed load.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("ad_status", "onVideoError");
                                            map.put("source", ad.source());
                                            map.put("slot_id", slotId + "");
                                            EventReporter.report("b_look_video_onadvideoerror1", map);
                                            if (null != callback) {
                                                Map<String, String> mapp = new HashMap<>();
                                                mapp.put("ad_status", "onVideoError");
                                                mapp.put("source", ad.source());
                                                mapp.put("slot_id", slotId + "");
                                                EventReporter.report("b_look_video_onadvideoerror", mapp);
                                                callback.onError(scenario);
                                            }
                                            Log.e("AdLiquid", "onVideoError == ");
                                        }

                                        @Override
                                        public void onAdClose() {
                                            // The close event is reported before the callback so
                                            // it goes out even if the caller throws.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("ad_status", "onAdClose");
                                            map.put("source", ad.source());
                                            map.put("slot_id", slotId + "");
                                            EventReporter.report("b_look_video_onadclose1", map);
                                            if (null != callback) {
                                                Map<String, String> mapp = new HashMap<>();
                                                mapp.put("ad_status", "onAdClose");
                                                mapp.put("source", ad.source());
                                                mapp.put("slot_id", slotId + "");
                                                EventReporter.report("b_look_video_onadclose", mapp);
                                                // requestId receives ad.getId() and source receives
                                                // ad.source(). The reward flag is the value
                                                // onRewardVerify last set.
                                                callback.onClose(scenario, rewardVerified[0], ad.getCpm(),ad.getId(), ad.source(), ad.isClose(), ad.isApp());
                                            }
                                            Log.e("AdLiquid", "onClose == ");
                                        }

                                        @Override
                                        public void onVideoComplete() {
                                            // Completion is only forwarded, with no analytics
                                            // event.
                                            if (null != callback) {
                                                callback.onComplete(scenario);
                                            }
                                            Log.e("AdLiquid", "onComplete == ");
                                        }

                                        @Override
                                        public void onSkippedVideo() {
                                        }

                                        @Override
                                        public void onWatchAgain() {
                                        }

                                        @Override
                                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, int rewardCount, String rewardName) {
                                            Log.e("AdLiquid", "onRewardVerify == ");
                                            rewardVerified[0] = rewardVerify;
                                        }
                                    });
                                    // The ad is shown on whichever activity ActivityStack reports
                                    // as top at load time.
                                    ad.showRewardVideoAd(ActivityStack.getInstance().getTopActivity());
                                } else {
                                    // With no ad, a callback receives onError and a noAd event is
                                    // reported; without a callback only the log line remains.
                                    if (null != callback) {
                                        Map<String, String> mapp = new HashMap<>();
                                        mapp.put("ad_status", "noAd");
                                        EventReporter.report("b_look_video_onaderror", mapp);
                                        callback.onError(scenario);
                                    }
                                    Log.e("AdLiquid", "onVideoError else ==onError ");
                                }
                            }
                        }
                        , new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {

                            @Override
                            public void onError(int code, String message) {
                                // Reports exactly the same events as the reward listener's
                                // onError, so analytics cannot tell the two result types apart
                                // here.
                                Log.e("AdLiquid", "错误吗：" + code + " | " + message );
                                Map<String,String> map = new HashMap<>();
                                map.put("msg",message);
                                map.put("code",""+code);
                                EventReporter.report("b_reward_ad_error",map);
                                if (null != callback) {
                                    Map<String, String> mapp = new HashMap<>();
                                    mapp.put("ad_status", "onError");
                                    mapp.put("ad_status_error_code", message);
                                    EventReporter.report("b_look_video_onaderror", mapp);
                                    callback.onError(scenario);
                                }
                                Log.e("AdLiquid", "onVideoError ==onError ");
                            }

                            @Override
                            public void onLoad(final UnionFullScreenVideoAd ad) {
                                // Same load reporting as the reward path but without slot_id.
                                Map<String, String> map = new HashMap<>();
                                if(null != ad) {
                                    map.put("source",ad.source());
                                }else{
                                    map.put("source","no_ad");
                                }
                                EventReporter.report("b_look_video_onload", map);
                                reportDeviceInfo();
                                if (ad != null) {
                                    Log.i("AdLiquid", "激励视频广告请求成功");
                                    // Unlike the reward path, each event here is sent only when a
                                    // callback exists, and none carries slot_id.
                                    ad.setUnionFullScreenAdInteractionListener(new UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener() {
                                        @Override
                                        public void onAdShow() {
                                            if (null != callback) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("scence_ad_click", "app");
                                                map.put("source", ad.source());
                                                EventReporter.report("b_look_video_onadshow", map);
                                                callback.onShow(scenario);
                                            }
                                            Log.e("AdLiquid", "onAdShow == ");
                                        }

                                        @Override
                                        public void onAdVideoBarClick() {
                                        }

                                        @Override
                                        public void onVideoError() {
                                            // A full-screen playback failure also reaches the
                                            // caller as onError.
                                            if (null != callback) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("ad_status", "onVideoError");
                                                map.put("source", ad.source());
                                                EventReporter.report("b_look_video_onadvideoerror", map);
                                                callback.onError(scenario);
                                            }
                                            Log.e("AdLiquid", "onVideoError == ");
                                        }

                                        @Override
                                        public void onAdClose() {
                                            // Same argument order as the reward onClose: scenario,
                                            // reward flag, cpm, id as requestId, source, isClose,
                                            // isApp.
                                            if (null != callback) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("ad_status", "onAdClose");
                                                map.put("source", ad.source());
                                                EventReporter.report("b_look_video_onadclose", map);
                                                callback.onClose(scenario, rewardVerified[0],
                                                        ad.getCpm(), ad.getId(), ad.source(),
                                                        ad.isClose(), ad.isApp());
                                            }
                                            Log.e("AdLiquid", "onClose == ");
                                        }

                                        @Override
                                        public void onVideoComplete() {
                                            // Completion is only forwarded to the callback.
                                            if (null != callback) {
                                                callback.onComplete(scenario);
                                            }
                                            Log.e("AdLiquid", "onComplete == ");
                                        }

                                        @Override
                                        public void onSkippedVideo() {
                                        }

                                        @Override
                                        public void onWatchAgain() {
                                        }

                                        @Override
                                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                            Log.e("AdLiquid", "onRewardVerify == ");
                                            rewardVerified[0] = rewardVerify;
                                        }
                                    });
                                    // Shown on the top activity, the same way as the reward ad.
                                    ad.showFullScreenVideoAd(ActivityStack.getInstance().getTopActivity());
                                } else {
                                    // No full-screen ad is handled the same way as no reward ad.
                                    if (null != callback) {
                                        Map<String, String> mapp = new HashMap<>();
                                        mapp.put("ad_status", "noAd");
                                        EventReporter.report("b_look_video_onaderror", mapp);
                                        callback.onError(scenario);
                                    }
                                    Log.e("AdLiquid", "onVideoError else ==onError ");
                                }
                            }
                        });
    }

    /**
     * Reports whatever map DeviceInfoCollector hands back; when that happens depends on the
     * collector, not on the ad flow.
     */
    private void reportDeviceInfo() {
        DeviceInfoCollector.collect(new DeviceInfoCollector.Callback() {
            @Override
            public void onCollected(Map<String, String> initMap) {
                EventReporter.report("b_device_info_report",initMap);
            }
        });
        
    }

    /**
     * vg 开屏广告父容器
     */
    public void loadSplashAd2(ViewGroup vg, final SplashCallback callback) {
        // The splash result is delivered only through callback: onError for a load error, onFailed
        // for a timeout or failed render, and the interaction methods once the ad renders.
        LogUtil.d("AdLiquid", "loadSplashAd 加载开屏广告");
        UnionAdSlot unionAdSlot = new UnionAdSlot.Builder()
                .setSlotId(splashSlotId)
                .build();

        // The per-slot timeout comes from the separate AdTool adx manager and is passed as the
        // final argument of loadSplashAd.
        long adTimeout = AdTool.getAdTool().getAdxManager().getSlotTimeout(splashSlotId);

        AdUnionTool.getAdTool().getAdManager().loadSplashAd(unionAdSlot,
                new UnionSplashAd.UnionSplashAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.d("AdLiquid", code + ":" + msg);
                        if (null != callback) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onLoad(UnionSplashAd unionSplashAd) {
                        // Listeners are attached before render so the first show event reaches the
                        // callback.
                        unionSplashAd.setInteractionListener(new UnionSplashAd.InteractionListener() {
                            @Override
                            public void onAdClick(View view) {
                                // Clicks are logged but not forwarded to SplashCallback.
                                LogUtil.d("AdLiquid", "开屏广告点击");

                            }

                            @Override
                            public void onAdTimeOver() {
                                LogUtil.d("AdLiquid", "开屏广告倒计时结束");
                                if (null != callback) {
                                    callback.onTimeOver();
                                }
                            }

                            @Override
                            public void onAdSkip() {

                                LogUtil.d("AdLiquid", "开屏广告跳过");
                                if (null != callback) {
                                    callback.onSkip();
                                }
                            }

                            @Override
                            public void onAdShow(View view) {
                                LogUtil.d("AdLiquid", "开屏广告展示");
                                if (null != callback) {
                                    callback.onShow();
                                }

                            }
                        });
                        try {
                            // A false result from render reports onFailed. An exception from
                            // render is caught and dropped, and then no SplashCallback method
                            // fires for this load.
                            if (!unionSplashAd.render(vg) && null != callback) {
                                callback.onFailed();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean isSupportZoomOut() {
                        // Returning false declines zoom-out, so onZoomOut has nothing to do.
                        return false;
                    }

                    @Override
                    public void onZoomOut() {
                    }

                    @Override
                    public void onTimeout() {
                        LogUtil.d("AdLiquid", "splash ad request timeout");
                        if (null != callback) {
                            callback.onFailed();
                        }
                    }
                }, adTimeout);
    }

    /**
     * onFailed covers timeouts and failed renders, onError covers SDK load errors, and the other
     * three mirror the splash interaction events.
     */
    public interface SplashCallback {
        void onFailed();

        void onShow();

        void onTimeOver();

        void onSkip();

        void onError();
    }

    /**
     * onError can come from a load error, a null ad or a playback error. onClose carries the
     * reward flag and the ad's cpm, id, source, isClose and isApp values.
     */
    public interface RewardCallback {
        void onComplete(String scenario);

        void onShow(String scenario);

        void onError(String scenario);

        void onClose(String scenario, boolean rewardVerify, String cpm, String requestId, String source, boolean isClose, boolean isApp);
    }

    /**
     * 信息流广告加载回调
     */
    public interface FeedCallback {
        /**
         * Also receives -1 and the exception text when handling a successful load throws.
         */
        void onError(int code, String message);

        /**
         * May receive null, or an ad cached by an earlier load when the new list had no ad with a
         * view.
         */
        void onLoad(UnionFeedAd unionFeedAd);

    }
    /**
     * Holds the first ad from the latest list whose view was not null. Loads that yield no such ad
     * leave it unchanged, so it can hold an older ad.
     */
    public static UnionFeedAd feedAd;

    /**
     * Returns at once until init has set isAdInit. Otherwise it passes the feed slot to the SDK's
     * preloadFeedWf and returns nothing; isReady2 asks the SDK whether that slot has an ad ready.
     */
    public void preloadFeedAd() {
        LogUtil.d("AdManager","preLoadFeedAd isAdInit:"+HomeActivity.isAdInit);
        if(!HomeActivity.isAdInit){
            return;
        }
        // The screen width from ScreenUtils is the express view width; the height of 0 is passed
        // to the SDK unchanged, with template 100 and one ad, matching loadFeedAd.
        int adWidth = ScreenUtils.getScreenWidth(AppContext.get());
        UnionAdSlot unionAdSlot = new UnionAdSlot.Builder()
                .setSlotId(feedSlotId)
                .setAdCount(1)
                .setExpressViewSize(adWidth, 0)
                .setTemplate(100)
                .build();
        AdUnionTool.getAdTool().getAdManager().preloadFeedWf(unionAdSlot);

    }

    public boolean isReady2(){
        // Asks the SDK only about feedSlotId; the static feedAd field is not consulted.
        boolean ready = AdUnionTool.getAdTool().getAdManager().isReady(feedSlotId);
        LogUtil.d("AdManager","isReady:"+ready );
       return ready;
    }

    public void showFeedAd(final ViewGroup container) {
        LogUtil.d("AdManager", "showAdImg");
        // The container is made visible before the load, so after an error it stays visible but
        // empty.
        container.setVisibility(View.VISIBLE);
        EventReporter.report("b_ad_feed_load", null);
        loadFeedAd(new FeedCallback() {
            @Override
            public void onLoad(UnionFeedAd unionFeedAd) {
                LogUtil.d("AdManager", "showAdImg onAdShow:" + (null != unionFeedAd ? unionFeedAd.getSource() : null));
                if (null != unionFeedAd) {
                    // Old views are removed only when an ad arrives. If that ad's view is null,
                    // the container is left empty, yet the b_ad_feed event is still reported.
                    container.removeAllViews();
                    if (unionFeedAd.getView() != null) {
                        // render runs before the view is attached to the container.
                        unionFeedAd.render();
                        container.addView(unionFeedAd.getView());
                    }
                    EventReporter.report("b_ad_feed", null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d("AdManager", "showAdImg onError:" + code + " msg:" + msg);
                Map<String, String> map = new HashMap<>();
                map.put("code",String.valueOf(code));
                map.put("msg",msg);
                EventReporter.report("b_ad_feed_error",map);
                if (null != container) {
                    container.removeAllViews();
                }
                // After a failure a preload is requested, so a later show may find an ad ready; it
                // does nothing until isAdInit is set.
                preloadFeedAd();
            }
        });
    }

    /**
     * Returns feedAd as it stands when loadFeedAdAsync returns. If the listener has not run by
     * then, that is the ad from an earlier load, or null.
     */
    public UnionFeedAd loadFeedAd(final FeedCallback callback){
        int adWidth = ScreenUtils.getScreenWidth(AppContext.get());
        UnionAdSlot unionAdSlot = new UnionAdSlot.Builder()
                .setSlotId(feedSlotId)
                .setAdCount(1)
                .setExpressViewSize(adWidth, 0)
                .setTemplate(100)
                .build();
        AdUnionTool.getAdTool().getAdManager().loadFeedAdAsync(unionAdSlot, new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onLoad(List<UnionFeedAd> feedAds) {
                try {
                    // For example, a list of two ads whose first view is null leaves feedAd
                    // unchanged, and the callback receives the previous ad or null. Only element 0
                    // is ever checked.
                    if (feedAds != null && feedAds.size() > 0 && feedAds.get(0).getView() != null) {
                        feedAd = feedAds.get(0);
                    }
                    if (null != callback) {
                        // The callback gets the static field, not the list, so it always receives
                        // the cached ad.
                        callback.onLoad(feedAd);
                    }
                } catch (Exception e) {
                    // A failure while handling the ads goes to the caller's error path.
                    if (null != callback) {
                        callback.onError(-1, e.toString());
                    }
                }
            }
        });
        return feedAd;

    }
}
