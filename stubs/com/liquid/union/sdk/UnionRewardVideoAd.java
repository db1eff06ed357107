// Stand-in for the ad SDK's rewarded video (an ad service, not rebuilt); see PlaceholderVideoAd.
package com.liquid.union.sdk;

import android.app.Activity;

public class UnionRewardVideoAd extends PlaceholderVideoAd {
    public interface UnionRewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(UnionRewardVideoAd ad);
    }

    public interface UnionRewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoError();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onWatchAgain();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, int rewardCount, String rewardName);
    }

    private UnionRewardAdInteractionListener listener;

    UnionRewardVideoAd(int slotId) {
        super(slotId);
    }

    public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    @Override
    void shown() {
        listener.onAdShow();
    }

    @Override
    void completed() {
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, 1, "reward");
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
