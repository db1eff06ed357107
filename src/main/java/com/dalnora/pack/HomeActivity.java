package com.dalnora.pack;

import android.app.Activity;

/**
 * The main screen, opened after the splash ad.
 */
public class HomeActivity extends Activity {
    /** Set once the ad SDK's initialization has started; feed ads preload only after it. */
    public static boolean isAdInit;
}
