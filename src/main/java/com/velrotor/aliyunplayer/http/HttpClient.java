/*
 * Wraps one OkHttpClient and one Retrofit instance behind a singleton and sends HttpRequest
 * objects through a generic HttpService whose methods all return the raw ResponseBody. send picks
 * the service method from the request's method code. handleNetDataCallback enqueues the call and
 * turns the body into the listener's type with Gson, or passes the text unchanged when that type
 * is String. init must run before send, because send drops requests without notice while no
 * Retrofit exists.
 */
package com.velrotor.aliyunplayer.http;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

@SuppressWarnings({"unused", "unchecked"})
public final class HttpClient {

    // Every method takes the full address through @Url, and the Gson converter serializes the
    // @Body map and list.
    public interface HttpService<T> {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> maps);

        @POST
        Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params, @Body List<Object> object);

        @POST
        Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params, @Body Map<String, Object> object);

        @Multipart
        @POST
        Call<ResponseBody> postUpload(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> partList);

        @GET
        Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> maps);
    }

    private static HttpClient instance;

    private Converter.Factory mConverterFactory;
    private OkHttpClient mClient;
    private Retrofit mRetrofit;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    // The 30-second timeouts apply to connect, read and write separately, and OkHttp retries on
    // connection failure. The client and converter are reused by each Retrofit that init builds.
    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        mClient = builder.build();
        mConverterFactory = GsonConverterFactory.create();
    }

    // Each call builds a new Retrofit, so the last baseUrl wins for all later sends; Retrofit
    // throws here if the base URL cannot be parsed.
    public void init(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addConverterFactory(mConverterFactory)
                .build();
    }

    public <T> void send(HttpRequest request, HttpResponseListener<T> responseListener) {
        // A missing Retrofit or request returns without calling the listener, so the caller never
        // hears back.
        if (mRetrofit == null || request == null) return;

        // A fresh service proxy is created per request; a method code outside 0 to 4 matches no
        // branch, so nothing is sent.
        HttpService httpService = mRetrofit.create(HttpService.class);
        // 0: GET, 1: form POST, 2: body map POST, 3: body list POST, 4: multipart upload
        if (request.getMethod() == 0) {
            handleNetDataCallback(httpService.get(request.getUrl(), request.getHeaders(), request.getParams()), responseListener);
        } else if (request.getMethod() == 1) {
            handleNetDataCallback(httpService.post(request.getUrl(), request.getHeaders(), request.getParams()), responseListener);
        } else if (request.getMethod() == 2) {
            handleNetDataCallback(httpService.post(request.getUrl(), request.getHeaders(), request.getParams(), request.getBodys()), responseListener);
        } else if (request.getMethod() == 3) {
            handleNetDataCallback(httpService.post(request.getUrl(), request.getHeaders(), request.getParams(), request.getBodysList()), responseListener);
        } else if (request.getMethod() == 4) {
            handleNetDataCallback(httpService.postUpload(request.getUrl(), request.getHeaders(), request.getParams(), request.getParts()), responseListener);
        }
    }

    private <T> void handleNetDataCallback(Call<ResponseBody> call, HttpResponseListener<T> responseListener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (responseListener == null) return;
                try {
                    // For a non-2xx reply Retrofit leaves body() null, so this throws and the
                    // catch reports it through onFailure; a body that Gson cannot parse into the
                    // target type ends there too.
                    String content = response.body().string();
                    // getType is the listener's declared result type: for MResult the text is
                    // parsed by Gson, while for String the raw text is cast and passed on.
                    if (!String.class.equals(responseListener.getType())) {
                        responseListener.onResponse(new Gson().fromJson(content, responseListener.getType()), response.headers());
                    } else {
                        responseListener.onResponse((T) content, response.headers());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    responseListener.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors such as timeouts arrive here; on Android, Retrofit delivers
                // both callbacks on the main thread.
                if (responseListener != null) responseListener.onFailure(call, t);
            }
        });
    }
}
