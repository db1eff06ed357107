// Stand-in for the ad SDK's full-screen video (an ad service, not rebuilt); see PlaceholderVideoAd.
package com.liquid.union.sdk;

import android.app.Activity;

public class UnionFullScreenVideoAd extends PlaceholderVideoAd {
    public interface UnionFullScreenVideoAdListener {
        void onError(int code, String message);

        void onLoad(UnionFullScreenVideoAd ad);
    }

    public interface UnionFullScreenAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoError();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onWatchAgain();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private UnionFullScreenAdInteractionListener listener;

    UnionFullScreenVideoAd(int slotId) {
        super(slotId);
    }

    public void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity);
    }

    @Override
    void shown() {
        listener.onAdShow();
    }

    @Override
    void completed() {
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "reward");
    }

    @Override
    void closed() {
        listener.onAdClose();
    }

    @Override
    void failed() {
        listener.onVideoError();
    }
}
