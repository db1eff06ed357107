/*
 * Routes splash-ad outcomes for WelcomeActivity: failure, error and timeout open HomeActivity at
 * once, while a skip or a shown ad cancels the activity's 5-second fallback on mAdHandler, and a
 * skip opens home 3 seconds later.
 */
package com.dalnora.pack;

import com.dalnora.pack.ads.AdManager;
import com.dalnora.pack.stats.EventReporter;

import java.util.HashMap;

class WelcomeSplashCallback implements AdManager.SplashCallback {
   final WelcomeActivity activity;
   final long startTime;

   WelcomeSplashCallback(WelcomeActivity activity, long startTime) {
      this.activity = activity;
      this.startTime = startTime;
   }

   @Override
   public void onFailed() {
      activity.startHomeActivity();
   }

   @Override
   public void onError() {
      activity.startHomeActivity();
   }

   @Override
   public void onTimeOver() {
      activity.startHomeActivity();
   }

   @Override
   public void onSkip() {
      activity.isLoadAdFinish = true;
      activity.mAdHandler.removeCallbacksAndMessages(null);
      activity.handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            activity.startHomeActivity();
         }
      }, 3000L);
   }

   @Override
   public void onShow() {
      activity.isLoadAdFinish = true;
      HashMap<String, String> map = new HashMap<>();
      // startTime is how long after process start the welcome screen began waiting; with the
      // screen at 800 ms and the ad shown at 2300 ms, duration is 2300 and wait_time 1500.
      map.put("duration", "" + (System.currentTimeMillis() - BaseApplication.appStartTime));
      map.put("wait_time", "" + (System.currentTimeMillis() - BaseApplication.appStartTime - startTime));
      EventReporter.report("b_splash_ad_show", map);
      // Without this, the fallback would open home while the ad is still on screen.
      activity.mAdHandler.removeCallbacksAndMessages(null);
   }
}
