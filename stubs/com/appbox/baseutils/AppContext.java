// Stand-in for the appbox base-utils library: holds the application context.
package com.appbox.baseutils;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
