// Stand-in for the Aliyun player SDK's media information.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private String videoId;
    /**
     * Stays 0: this stub's prepare never sets it.
     */
    private int duration;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
