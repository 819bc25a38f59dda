// Working replacement for the Aliyun player UI module's asset copy: copies every file of assets/<assetDir> into
// a folder and reports the result on the main looper to the callback set after the call.
package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Common {

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private final Context mContext;
    private FileOperateCallback mCallback;

    private Common(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Common getInstance(Context context) {
        return new Common(context);
    }

    /**
     * The copy runs on the calling thread here, unlike the module's Common, which copies on a
     * worker thread.
     */
    public Common copyAssetsToSD(String assetDir, String dstPath) {
        String error = null;
        try {
            String[] names = mContext.getAssets().list(assetDir);
            if (names == null || names.length == 0) {
                error = "no assets in " + assetDir;
            } else {
                new File(dstPath).mkdirs();
                byte[] buffer = new byte[8192];
                for (String name : names) {
                    try (InputStream in = mContext.getAssets().open(assetDir + "/" + name);
                         OutputStream out = new FileOutputStream(new File(dstPath, name))) {
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            error = e.toString();
        }
        final String result = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallback == null) return;
            if (result == null) mCallback.onSuccess();
            else mCallback.onFailed(result);
        });
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        mCallback = callback;
    }
}
