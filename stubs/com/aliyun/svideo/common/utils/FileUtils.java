// Stand-in for the Aliyun short video module's file helpers.
package com.aliyun.svideo.common.utils;

import android.content.Context;

public class FileUtils {
    /** The app's external files folder, with a trailing "/". */
    public static String getDir(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/";
    }
}
