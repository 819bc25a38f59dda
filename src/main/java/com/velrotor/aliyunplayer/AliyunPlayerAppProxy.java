/*
 * Hooks application startup. It registers two downloader modules and the player view component
 * with the Weex engine, then initializes the shared download manager with the Application. Last,
 * it starts a network check whose boolean result is copied into the static HttpCheckManager.enable
 * flag, which AliyunPlayerComponent reads to ignore media source calls while it is false.
 * copyAssets copies the bundled encrypt assets to storage and starts PrivateService with the
 * copied file.
 */
package com.velrotor.aliyunplayer;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.utils.FileUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.velrotor.aliyunplayer.downloader.AliDownloadManager;
import com.velrotor.aliyunplayer.downloader.AliDownloaderModule;
import com.velrotor.aliyunplayer.downloader.ZMAliyunDownloadModule;
import com.velrotor.aliyunplayer.http.HttpCheckManager;

import io.dcloud.weex.AppHookProxy;

public class AliyunPlayerAppProxy implements AppHookProxy {
    @Override
    public void onCreate(Application mApplication) {
        // A registration failure is only printed, so the download manager and the network check
        // below still start.
        try {
            //注册自定义模块
            WXSDKEngine.registerModule("Velrotor-Downloader", AliDownloaderModule.class);
            WXSDKEngine.registerModule("Velrotor-MultiDownloader", ZMAliyunDownloadModule.class);
            //注册自定义组件
            WXSDKEngine.registerComponent("velrotor_aliplayer_view", AliyunPlayerComponent.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
        AliDownloadManager.getInstance().init(mApplication);

        HttpCheckManager httpCheckManager = HttpCheckManager.getInstance();
        // The listener only stores the result; the flag keeps its previous value until onResult
        // runs.
        httpCheckManager.check(mApplication, new HttpCheckManager.OnResultListener() {
            @Override
            public void onResult(boolean enable, String message) {
                HttpCheckManager.enable = enable;
            }
        });
    }

    private void copyAssets(final Context context) {
        String dstPath = FileUtils.getDir(context) + GlobalPlayerConfig.ENCRYPT_DIR_PATH;
        final String dstFile = dstPath + "encryptedApp.dat";
        Common.getInstance(context).copyAssetsToSD("encrypt", dstPath).setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                // Initialization waits for a successful copy because it reads the copied file at
                // dstFile.
                PrivateService.initService(context,dstFile);
            }

            @Override
            public void onFailed(String error) {
                // On failure the service is not initialized; the user only sees a short toast with
                // the error text.
                Toast.makeText(context, "encrypt copy error : " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
