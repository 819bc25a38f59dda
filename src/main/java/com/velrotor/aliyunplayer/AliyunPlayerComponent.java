/*
 * Exposes an Aliyun VOD player to Weex/uni-app scripts as a component whose host view is an
 * AliyunPlayerView filling its parent. Most @JSMethod calls look up the AliyunVodPlayerView inside
 * the host view and forward to it, doing nothing when that view is null. Source and credential
 * setters first check the static HttpCheckManager.enable flag set by AliyunPlayerAppProxy, then
 * use fastjson to turn the script's JSONObject into the matching player source class. Getters
 * reply through script callbacks instead of return values.
 */
package com.velrotor.aliyunplayer;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.velrotor.aliyunplayer.http.HttpCheckManager;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class AliyunPlayerComponent extends WXComponent<AliyunPlayerView> {

    /**
     * Only passes Weex's instance, parent and component data to WXComponent; the player view is
     * built later in initComponentHostView.
     */
    public AliyunPlayerComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    public AliyunPlayerView initComponentHostView(Context context) {
        AliyunPlayerView playerView = new AliyunPlayerView(context);
        playerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return playerView;
    }

    /**
     * Unlike most methods here, this goes to the host view itself, so it does not depend on the
     * inner player view being present.
     */
    @JSMethod()
    public void setPlayerCallBack(JSCallback callback) {
        getHostView().setPlayerCallBack(callback);
    }

    /**
     * The integer from script is mapped to a theme by AliyunPlayerConverter; the mapping lives
     * there, not here.
     */
    @JSMethod()
    public void setTheme(int value) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setTheme(AliyunPlayerConverter.convertToTheme(value));
        }
    }

    @JSMethod()
    public void setMultiWindow(boolean enable){
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setMultiWindow(enable);
        }
    }

    /**
     * The callback fires whenever one is given, with 0 when no player view exists and otherwise
     * with the player's buffer percentage.
     */
    @JSMethod()
    public void getBufferPercentage(UniJSCallback callback) {
        int bufferPercentage = 0;
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            bufferPercentage = playerView.getBufferPercentage();
        }
        if(callback != null){
            callback.invoke(bufferPercentage);
        }
    }

    /**
     * Same contract as getBufferPercentage: 0 is reported when there is no player view, so scripts
     * cannot tell that apart from a zero duration.
     */
    @JSMethod()
    public void getDuration(UniJSCallback callback) {
        int duration = 0;
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            duration = playerView.getDuration();
        }
        if(callback != null){
            callback.invoke(duration);
        }
    }

    @JSMethod()
    public void seekTo(int position) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.seekTo(position);
        }
    }

    /**
     * Returns silently while the network check flag is false; a null JSON object is also ignored.
     * fastjson maps JSON keys onto VidAuth properties by name, so missing keys leave VidAuth
     * defaults in place.
     */
    @JSMethod()
    public void setAuthInfo(JSONObject authInfoJson) {
        if(!HttpCheckManager.enable){
            return;
        }

        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if (playerView != null && authInfoJson != null) {
            playerView.setAuthInfo(JSON.toJavaObject(authInfoJson, VidAuth.class));
        }
    }

    @JSMethod()
    public void setVidMps(JSONObject vidMpsJson) {
        if(!HttpCheckManager.enable){
            return;
        }

        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if (playerView != null && vidMpsJson != null) {
            playerView.setVidMps(JSON.toJavaObject(vidMpsJson, VidMps.class));
        }
    }

    @JSMethod()
    public void setLiveStsDataSource(JSONObject liveStsDataSourceJson) {
        if(!HttpCheckManager.enable){
            return;
        }

        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if (playerView != null && liveStsDataSourceJson != null) {
            playerView.setLiveStsDataSource(JSON.toJavaObject(liveStsDataSourceJson, LiveSts.class));
        }
    }

    /**
     * Same gate and null checks as setAuthInfo; here the JSON is read as a UrlSource.
     */
    @JSMethod()
    public void setLocalSource(JSONObject urlSourceJson) {
        if(!HttpCheckManager.enable){
            return;
        }

        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if (playerView != null && urlSourceJson != null) {
            playerView.setLocalSource(JSON.toJavaObject(urlSourceJson, UrlSource.class));
        }
    }

    @JSMethod()
    public void setVidSts(JSONObject vidStsJson) {
        if(!HttpCheckManager.enable){
            return;
        }

        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if (playerView != null && vidStsJson != null) {
            playerView.setVidSts(JSON.toJavaObject(vidStsJson, VidSts.class));
        }
    }

    /**
     * updateStsInfo and updateAuthInfo keep the same gate, so credentials cannot be refreshed
     * while the flag is false either.
     */
    @JSMethod()
    public void updateStsInfo(JSONObject stsInfoJson) {
        if(!HttpCheckManager.enable){
            return;
        }

        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if (playerView != null && stsInfoJson != null) {
            playerView.updateStsInfo(JSON.toJavaObject(stsInfoJson, StsInfo.class));
        }
    }

    @JSMethod()
    public void updateAuthInfo(JSONObject authInfoJson) {
        if(!HttpCheckManager.enable){
            return;
        }

        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if (playerView != null && authInfoJson != null) {
            playerView.updateAuthInfo(JSON.toJavaObject(authInfoJson, VidAuth.class));
        }
    }

    @JSMethod()
    public void setAutoPlay(boolean enable) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setAutoPlay(enable);
        }
    }

    @JSMethod()
    public void start() {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.start();
        }
    }

    @JSMethod()
    public void pause() {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.pause();
        }
    }

    /**
     * Start and stop are separate calls, and this component keeps no record of whether the
     * watchdog is running, so scripts have to pair them.
     */
    @JSMethod()
    public void startOrientationWatchDog() {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.startOrientationWatchDog();
        }
    }

    @JSMethod()
    public void stopOrientationWatchDog() {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.stopOrientationWatchDog();
        }
    }

    @JSMethod()
    public void setmDanmaku(String uri) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setmDanmaku(uri);
        }
    }

    @JSMethod()
    public void setMute(boolean mute) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setMute(mute);
        }
    }

    @JSMethod()
    public void setCoverUri(String uri) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setCoverUri(uri);
        }
    }

    @JSMethod()
    public void setLoop(boolean loop) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setLoop(loop);
        }
    }

    /**
     * Any value other than 1 selects Small: for example 1 gives Full, while 0 or 2 give Small. The
     * player view changes mode first, then the host view gets the same mode and pop-up flag
     * through orientationChange.
     */
    @JSMethod()
    public void changeScreenMode(int screenMode, boolean isPopUp) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            AliyunScreenMode mode = AliyunScreenMode.Small;
            if(1 == screenMode){
                mode = AliyunScreenMode.Full;
            }
            playerView.changeScreenMode(mode, isPopUp);
            getHostView().orientationChange(isPopUp, mode);
        }
    }

    /**
     * The float is passed to setSpeed unchanged; no range check is done here.
     */
    @JSMethod()
    public void changeSpeed(float speed) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            playerView.setSpeed(speed);
        }
    }

    /**
     * Like setPlayerCallBack, the raw JSON goes straight to the host view without the player view
     * check.
     */
    @JSMethod()
    public void setWaterMarkText(JSONObject token) {
        getHostView().setWaterMarkText(token);
    }

    /**
     * Only index is set on a fresh TrackInfo; its other fields keep their defaults, so the
     * selection is described by index alone.
     */
    @JSMethod()
    public void selectTrack(int index) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            TrackInfo info = new TrackInfo();
            info.index = index;
            playerView.selectTrack(info);
        }
    }

    /**
     * Unlike getDuration, the callback is skipped entirely when there is no player view, so
     * scripts get no reply in that case. The media info object is converted to a JSONObject by
     * fastjson before being sent.
     */
    @JSMethod()
    public void getMediaInfo(JSCallback callback) {
        AliyunVodPlayerView playerView = getHostView().getPlayerView();
        if(playerView != null){
            JSONObject object = (JSONObject) JSON.toJSON(playerView.getMediaInfo());
            if(callback != null){
                callback.invoke(object);
            }
        }
    }
}
