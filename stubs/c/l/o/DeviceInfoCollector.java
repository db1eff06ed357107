// Stand-in for the device-info collector library: the android.os.Build fields, handed to the callback.
package c.l.o;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCollector {
    public interface Callback {
        void onCollected(Map<String, String> info);
    }

    public static void collect(Callback callback) {
        Map<String, String> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        callback.onCollected(info);
    }
}
