// Stand-in for the Aliyun player SDK's source by media id from the media processing service.
package com.aliyun.player.source;

public class VidMps {
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
