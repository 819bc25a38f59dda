// Stand-in for the Aliyun player UI module's screen mode.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode {
    Small, Full
}
