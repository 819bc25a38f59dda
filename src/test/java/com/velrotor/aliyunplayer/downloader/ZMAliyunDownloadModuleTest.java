/*
 * Robolectric tests of the Velrotor-MultiDownloader module against AliMediaDownloader. They cover
 * listing, de-duplicating and deleting prepared vids, a full run from start to completion, and the
 * toast shown by initService. The module forwards to a singleton, so the download list persists
 * across tests in one JVM. The tests therefore use vids unique to each test and compare with the
 * count taken before, rather than assuming an empty list.
 */
package com.velrotor.aliyunplayer.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.velrotor.aliyunplayer.example.Example;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZMAliyunDownloadModuleTest {

    private ZMAliyunDownloadModule module;

    @Before
    public void setUp() throws Exception {
        Example.startPlugin();
        module = (ZMAliyunDownloadModule) WXSDKEngine.createModule("Velrotor-MultiDownloader",
                new WXSDKInstance(RuntimeEnvironment.getApplication()));
    }

    private void prepare(String vid) {
        JSONObject args = new JSONObject();
        args.put("vid", vid);
        module.prepare(args);
    }

    private List<String> listedVids() {
        Example.Recorder answer = new Example.Recorder();
        module.getDownloadList(answer);
        List<String> vids = new ArrayList<>();
        // Only the first answer is read; it is a JSONArray of download infos, each holding its vid
        // under vidSts.
        for (Object info : (JSONArray) answer.values.get(0)) {
            vids.add(((JSONObject) info).getJSONObject("vidSts").getString("vid"));
        }
        return vids;
    }

    @Test
    public void theListHoldsEachPreparedVidOnceUntilDeleted() {
        // Earlier tests may have left entries, so the count starts from what is already listed.
        int before = listedVids().size();
        prepare("list-a");
        prepare("list-b");
        // The empty vid must be ignored and the second list-a must not be added again, leaving
        // exactly two new entries.
        prepare("");
        prepare("list-a");
        List<String> vids = listedVids();
        assertEquals(before + 2, vids.size());
        assertEquals(1, Collections.frequency(vids, "list-a"));
        assertTrue(vids.contains("list-b"));

        module.delete("list-b");
        assertFalse(listedVids().contains("list-b"));
    }

    @Test
    public void startReportsProgressAndCompletionThenDropsTheEntry() throws Exception {
        Example.Recorder events = new Example.Recorder();
        module.setDownLoadCallback(events);
        prepare("done-1");
        module.start("done-1");
        // The wait runs until the newest event is onCompletion, which AliMediaDownloader posts
        // after all the progress steps.
        Example.idleUntil(() -> !events.values.isEmpty()
                && "onCompletion".equals(((JSONObject) events.values.get(events.values.size() - 1)).getString("event")));

        // AliMediaDownloader.start posts downloading 100 and then one task that reports processing
        // 100 before completion. That makes completion last, processing second to last and
        // downloading 100 third to last.
        JSONObject progress = (JSONObject) events.values.get(events.values.size() - 3);
        assertEquals("onDownloadingProgress", progress.getString("event"));
        assertEquals(100, progress.getJSONObject("data").getIntValue("downloadingProgress"));
        JSONObject completion = (JSONObject) events.values.get(events.values.size() - 1);
        assertEquals("done-1", completion.getJSONObject("data").getString("videoId"));
        File saved = new File(completion.getJSONObject("data").getString("filePath"));
        // The file must exist because the downloader creates it before reporting completion.
        assertTrue(saved.isFile());
        Example.Recorder saveDir = new Example.Recorder();
        module.getSaveDir(saveDir);
        assertEquals(new File((String) saveDir.values.get(0)), saved.getParentFile());
        // A finished download is expected to leave the list.
        assertFalse(listedVids().contains("done-1"));
    }

    @Test
    public void initServiceWithoutAKeyShowsTheCopyError() {
        module.initService("any");
        // The main looper is idled so that a toast posted there is shown before its text is read.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("encrypt copy error"));
    }
}
