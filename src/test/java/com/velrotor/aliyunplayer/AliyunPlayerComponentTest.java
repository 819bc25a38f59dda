/*
 * Robolectric tests that build the registered velrotor_aliplayer_view component on a fresh
 * activity and check that its JS methods reach the AliyunVodPlayerView and the host view. Each
 * test first calls Example.startPlugin, which does the plug-in start only once per JVM. Because of
 * this, HttpCheckManager.enable keeps whatever an earlier test left, and tests that need a source
 * to be accepted set it to true themselves. Answers and events are captured with Example.Recorder
 * and compared in arrival order.
 */
package com.velrotor.aliyunplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.velrotor.aliyunplayer.example.Example;
import com.velrotor.aliyunplayer.http.HttpCheckManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AliyunPlayerComponentTest {

    private Activity activity;
    private AliyunPlayerComponent component;
    private AliyunVodPlayerView player;

    @Before
    public void setUp() throws Exception {
        Example.startPlugin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        component = (AliyunPlayerComponent) WXSDKEngine.createComponent("velrotor_aliplayer_view", new WXSDKInstance(activity));
        // The player view is taken from the component's own host view, so the assertions inspect
        // the instance that the component drives.
        player = component.getHostView().getPlayerView();
    }

    private static JSONObject vid(String vid) {
        JSONObject source = new JSONObject();
        source.put("vid", vid);
        return source;
    }

    @Test
    public void sourceSettersWaitForTheCheckAndIgnoreNull() {
        // With the check off, the source is expected to be held back, so getMediaInfo answers
        // null. Recorder stores that null, giving singletonList(null).
        HttpCheckManager.enable = false;
        component.setVidSts(vid("v1"));
        Example.Recorder mediaInfo = new Example.Recorder();
        component.getMediaInfo(mediaInfo);
        assertEquals(Collections.singletonList(null), mediaInfo.values);

        HttpCheckManager.enable = true;
        // A null source must be ignored without throwing. The second answer, at index 1, must then
        // show v1 from the next call.
        component.setAuthInfo(null);
        component.setAuthInfo(vid("v1"));
        component.getMediaInfo(mediaInfo);
        assertEquals("v1", ((JSONObject) mediaInfo.values.get(1)).getString("videoId"));
    }

    @Test
    public void playbackControlReachesThePlayer() {
        // Enable is set so the source is accepted; the seek position of 3000 and speed of 1.5 are
        // expected to survive the pause.
        HttpCheckManager.enable = true;
        component.setVidSts(vid("v2"));
        component.start();
        assertTrue(player.isPlaying());
        component.seekTo(3000);
        component.changeSpeed(1.5f);
        component.pause();
        assertFalse(player.isPlaying());
        assertEquals(3000, player.getCurrentPosition());
        assertEquals(1.5f, player.getSpeed(), 0f);
    }

    @Test
    public void queriesAnswerTheirCallbackAndSkipANullOne() {
        Example.Recorder answers = new Example.Recorder();
        // Null callbacks must be skipped without throwing and add nothing. With no source,
        // duration and buffer answer 0 and 0, and after a source the buffer answers 100, giving
        // [0, 0, 100].
        component.getDuration(null);
        component.getBufferPercentage(null);
        component.getDuration(answers);
        component.getBufferPercentage(answers);
        HttpCheckManager.enable = true;
        component.setVidSts(vid("v3"));
        component.getBufferPercentage(answers);
        assertEquals(Arrays.asList(0, 0, 100), answers.values);
    }

    @Test
    public void screenModeOneTurnsTheActivityToLandscapeUnlessPoppedUp() {
        component.changeScreenMode(1, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Mode 5 is expected to give portrait, and the pop-up call after it must leave that
        // portrait in place even with mode 1.
        component.changeScreenMode(5, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        component.changeScreenMode(1, true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void themeAndTrackReachThePlayer() {
        component.setTheme(3);
        assertEquals(AliyunVodPlayerView.Theme.Red, player.getTheme());
        // 9 is outside 0 to 3, so it falls to Blue as AliyunPlayerConverter's default does.
        component.setTheme(9);
        assertEquals(AliyunVodPlayerView.Theme.Blue, player.getTheme());
        component.selectTrack(2);
        assertEquals(2, player.getCurrentTrack().index);
    }

    @Test
    public void playerEventsReachTheJsCallback() {
        Example.Recorder events = new Example.Recorder();
        component.setPlayerCallBack(events);
        HttpCheckManager.enable = true;
        // No looper is idled here, so both events must be delivered before setVidSts returns. The
        // valid vid gives onPrepared carrying videoId v4, and the empty source gives onError
        // second.
        component.setVidSts(vid("v4"));
        component.setVidSts(new JSONObject());
        JSONObject prepared = (JSONObject) events.values.get(0);
        assertEquals("onPrepared", prepared.getString("event"));
        assertEquals("v4", prepared.getJSONObject("data").getString("videoId"));
        assertEquals("onError", ((JSONObject) events.values.get(1)).getString("event"));
    }

    @Test
    public void waterMarkShowsTheTokenText() {
        JSONObject token = new JSONObject();
        token.put("text", "user 42");
        component.setWaterMarkText(token);
        AliyunPlayerView host = component.getHostView();
        // The watermark is added after the player, so it is the last child.
        TextView waterMark = (TextView) host.getChildAt(host.getChildCount() - 1);
        assertEquals("user 42", waterMark.getText().toString());
        assertEquals(View.VISIBLE, waterMark.getVisibility());
        // A null token must hide the same TextView rather than remove it.
        component.setWaterMarkText(null);
        assertEquals(View.GONE, waterMark.getVisibility());
    }
}
