// Stand-in for the ad SDK (an ad service, not rebuilt): what an ad request asks for.
package com.liquid.union.sdk;

public class UnionAdSlot {
    int slotId;
    boolean isForce;
    int adCount = 1;
    int width;

    public static class Builder {
        private final UnionAdSlot slot = new UnionAdSlot();

        public Builder setSlotId(int slotId) {
            slot.slotId = slotId;
            return this;
        }

        /** true asks for a full-screen video, false for a rewarded one. */
        public Builder setIsForce(boolean isForce) {
            slot.isForce = isForce;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        /** The height is left to the ad. */
        public Builder setExpressViewSize(int width, int height) {
            slot.width = width;
            return this;
        }

        /** The stand-in has one template only. */
        public Builder setTemplate(int template) {
            return this;
        }

        public UnionAdSlot build() {
            return slot;
        }
    }
}
