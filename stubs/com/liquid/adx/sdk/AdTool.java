// Stand-in for the ad SDK's ADX side (an ad service, not rebuilt): only the slot timeout lookup.
package com.liquid.adx.sdk;

public class AdTool {
    private static final AdTool INSTANCE = new AdTool();
    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public static class AdxManager {
        /** The stand-in's own timeout, the same for every slot. */
        public long getSlotTimeout(int slotId) {
            return 3000L;
        }
    }
}
