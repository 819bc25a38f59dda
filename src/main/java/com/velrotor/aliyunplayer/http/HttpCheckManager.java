/*
 * Asks a remote service whether this app's package may use the plugin and reports the answer as a
 * boolean plus a message through OnResultListener. MResult and MVelrotorResult are the Gson shapes
 * of two endpoints' JSON replies, each with its own success rule. Creating the singleton points
 * the shared HttpClient at CHECK_URL, and check runs its request asynchronously. When the request
 * itself fails, both checks report a pass with an empty message.
 */
package com.velrotor.aliyunplayer.http;

import android.content.Context;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class HttpCheckManager {

    /**
     * Reply of the get-or-insert endpoint; success means code 0, and only then is data read.
     */
    public static class MResult {
        private int code;
        private String msg;
        private MResultData data;

        boolean success() {
            return code == 0;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public MResultData getData() {
            return data;
        }

        public void setData(MResultData data) {
            this.data = data;
        }
    }

    /**
     * Payload of a successful reply: state becomes the pass or fail result and extra becomes the
     * message handed to the listener.
     */
    public static class MResultData {
        private int id;
        private String name;
        private String key;
        private boolean state;
        private String extra;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * Gson matches the capitalized field names as they stand, so the JSON keys must be Type,
     * Content and Data. Success means Type 200: Type 200 passes with Data as the message, while
     * Type 403 fails with Content.
     */
    public static class MVelrotorResult {
        private int Type;
        private String Content;
        private String Data;
        boolean success() {
            return Type == 200;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getData() {
            return Data;
        }

        public void setData(String data) {
            Data = data;
        }
    }

    public interface OnResultListener {
        void onResult(boolean status, String msg);
    }

///////////////////////////////////////////////////////////////////////////////////////////////////////
////                                      HttpCheck
///////////////////////////////////////////////////////////////////////////////////////////////////////

    private static HttpCheckManager instance;

    public static boolean enable = true;

    /**
     * The system property overrides the built-in default; the value serves both as the HttpClient
     * base URL and as the prefix of the get-or-insert URL.
     */
    private static final String CHECK_URL = System.getProperty("velrotor.check.url", "http://203.0.113.10:8888");

    public static HttpCheckManager getInstance() {
        if (instance == null) {
            synchronized (HttpCheckManager.class) {
                if (instance == null) {
                    instance = new HttpCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * init replaces the Retrofit instance that HttpClient shares, so whichever code calls init
     * last decides the base URL for later sends.
     */
    private HttpCheckManager() {

        HttpClient.getInstance().init(CHECK_URL);
    }

    public void check(Context context, OnResultListener l) {
        checkYam(context, l, "aliyunplayer_android_jlzz");
    }

    private void checkYam(Context context, OnResultListener l, String key) {
        // The package name and key are concatenated into the query without URL encoding.
        String url = CHECK_URL + "/tb/plugin/get-or-insert?name=" + context.getPackageName() + "&key=" + key;
            HttpRequest request = HttpRequest.requestGet(url);

            HttpClient.getInstance().send(request, new HttpResponseListener<MResult>() {
                @Override
                public void onResponse(MResult response, Headers headers) {
                    if (l != null) {
                        // Code 0 with data present and state false gives onResult(false, extra),
                        // and code 0 without data counts as a failure. A nonzero code such as 1
                        // gives onResult(false, msg).
                        if (response.success() && response.getData() != null) {
                            l.onResult(response.getData().isState(), response.getData().getExtra());
                        } else {
                            l.onResult(false, response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    //检测错误即通过
                    if (l != null) l.onResult(true, "");
                }
            });
        }

    private void checkVelrotor(Context context, OnResultListener l, String plugInOrderId) {
        // An absolute URL passed through Retrofit's @Url replaces the base URL, so this request
        // goes to its own host even though HttpClient was initialized with CHECK_URL.
        String url = "https://plugin.vendor.example/api/Attestation/CheckSign?nameSpace=" + context.getPackageName() + "&plugInOrderId=" + plugInOrderId;

        HttpRequest request = HttpRequest.requestGet(url);

        HttpClient.getInstance().send(request, new HttpResponseListener<MVelrotorResult>() {
            @Override
            public void onResponse(MVelrotorResult response, Headers headers) {
                if (l != null) {
                    // Unlike checkYam, a success here always passes, with Data as the message.
                    if (response.success()) {
                        l.onResult(true, response.getData());
                    } else {
                        l.onResult(false, response.getContent());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //检测错误即通过
                if (l != null) {
                    l.onResult(true, "");
                }
            }
        });
    }
}
