// Stand-in for the ad SDK's splash ad (an ad service, not rebuilt): a solid placeholder with a "Skip"
// word, shown until its countdown ends or Skip is tapped.
package com.liquid.union.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnionSplashAd {
    static final long COUNTDOWN_MS = 5000;

    public interface UnionSplashAdListener {
        void onError(int code, String msg);

        void onLoad(UnionSplashAd ad);

        boolean isSupportZoomOut();

        void onZoomOut();

        void onTimeout();
    }

    public interface InteractionListener {
        void onAdClick(View view);

        void onAdTimeOver();

        void onAdSkip();

        void onAdShow(View view);
    }

    private InteractionListener listener;

    UnionSplashAd() {
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /** Puts the ad into the container and starts its countdown; false when there is no container. */
    public boolean render(ViewGroup container) {
        if (container == null) {
            return false;
        }
        Context context = container.getContext();
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(0xFF3F51B5);
        ad.setOnClickListener(listener::onAdClick);
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0xFF1A237E);
        skip.setPadding(24, 12, 24, 12);
        ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Handler main = new Handler(Looper.getMainLooper());
        Runnable timeOver = listener::onAdTimeOver;
        skip.setOnClickListener(v -> {
            main.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        container.removeAllViews();
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow(ad);
        main.postDelayed(timeOver, COUNTDOWN_MS);
        return true;
    }
}
