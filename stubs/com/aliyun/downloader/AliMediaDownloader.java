// Stand-in for the Aliyun player SDK's media downloader. There is no video service here: start writes an
// empty <saveDir>/<vid>.mp4 and reports its progress. Events come on the main looper, as the SDK's do.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.IOException;

public class AliMediaDownloader {

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int progress);

        void onProcessingProgress(int progress);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnProgressListener mOnProgressListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    private String mSaveDir;
    private VidSts mVidSts;
    private int mSelectedIndex = -1;
    private boolean mStopped;

    public void setSaveDir(String saveDir) {
        mSaveDir = saveDir;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void prepare(VidSts vidSts) {
        mVidSts = vidSts;
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoId(vidSts.getVid());
        mHandler.post(() -> {
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mediaInfo);
        });
    }

    public void updateSource(VidSts vidSts) {
        prepare(vidSts);
    }

    /**
     * The index is stored but never read, so every track choice gives the same empty file, whereas
     * the SDK downloads the chosen track.
     */
    public void selectItem(int index) {
        mSelectedIndex = index;
    }

    public void start() {
        mStopped = false;
        if (mVidSts == null) {
            error(1, "start before prepare");
            return;
        }
        // Progress comes as four fixed steps, 25, 50, 75 and 100, not data actually received as in
        // the SDK.
        for (int progress = 25; progress <= 100; progress += 25) {
            final int step = progress;
            mHandler.post(() -> {
                if (!mStopped && mOnProgressListener != null) mOnProgressListener.onDownloadingProgress(step);
            });
        }
        mHandler.post(() -> {
            if (mStopped) return;
            File file = new File(getFilePath());
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                error(2, e.getMessage());
                return;
            }
            if (mOnProgressListener != null) mOnProgressListener.onProcessingProgress(100);
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
        });
    }

    private void error(int code, String msg) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(code);
        errorInfo.setMsg(msg);
        mHandler.post(() -> {
            if (mOnErrorListener != null) mOnErrorListener.onError(errorInfo);
        });
    }

    public void stop() {
        mStopped = true;
    }

    public void deleteFile() {
        if (mVidSts != null) new File(getFilePath()).delete();
    }

    public String getFilePath() {
        return mSaveDir + "/" + mVidSts.getVid() + ".mp4";
    }

    public void release() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
    }
}
