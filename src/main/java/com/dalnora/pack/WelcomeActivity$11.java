package com.dalnora.pack;

import com.dalnora.pack.ads.AdManager;
import com.dalnora.pack.stats.EventReporter;

import java.util.HashMap;

class WelcomeActivity$11 implements AdManager.SplashCallback {
   final com.dalnora.pack.WelcomeActivity this$0;
   final long val$startTime;

   WelcomeActivity$11(com.dalnora.pack.WelcomeActivity activity, long startTime) {
      this.this$0 = activity;
      this.val$startTime = startTime;
   }

   @Override
   public void onFailed() {
      this.this$0.startHomeActivity();
   }

   @Override
   public void onError() {
      this.this$0.startHomeActivity();
   }

   @Override
   public void onTimeOver() {
      this.this$0.startHomeActivity();
   }

   @Override
   public void onSkip() {
      this.this$0.isLoadAdFinish = true;
      this.this$0.mAdHandler.removeCallbacksAndMessages((Object)null);
      this.this$0.handler.postDelayed(new java.lang.Runnable() {
         @Override
         public void run() {
            WelcomeActivity$11.this.this$0.startHomeActivity();
         }
      }, 3000L);
   }

   @Override
   public void onShow() {
      this.this$0.isLoadAdFinish = true;
      HashMap map = new HashMap();
      StringBuilder durationBuilder = new StringBuilder();
      durationBuilder.append("");
      durationBuilder.append(java.lang.System.currentTimeMillis() - BaseApplication.appStartTime);
      map.put("duration", durationBuilder.toString());
      StringBuilder waitTimeBuilder = new StringBuilder();
      waitTimeBuilder.append("");
      waitTimeBuilder.append(java.lang.System.currentTimeMillis() - BaseApplication.appStartTime - this.val$startTime);
      map.put("wait_time", waitTimeBuilder.toString());
      EventReporter.report("b_splash_ad_show", map);
      this.this$0.mAdHandler.removeCallbacksAndMessages((Object)null);
   }
}
