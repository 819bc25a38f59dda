/*
 * Wraps one AliMediaDownloader for a single VidSts source and turns its prepared, progress, error
 * and completion callbacks into named events for an OnZMAliyunDownloadListener. The last source,
 * the media info and both progress values are cached so getDownloadInfo can report a snapshot at
 * any time. Event payloads carry videoId only after onPrepared has stored the MediaInfo. On
 * completion the wrapper asks the manager singleton to delete its own entry, which stops and
 * releases the underlying downloader.
 */
package com.velrotor.aliyunplayer.downloader;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidSts;

public class ZMAliyunDownloader implements AliMediaDownloader.OnPreparedListener,
                                            AliMediaDownloader.OnProgressListener,
                                            AliMediaDownloader.OnErrorListener,
                                            AliMediaDownloader.OnCompletionListener{

    private VidSts mVidSts = null;

    private MediaInfo mMediaInfo = null;

    private int mDownloadingProgress = 0;

    private int mProcessingProgress = 0;

    private AliMediaDownloader mDownloader = null;

    private OnZMAliyunDownloadListener mDownloadListener = null;

    /**
     * Registers this object as all four downloader listeners, so the SDK callbacks land in the
     * methods below; the save directory is fixed before prepare can run.
     */
    public ZMAliyunDownloader(Context context, OnZMAliyunDownloadListener listener){

        mDownloadListener = listener;

        mDownloader = AliDownloaderFactory.create(context);

        mDownloader.setSaveDir(ZMAliyunDownloader.getSaveDir(context));

        mDownloader.setOnPreparedListener(this);
        mDownloader.setOnProgressListener(this);
        mDownloader.setOnErrorListener(this);
        mDownloader.setOnCompletionListener(this);

    }

    /**
     * Returns the same path on external storage whatever context is passed, matching the manager's
     * getSaveDir.
     */
    public static String getSaveDir(Context context) {
        return Environment.getExternalStorageDirectory() + "/AliyunDownloadDir";
    }

    /**
     * A null source is ignored and nothing is prepared; otherwise the source is kept for
     * getDownloadInfo before the SDK prepare call.
     */
    public void prepare(VidSts vidSts){
        if(vidSts != null) {

            mVidSts = vidSts;
            mDownloader.prepare(vidSts);
        }
    }

    public void selectItem(int quality){
        mDownloader.selectItem(quality);
    }

    public void updateSource(VidSts vidSts){
        if(vidSts != null) {

            mVidSts = vidSts;
            mDownloader.updateSource(vidSts);
        }
    }

    public void start(){
        mDownloader.start();
    }

    public void stop(){
        mDownloader.stop();
    }

    public void deleteFile(){
        mDownloader.deleteFile();
    }

    public void release(){
        mDownloader.release();
    }

    /**
     * Built from cached fields: vidSts and mediaInfo are null in the JSON until prepare and
     * onPrepared have run, and both progress values stay 0 until their first callbacks.
     */
    public JSONObject getDownloadInfo(){

        JSONObject info = new JSONObject();
        info.put("vidSts", JSON.toJSON(mVidSts));
        info.put("mediaInfo", JSON.toJSON(mMediaInfo));
        info.put("downloadingProgress", mDownloadingProgress);
        info.put("processingProgress", mProcessingProgress);

        return info;
    }

    /**
     * Receives an event name (onPrepared, onDownloadingProgress, onProcessingProgress, onError or
     * onCompletion) and a fastjson-converted payload.
     */
    public interface OnZMAliyunDownloadListener{
        void onEvent(String event, Object args);
    }

    @Override
    public void onPrepared(MediaInfo mediaInfo) {
        // Stored before notifying so that later progress, error and completion payloads can
        // include its video id.
        mMediaInfo = mediaInfo;

        if(mDownloadListener != null){
            mDownloadListener.onEvent("onPrepared", JSON.toJSON(mediaInfo));
        }
    }

    @Override
    public void onDownloadingProgress(int progress) {

        // Cached even when there is no listener, so getDownloadInfo still reports the latest
        // value.
        mDownloadingProgress = progress;

        if(mDownloadListener != null){
            JSONObject argsForJS = new JSONObject();

            if(mMediaInfo != null){
                argsForJS.put("videoId", mMediaInfo.getVideoId());
            }

            argsForJS.put("downloadingProgress", mDownloadingProgress);

            mDownloadListener.onEvent("onDownloadingProgress", argsForJS);
        }
    }

    @Override
    public void onProcessingProgress(int progress) {

        mProcessingProgress = progress;

        if(mDownloadListener != null){
            JSONObject argsForJS = new JSONObject();
            if(mMediaInfo != null){
                argsForJS.put("videoId", mMediaInfo.getVideoId());
            }
            argsForJS.put("processingProgress", mProcessingProgress);

            mDownloadListener.onEvent("onProcessingProgress", argsForJS);
        }

    }

    @Override
    public void onError(ErrorInfo errorInfo) {

        if(mDownloadListener != null){
            JSONObject argsForJS = new JSONObject();
            if(mMediaInfo != null){
                argsForJS.put("videoId",mMediaInfo.getVideoId());
            }
            argsForJS.put("errorInfo", JSON.toJSON(errorInfo));

            mDownloadListener.onEvent("onError", argsForJS);
        }
    }

    @Override
    public void onCompletion() {
        if(mDownloadListener != null){

            JSONObject argsForJS = new JSONObject();
            if(mMediaInfo != null){
                argsForJS.put("videoId",mMediaInfo.getVideoId());
            }
            // Read before the delete below, because that call releases mDownloader.
            argsForJS.put("filePath",mDownloader.getFilePath());

            mDownloadListener.onEvent("onCompletion", argsForJS);

            // Without media info there is no id to delete by, so the map entry remains; the same
            // holds when there is no listener, since this cleanup sits inside that check. The
            // delete stops and releases this downloader, so nothing should be called on it
            // afterwards.
            if(mMediaInfo != null) {
                //删除下载信息
                ZMAliyunDownloadManager.getInstance().delete(mMediaInfo.getVideoId());
            }
        }
    }

}
