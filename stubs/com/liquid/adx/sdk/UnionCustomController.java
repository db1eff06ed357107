// Stand-in for the ad SDK's hook through which the app hands over device identifiers.
package com.liquid.adx.sdk;

import android.util.Log;

public class UnionCustomController {
    public String getDevAndroidId() {
        return "";
    }

    public String getDevSmid() {
        return "";
    }

    public String getDevOaid() {
        return "";
    }

    /** Called once the SDK has started; msg tells what it started with. */
    public void onInitEnd(String msg) {
        Log.d("AdUnionTool", msg);
    }
}
