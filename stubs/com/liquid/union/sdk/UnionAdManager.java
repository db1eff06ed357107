// Stand-in for the ad SDK's ad loader (an ad service, not rebuilt): no ad server, so every request for a
// slot id above 0 is answered on the main thread with placeholder ads, and a slot id of 0 or less with
// onError.
package com.liquid.union.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionAdManager {
    static final int ERROR_NO_SLOT = 40001;
    static final String NO_SLOT = "invalid slot id";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, List<UnionFeedAd>> preloaded = new HashMap<>();

    UnionAdManager(Context context) {
        this.context = context;
    }

    /** A full-screen video when the slot asks for one (setIsForce(true)), else a rewarded video. */
    public void loadUnionVideoAd(UnionAdSlot slot, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                                 UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        main.post(() -> {
            if (slot.slotId <= 0 && slot.isForce) {
                fullScreenListener.onError(ERROR_NO_SLOT, NO_SLOT);
            } else if (slot.slotId <= 0) {
                rewardListener.onError(ERROR_NO_SLOT, NO_SLOT);
            } else if (slot.isForce) {
                fullScreenListener.onLoad(new UnionFullScreenVideoAd(slot.slotId));
            } else {
                rewardListener.onLoad(new UnionRewardVideoAd(slot.slotId));
            }
        });
    }

    /** Answers at once, well within any timeout, so onTimeout is never called here. */
    public void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
        main.post(() -> {
            if (slot.slotId <= 0) {
                listener.onError(ERROR_NO_SLOT, NO_SLOT);
            } else {
                listener.onLoad(new UnionSplashAd());
            }
        });
    }

    public void preloadFeedWf(UnionAdSlot slot) {
        if (slot.slotId > 0) {
            preloaded.put(slot.slotId, newFeedAds(slot));
        }
    }

    public boolean isReady(int slotId) {
        return preloaded.containsKey(slotId);
    }

    /** Hands over the preloaded ads of the slot when there are some, else new ones. */
    public void loadFeedAdAsync(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener) {
        main.post(() -> {
            if (slot.slotId <= 0) {
                listener.onError(ERROR_NO_SLOT, NO_SLOT);
                return;
            }
            List<UnionFeedAd> ads = preloaded.remove(slot.slotId);
            listener.onLoad(ads != null ? ads : newFeedAds(slot));
        });
    }

    private List<UnionFeedAd> newFeedAds(UnionAdSlot slot) {
        List<UnionFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new UnionFeedAd(context, slot.width));
        }
        return ads;
    }
}
