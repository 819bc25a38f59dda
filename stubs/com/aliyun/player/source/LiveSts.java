// Stand-in for the Aliyun player SDK's live source by url and STS credentials.
package com.aliyun.player.source;

public class LiveSts {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
