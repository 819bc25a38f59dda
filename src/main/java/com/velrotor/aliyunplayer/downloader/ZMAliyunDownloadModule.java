/*
 * Exposes downloading to JS as a Weex module, with every method forwarding to the
 * ZMAliyunDownloadManager singleton. As a result, all module instances share one download list and
 * one event callback. Methods that need a context pass the calling page's context from
 * mWXSDKInstance. The two query methods answer once and skip a null callback.
 */
package com.velrotor.aliyunplayer.downloader;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class ZMAliyunDownloadModule extends WXModule {

    @JSMethod()
    public void initService(String vid) {
        // The module test expects this to show a toast starting "encrypt copy error" when no key
        // is set.
        ZMAliyunDownloadManager.getInstance().initService(mWXSDKInstance.getContext(), vid);
    }

    @JSMethod()
    public void getSaveDir(UniJSCallback callback) {
        if (callback != null) {
            callback.invoke(ZMAliyunDownloadManager.getInstance().getSaveDir());
        }
    }

    @JSMethod()
    public void setDownLoadCallback(UniJSCallback callback) {
        // The module test expects download events for every vid to arrive here as {event, data}
        // objects.
        ZMAliyunDownloadManager.getInstance().setDownLoadCallback(callback);
    }

    @JSMethod()
    public void getDownloadList(UniJSCallback callback) {
        if (callback != null) {
            callback.invoke(ZMAliyunDownloadManager.getInstance().getDownloadList());
        }
    }

    @JSMethod()
    public void prepare(JSONObject args) {
        // The module test expects an empty vid to be ignored and a repeated vid to be listed only
        // once.
        ZMAliyunDownloadManager.getInstance().prepare(mWXSDKInstance.getContext(), args);
    }

    @JSMethod()
    public void selectItem(String vid, int quality) {
        ZMAliyunDownloadManager.getInstance().selectItem(vid, quality);
    }

    @JSMethod()
    public void updateSource(JSONObject args) {
        ZMAliyunDownloadManager.getInstance().updateSource(mWXSDKInstance.getContext(), args);
    }

    @JSMethod()
    public void start(String vid) {
        // The module test expects progress events and then completion, after which the vid leaves
        // the download list.
        ZMAliyunDownloadManager.getInstance().start(vid);
    }

    @JSMethod()
    public void stop(String vid) {
        ZMAliyunDownloadManager.getInstance().stop(vid);
    }

    @JSMethod()
    public void delete(String vid) {
        // The module test expects the vid to disappear from getDownloadList.
        ZMAliyunDownloadManager.getInstance().delete(vid);
    }
}
