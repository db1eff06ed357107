// Stand-in for the appbox retrofit-http library: the shared Gson instance.
package com.appbox.retrofithttp;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
