package com.velrotor.aliyunplayer.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public abstract class HttpResponseListener<T> {

    // T of the anonymous subclass, which Gson parses the response into.
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onResponse(T response, Headers headers);

    public abstract void onFailure(Call<ResponseBody> call, Throwable t);
}
