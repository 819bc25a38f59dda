// Stand-in for the Aliyun player UI module's player view, a renderer that is not rebuilt here. It keeps what it
// is given: a source with an id prepares a MediaInfo with that id, one without an id reports an error; it
// decodes and draws nothing.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Blue, Green, Orange, Red
    }

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private MediaInfo mMediaInfo;
    private StsInfo mStsInfo;
    private VidAuth mAuthInfo;
    private Theme mTheme = Theme.Blue;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    private TrackInfo mTrack;
    private String mCoverUri;
    private String mDanmaku;
    private boolean mMultiWindow;
    private boolean mAutoPlay;
    private boolean mLoop;
    private boolean mMute;
    private boolean mPlaying;
    private boolean mOrientationWatch;
    private int mPosition;
    private float mSpeed = 1f;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * Calls onPrepared or onError before the setter returns in this stub, unlike the Aliyun
     * player, which prepares asynchronously and reports later.
     */
    private void prepare(String id) {
        mPlaying = false;
        mPosition = 0;
        if (TextUtils.isEmpty(id)) {
            mMediaInfo = null;
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(1);
            errorInfo.setMsg("source without id");
            if (mOnErrorListener != null) mOnErrorListener.onError(errorInfo);
            return;
        }
        mMediaInfo = new MediaInfo();
        mMediaInfo.setVideoId(id);
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mMediaInfo);
        mPlaying = mAutoPlay;
    }

    public void setVidSts(VidSts source) {
        prepare(source.getVid());
    }

    public void setAuthInfo(VidAuth source) {
        mAuthInfo = source;
        prepare(source.getVid());
    }

    public void setVidMps(VidMps source) {
        prepare(source.getMediaId());
    }

    public void setLiveStsDataSource(LiveSts source) {
        prepare(source.getUrl());
    }

    public void setLocalSource(UrlSource source) {
        prepare(source.getUri());
    }

    public void updateStsInfo(StsInfo stsInfo) {
        mStsInfo = stsInfo;
    }

    public void updateAuthInfo(VidAuth authInfo) {
        mAuthInfo = authInfo;
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public int getDuration() {
        return mMediaInfo == null ? 0 : mMediaInfo.getDuration();
    }

    /**
     * Fixed at 100 once prepared in this stub, unlike the Aliyun player, which reports actual
     * buffering.
     */
    public int getBufferPercentage() {
        return mMediaInfo == null ? 0 : 100;
    }

    public void start() {
        mPlaying = mMediaInfo != null;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void seekTo(int position) {
        mPosition = position;
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    public Theme getTheme() {
        return mTheme;
    }

    public void selectTrack(TrackInfo track) {
        mTrack = track;
    }

    public TrackInfo getCurrentTrack() {
        return mTrack;
    }

    /**
     * Only records the mode here and ignores isPopUp, unlike the Aliyun view, which resizes itself
     * for the new mode.
     */
    public void changeScreenMode(AliyunScreenMode mode, boolean isPopUp) {
        mScreenMode = mode;
    }

    public void setMultiWindow(boolean multiWindow) {
        mMultiWindow = multiWindow;
    }

    public void startOrientationWatchDog() {
        mOrientationWatch = true;
    }

    public void stopOrientationWatchDog() {
        mOrientationWatch = false;
    }

    public void setCoverUri(String uri) {
        mCoverUri = uri;
    }

    public void setmDanmaku(String danmaku) {
        mDanmaku = danmaku;
    }
}
