// Stand-in for the appbox base-utils library: the channel from the manifest's CHANNEL meta-data.
package com.appbox.baseutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {
    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.getString("CHANNEL") != null) {
                return meta.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "default";
    }
}
