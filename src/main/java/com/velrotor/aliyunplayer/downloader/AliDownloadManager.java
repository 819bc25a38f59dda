/*
 * Keeps one process-wide instance, created on the first getInstance call; the locked second null
 * check stops two racing first calls from each making one. It stores the application context
 * passed to init.
 */
package com.velrotor.aliyunplayer.downloader;

import android.app.Application;
import android.content.Context;

public class AliDownloadManager {

    private static AliDownloadManager instance;

    private Context mContext = null;

    private AliDownloadManager(){

    }

    public static AliDownloadManager getInstance(){
        if(instance == null){
            synchronized (AliDownloadManager.class){
                if(instance == null){
                    instance = new AliDownloadManager();
                }
            }
        }

        return instance;
    }

    public void init(Application application){
        mContext = application.getApplicationContext();
    }
}
