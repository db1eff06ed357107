// Stand-in for the appbox base-utils library: debug logging.
package com.appbox.baseutils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
