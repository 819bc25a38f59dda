// Stand-in for the Aliyun player UI module's settings.
package com.aliyun.player.alivcplayerexpand.constants;

public class GlobalPlayerConfig {
    public static final String ENCRYPT_DIR_PATH = "encrypt/";
}
