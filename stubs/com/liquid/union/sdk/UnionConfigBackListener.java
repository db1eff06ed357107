// Stand-in for the ad SDK (an ad service, not rebuilt): the answer of its config request.
package com.liquid.union.sdk;

public interface UnionConfigBackListener {
    void onSuccess(long sid_n, long sid_f);

    void onFailed();
}
