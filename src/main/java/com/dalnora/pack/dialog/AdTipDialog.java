package com.dalnora.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.appbox.baseutils.ActivityStack;

/**
 * A short note shown over the current screen before an ad plays.
 */
public class AdTipDialog {
    public static void show(String text) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            new AlertDialog.Builder(top).setMessage(text).show();
        }
    }
}
