/*
 * An empty Weex module, which the check test expects under Velrotor-Downloader.
 */
package com.velrotor.aliyunplayer.downloader;

import com.taobao.weex.common.WXModule;

public class AliDownloaderModule extends WXModule {
}
