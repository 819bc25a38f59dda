/*
 * Describes one HTTP call as a method code, a URL, and the header, query, body and multipart
 * containers a client reads. The only factory here is requestGet, which builds a GET.
 */
package com.velrotor.aliyunplayer.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class HttpRequest {

    // 0: GET, 1: form POST, 2: body map POST, 3: body list POST, 4: multipart upload
    private int method;
    /**
     * requestGet stores the URL as given; the tests pass a full address ending in a slash.
     */
    private String url;
    // Retrofit refuses a null @HeaderMap or @QueryMap, so none of these is null.
    private Map<String, String> headers = new HashMap<>();
    private Map<String, Object> params = new HashMap<>();
    private Map<String, Object> bodys = new HashMap<>();
    private List<Object> bodysList = new ArrayList<>();
    private List<MultipartBody.Part> parts = new ArrayList<>();

    /**
     * Every container starts empty, so a GET built here carries nothing extra. The getters return
     * the fields themselves, so callers can fill them before sending.
     */
    public static HttpRequest requestGet(String url) {
        HttpRequest request = new HttpRequest();
        request.method = 0;
        request.url = url;
        return request;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getBodys() {
        return bodys;
    }

    public List<Object> getBodysList() {
        return bodysList;
    }

    public List<MultipartBody.Part> getParts() {
        return parts;
    }
}
