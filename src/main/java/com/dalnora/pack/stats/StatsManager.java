/*
 * Holds the channel and device id that EventReporter adds to each event; the map is empty until
 * init runs, and a repeated init overwrites the same two keys.
 */
package com.dalnora.pack.stats;

import com.appbox.baseutils.AppContext;
import com.appbox.baseutils.ChannelUtil;
import com.g.is.DeviceIds;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every reported event carries.
 */
public class StatsManager {
    static final Map<String, String> commonFields = new HashMap<>();

    public static void init() {
        commonFields.put("channel", ChannelUtil.getChannel(AppContext.get()));
        commonFields.put("device_id", DeviceIds.getDeviceId());
    }
}
