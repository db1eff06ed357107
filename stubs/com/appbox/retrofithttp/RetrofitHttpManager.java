// Stand-in for the appbox retrofit-http library: POST requests over OkHttp.
// The system property retrofithttp.baseUrl, when set, replaces scheme, host and port of every URL.
package com.appbox.retrofithttp;

import com.appbox.retrofithttp.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RetrofitHttpManager {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostRequest post(String url) {
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("retrofithttp.baseUrl");
        if (base != null && !base.isEmpty()) {
            HttpUrl swap = HttpUrl.get(base);
            target = target.newBuilder().scheme(swap.scheme()).host(swap.host()).port(swap.port()).build();
        }
        return new PostRequest(target);
    }
}
