// Stand-in for the Aliyun player SDK's stream track.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public int index;
}
