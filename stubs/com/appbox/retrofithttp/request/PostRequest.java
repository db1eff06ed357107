// Stand-in for the appbox retrofit-http library: a form POST sent asynchronously, its answer
// handed to the callback on the main thread.
package com.appbox.retrofithttp.request;

import android.os.Handler;
import android.os.Looper;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {
    private final HttpUrl url;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(HttpUrl url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        form.add(key, value);
        return this;
    }

    public void execute(SimpleCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).post(form.build()).build();
        RetrofitHttpManager.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    main.post(() -> callBack.onSuccess(body));
                } else {
                    main.post(() -> callBack.onError(new ApiException("HTTP " + response.code(), null)));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(new ApiException(e.getMessage(), e)));
            }
        });
    }
}
