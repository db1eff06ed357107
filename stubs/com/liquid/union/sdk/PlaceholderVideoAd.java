// Stand-in for the ad SDK's video ads (an ad service, not rebuilt): a solid placeholder laid over the
// activity, shown for a few seconds, then completed, rewarded and closed.
package com.liquid.union.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

abstract class PlaceholderVideoAd {
    static final long PLAY_MS = 5000;
    private final int slotId;

    PlaceholderVideoAd(int slotId) {
        this.slotId = slotId;
    }

    public String source() {
        return "placeholder";
    }

    public String getCpm() {
        return "0";
    }

    public String getId() {
        return "placeholder-" + slotId;
    }

    public boolean isClose() {
        return true;
    }

    public boolean isApp() {
        return false;
    }

    abstract void shown();

    /** The video played to its end and the reward is granted. */
    abstract void completed();

    abstract void closed();

    abstract void failed();

    void play(Activity activity) {
        if (activity == null) {
            failed();
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        View video = new View(activity);
        video.setBackgroundColor(0xFF263238);
        root.addView(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shown();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            completed();
            root.removeView(video);
            closed();
        }, PLAY_MS);
    }
}
