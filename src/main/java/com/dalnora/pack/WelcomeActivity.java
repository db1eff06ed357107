package com.dalnora.pack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalnora.pack.ads.AdManager;

/**
 * The launcher screen: shows the splash ad, then opens HomeActivity.
 */
public class WelcomeActivity extends Activity {
    /** How long to wait for the splash ad before going on without it. */
    private static final long AD_WAIT_MS = 5000L;

    boolean isLoadAdFinish;
    final Handler mAdHandler = new Handler(Looper.getMainLooper());
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ViewGroup container = findViewById(R.id.splash_container);
        long startTime = System.currentTimeMillis() - BaseApplication.appStartTime;
        mAdHandler.postDelayed(this::startHomeActivity, AD_WAIT_MS);
        AdManager.getInstance().loadSplashAd2(container, new WelcomeSplashCallback(this, startTime));
    }

    void startHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
