/*
 * Wraps an AliyunVodPlayerView that fills the whole frame and relays its prepared and error events
 * to a single JS callback. Each event goes out as an {event, data} object through CallbackUtil,
 * with the payload converted by fastjson. The view also keeps an optional watermark TextView above
 * the player and sets the host activity's orientation when the screen mode changes.
 */
package com.velrotor.aliyunplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.taobao.weex.bridge.JSCallback;
import com.velrotor.aliyunplayer.util.CallbackUtil;

/**
 * Host view of AliyunPlayerComponent: holds the player view and hands its events to JS.
 */
public class AliyunPlayerView extends FrameLayout {

    private AliyunVodPlayerView mPlayerView;

    private JSCallback mCallback = null;

    private TextView mWaterMark = null;

    public AliyunPlayerView(Context context) {
        super(context);
        mPlayerView = new AliyunVodPlayerView(context);
        // The listeners read mCallback when an event fires, not at construction, so a callback set
        // later still gets events; until one is set, CallbackUtil drops them.
        mPlayerView.setOnPreparedListener(mediaInfo -> CallbackUtil.onKeepAliveCallback("onPrepared", JSON.toJSON(mediaInfo), mCallback));
        mPlayerView.setOnErrorListener(errorInfo -> CallbackUtil.onKeepAliveCallback("onError", JSON.toJSON(errorInfo), mCallback));
        // The player is added first, so the watermark added later is the last child and is drawn
        // on top of it.
        addView(mPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AliyunVodPlayerView getPlayerView() {
        return mPlayerView;
    }

    public void setPlayerCallBack(JSCallback callback) {
        mCallback = callback;
    }

    //全屏横屏, 小屏竖屏; 悬浮窗不改方向
    public void orientationChange(boolean isPopUp, AliyunScreenMode mode) {
        // A context that is not an Activity, such as the application, leaves the orientation as it
        // is.
        if (!isPopUp && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setWaterMarkText(JSONObject token) {
        // A null token, a missing text or an empty one hides any existing watermark. The TextView
        // is kept rather than removed, so later text reuses it.
        String text = token == null ? null : token.getString("text");
        if (TextUtils.isEmpty(text)) {
            if (mWaterMark != null) {
                mWaterMark.setVisibility(View.GONE);
            }
            return;
        }
        // The watermark is created lazily, on the first non-empty text.
        if (mWaterMark == null) {
            mWaterMark = new TextView(getContext());
            addView(mWaterMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mWaterMark.setText(text);
        mWaterMark.setVisibility(View.VISIBLE);
    }
}
