// Stand-in for the ad SDK's entry point (an ad service, not rebuilt). There is no ad server: initialize
// reads the ids the app hands over, reports them through onInitEnd, and answers onFailed, since no
// config can be fetched. Ads are then served as placeholders by UnionAdManager.
package com.liquid.union.sdk;

import android.content.Context;

import com.liquid.adx.sdk.UnionCustomController;

public class AdUnionTool {
    private static AdUnionTool tool;
    private final UnionAdManager adManager;

    private AdUnionTool(Context context) {
        adManager = new UnionAdManager(context);
    }

    public static void initialize(Builder config, UnionConfigBackListener listener) {
        tool = new AdUnionTool(config.context);
        UnionCustomController controller = config.controller;
        controller.onInitEnd("init channel=" + config.channel + " device_id=" + config.deviceId
                + " android_id=" + controller.getDevAndroidId() + " oaid=" + controller.getDevOaid());
        listener.onFailed();
    }

    public static AdUnionTool getAdTool() {
        return tool;
    }

    public UnionAdManager getAdManager() {
        return adManager;
    }

    /** The SDK's settings; build() hands back the finished settings. */
    public static class Builder {
        private String channel;
        private String deviceId;
        private UnionCustomController controller = new UnionCustomController();
        private Context context;

        /** No ad server here: the address is not used. */
        public Builder setBaseUrl(String baseUrl) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        /** No ad network here: the key is not used. */
        public Builder setAppKey(String network, String appKey) {
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setUnionCustomController(UnionCustomController controller) {
            this.controller = controller;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
