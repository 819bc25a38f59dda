// Stand-in for the Aliyun player SDK's encrypt service, which reads the key file the video service issues.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    private static String sKeyPath;

    public static void initService(Context context, String keyPath) {
        sKeyPath = keyPath;
    }
}
