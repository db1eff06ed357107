// Stand-in for the appbox retrofit-http library: the answer to a request, on the main thread.
package com.appbox.retrofithttp.callback;

import com.appbox.retrofithttp.exception.ApiException;

public abstract class SimpleCallBack {
    /** Receives the response body as a String; subclasses override it. */
    public void onSuccess(Object result) {
    }

    public abstract void onError(ApiException e);
}
