/*
 * Posts one event per call as a form: the name, its params as one JSON string, and each common
 * field from StatsManager; an error answer is received and ignored.
 */
package com.dalnora.pack.stats;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends an event, its params as JSON, and StatsManager's common fields to the server.
 */
public class EventReporter {
    public static void report(String event, Map<String, String> params) {
        // Null params become an empty map, so the params field is always valid JSON, here {}.
        PostRequest request = RetrofitHttpManager.post("http://api.example/report_event")
                .params("event", event)
                .params("params", new JSONObject(params == null ? new HashMap<>() : params).toString());
        // Read at send time, so events sent before StatsManager.init carry neither channel nor
        // device_id.
        for (Map.Entry<String, String> field : StatsManager.commonFields.entrySet()) {
            request.params(field.getKey(), field.getValue());
        }
        request.execute(new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
