// Stand-in for the Aliyun player SDK's source by video id and STS credentials.
package com.aliyun.player.source;

public class VidSts {
    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
