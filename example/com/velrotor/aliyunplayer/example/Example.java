/*
 * Plays the host app's part in one Robolectric test: it starts a local check server, runs the
 * plug-in's onCreate and waits for the check's answer. It then drives the player component and the
 * multi-download module as a page would, printing what comes back. startPlugin is shared with the
 * other test classes and does the start only once per JVM, keeping the server in checkServer.
 * Recorder collects answers and events, and idleUntil runs the main looper so that posted work
 * lands before anything is read.
 */
package com.velrotor.aliyunplayer.example;

import android.app.Activity;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.velrotor.aliyunplayer.AliyunPlayerAppProxy;
import com.velrotor.aliyunplayer.AliyunPlayerComponent;
import com.velrotor.aliyunplayer.downloader.ZMAliyunDownloadModule;
import com.velrotor.aliyunplayer.http.HttpCheckManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import checkserver.CheckServer;

/**
 * Does the uni-app host's part under Robolectric: loads the plug-in against the check server stand-in, then uses
 * its component and download module as a page would. Run: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Null until the first startPlugin call, and the null check there uses it as a run-once flag.
     * HttpCheckManagerTest stops it and replaces it with a new server on the same port.
     */
    public static HttpServer checkServer;

    /** A JS callback that keeps what it is given. */
    public static class Recorder implements JSCallback {
        /**
         * Both invoke methods append here, so one-shot answers and kept-alive events share one
         * list in arrival order.
         */
        public final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }

    /** Runs the main looper, where answers arrive, until the condition holds or 10 s have passed. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // On timeout the loop just ends without failing; callers check the outcome themselves.
        long deadline = SystemClock.uptimeMillis() + 10000;
        // Idling once before the first check runs work that is already posted, even when the
        // condition already holds.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean() && SystemClock.uptimeMillis() < deadline) {
            // The sleep lets other threads post their results before the looper is idled again.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The host's start, once: the check server stand-in on loopback, then the plug-in's onCreate and the check's
     * answer.
     */
    public static void startPlugin() throws Exception {
        if (checkServer == null) {
            checkServer = CheckServer.start(0);
            // The property is set before onCreate, so it is already in place while onCreate runs.
            System.setProperty("velrotor.check.url", "http://127.0.0.1:" + checkServer.getAddress().getPort());
            new AliyunPlayerAppProxy().onCreate(RuntimeEnvironment.getApplication());
            // The check server always answers with state false, so the wait ends once enable has
            // turned false.
            idleUntil(() -> !HttpCheckManager.enable);
        }
    }

    @Test
    public void run() throws Exception {
        startPlugin();
        System.out.println("check answered, HttpCheckManager.enable = " + HttpCheckManager.enable);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(activity);
        AliyunPlayerComponent player = (AliyunPlayerComponent) WXSDKEngine.createComponent("velrotor_aliplayer_view", instance);
        Recorder events = new Recorder();
        player.setPlayerCallBack(events);
        player.setTheme(2);
        System.out.println("theme 2 -> " + player.getHostView().getPlayerView().getTheme());
        // The component test expects mode 1 without pop-up to request landscape.
        player.changeScreenMode(1, false);
        System.out.println("screen mode 1 -> requested orientation " + activity.getRequestedOrientation());
        JSONObject source = new JSONObject();
        source.put("vid", "example-vid");
        // When the check has refused, the component test expects sources to be held back, so
        // getMediaInfo should answer null here.
        player.setVidSts(source);
        Recorder answers = new Recorder();
        player.getDuration(answers);
        player.getMediaInfo(answers);
        System.out.println("duration, media info: " + answers.values + "; player events: " + events.values);

        ZMAliyunDownloadModule downloads = (ZMAliyunDownloadModule) WXSDKEngine.createModule("Velrotor-MultiDownloader", instance);
        Recorder downloadEvents = new Recorder();
        downloads.setDownLoadCallback(downloadEvents);
        for (String vid : new String[]{"video-1", "video-2"}) {
            JSONObject args = new JSONObject();
            args.put("vid", vid);
            downloads.prepare(args);
            downloads.selectItem(vid, 0);
        }
        Recorder list = new Recorder();
        downloads.getDownloadList(list);
        System.out.println("download list after prepare: " + list.values);
        downloads.start("video-1");
        downloads.start("video-2");
        // AliMediaDownloader posts seven events per started video: prepared, downloading at 25,
        // 50, 75 and 100, processing, and completion. So 14 covers both videos when each event is
        // passed on.
        idleUntil(() -> downloadEvents.values.size() >= 14);
        for (Object event : downloadEvents.values) {
            System.out.println("download event: " + event);
        }
        // The list recorder is reused, so its first answer is cleared before the second request.
        list.values.clear();
        downloads.getDownloadList(list);
        System.out.println("download list after completion: " + list.values);
    }
}
