/*
 * Wraps a named event and its payload in one JSON object and sends it through a JS callback that
 * stays open for more events; a null callback drops the event without error.
 */
package com.velrotor.aliyunplayer.util;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class CallbackUtil {

    //事件回调: {"event": 事件名, "data": 参数}, 回调保持可用
    public static void onKeepAliveCallback(String event, Object args, UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("event", event);
        object.put("data", args);
        callback.invokeAndKeepAlive(object);
    }
}
