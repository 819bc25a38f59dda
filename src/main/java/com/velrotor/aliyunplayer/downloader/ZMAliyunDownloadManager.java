/*
 * Keeps one ZMAliyunDownloader per video id in a map and routes JS-side commands (prepare,
 * updateSource, selectItem, start, stop, delete) to the matching instance, ignoring ids it does
 * not hold. The manager is a lazily created singleton and is also the listener for every
 * downloader it creates, so all downloader events funnel through onEvent to the single callback
 * stored by setDownLoadCallback. initService has to succeed once before encrypted downloads can
 * work, because it sets up PrivateService from copied asset files. A downloader leaves the map
 * through delete, which a completed download calls on itself.
 */
package com.velrotor.aliyunplayer.downloader;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.utils.FileUtils;
import com.velrotor.aliyunplayer.util.CallbackUtil;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.HashMap;
import java.util.Map;

public class ZMAliyunDownloadManager implements ZMAliyunDownloader.OnZMAliyunDownloadListener {

    private static ZMAliyunDownloadManager instance;

    /**
     * Keyed by the vid of the VidSts passed to prepare or updateSource, so there is at most one
     * downloader per vid; entries stay until delete removes them.
     */
    private Map<String, ZMAliyunDownloader> mDownloaderMap = new HashMap<>();

    private UniJSCallback mEventCallback = null;

    /**
     * Set only in the copy success callback, so a failed copy leaves it false and the next call
     * retries; a second call made before the asynchronous copy finishes also starts another copy.
     */
    private boolean mIsInitService = false;

    private ZMAliyunDownloadManager(){

    }

    public static ZMAliyunDownloadManager getInstance(){
        if(instance == null){
            synchronized (ZMAliyunDownloadManager.class){
                if(instance == null){
                    instance = new ZMAliyunDownloadManager();
                }
            }
        }

        return instance;
    }

    public void initService(Context context,String vid){
        if(!mIsInitService) {

            final String sdCardDir = FileUtils.getDir(context) + GlobalPlayerConfig.ENCRYPT_DIR_PATH;

            Common.getInstance(context).copyAssetsToSD("encrypt", sdCardDir)
                    .setFileOperateCallback(new Common.FileOperateCallback() {
                        @Override
                        public void onSuccess() {
                            // The key file path is built from the same directory the assets were
                            // copied into, so the copy has to finish before this runs.
                            PrivateService.initService(context, sdCardDir + "encryptedApp.dat");
                            mIsInitService = true;
                        }

                        @Override
                        public void onFailed(String error) {
                            Toast.makeText(context, "encrypt copy error : " + error, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    public String getSaveDir(){
        return Environment.getExternalStorageDirectory() + "/AliyunDownloadDir";
    }

    //回调
    public void setDownLoadCallback(UniJSCallback callback){
        mEventCallback = callback;
    }

    //获取下载列表
    public JSONArray getDownloadList(){
        JSONArray list = new JSONArray();
        // HashMap iteration has no fixed order, so the list order can change between calls; null
        // entries are skipped.
        for(String vid : mDownloaderMap.keySet()){
            ZMAliyunDownloader item =mDownloaderMap.get(vid);
            if(item != null){
                list.add(item.getDownloadInfo());
            }
        }

        return list;
    }

    //准备
    public void prepare(Context context, JSONObject args){
        // fastjson maps the JS argument keys onto VidSts properties; a null result or an empty vid
        // makes the whole call a no-op.
        VidSts vidSts = JSON.toJavaObject(args,VidSts.class);
        if(vidSts != null && !TextUtils.isEmpty(vidSts.getVid())) {

            ZMAliyunDownloader downloader = mDownloaderMap.get(vidSts.getVid());
            // A second prepare for the same vid does not prepare again but only replaces the
            // source on the existing downloader.
            if (downloader == null) {
                downloader = new ZMAliyunDownloader(context, this);
                mDownloaderMap.put(vidSts.getVid(), downloader);

                downloader.prepare(vidSts);
            }else{
                downloader.updateSource(vidSts);
            }
        }
    }

    public void selectItem(String vid, int quality){
        ZMAliyunDownloader downloader = mDownloaderMap.get(vid);
        if(downloader != null){
            downloader.selectItem(quality);
        }
    }

    /**
     * Same two branches as prepare in the other order: an unknown vid gets a new downloader that
     * is prepared, and a known one gets its source replaced.
     */
    public void updateSource(Context context, JSONObject args){

        VidSts vidSts = JSON.toJavaObject(args,VidSts.class);

        if(vidSts != null && !TextUtils.isEmpty(vidSts.getVid())) {

            ZMAliyunDownloader downloader = mDownloaderMap.get(vidSts.getVid());
            if (downloader != null) {

                downloader.updateSource(vidSts);

            }else{
                downloader = new ZMAliyunDownloader(context, this);
                mDownloaderMap.put(vidSts.getVid(), downloader);

                downloader.prepare(vidSts);
            }
        }
    }

    public void start(String vid){
        ZMAliyunDownloader downloader = mDownloaderMap.get(vid);
        if(downloader != null){
            downloader.start();
        }
    }

    public void stop(String vid){
        ZMAliyunDownloader downloader = mDownloaderMap.get(vid);
        if(downloader != null){
            downloader.stop();
        }
    }

    /**
     * Stops before release, then drops the map entry so a later prepare with this vid builds a
     * fresh downloader; deleteFile is not called, so files already written stay on disk.
     */
    public void delete(String vid){
        ZMAliyunDownloader downloader = mDownloaderMap.get(vid);
        if(downloader != null){
            downloader.stop();
            downloader.release();
            mDownloaderMap.remove(vid);
        }
    }

    @Override
    public void onEvent(String event, Object args) {
        CallbackUtil.onKeepAliveCallback(event, args, mEventCallback);
    }
}
