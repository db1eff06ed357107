// Stand-in for the ad SDK's feed ad (an ad service, not rebuilt): a solid placeholder as wide as the slot.
package com.liquid.union.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class UnionFeedAd {
    public interface UnionFeedAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionFeedAd> ads);
    }

    private final TextView view;

    UnionFeedAd(Context context, int width) {
        view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMinHeight(width / 4);
    }

    public String getSource() {
        return "placeholder";
    }

    public View getView() {
        return view;
    }

    /** Draws the placeholder into the view. */
    public void render() {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFC107);
    }
}
