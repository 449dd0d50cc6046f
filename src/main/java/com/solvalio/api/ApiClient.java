/*
 * Sends GET and POST requests through one shared AsyncHttpClient held by a lazily created
 * singleton. get and post first add DeviceInfo's fields to the caller's RequestParams. They then
 * pass the request on with an ApiResponseHandler that forwards results to the given
 * ResultCallback. getByPath and postByPath only join a prefix and a url before delegating.
 */
package com.solvalio.api;

import android.content.Context;

import com.a.ApiConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * Api客户端
 *
 *
 */
public class ApiClient {
    private static ApiClient instance = null;
    private static String baseUrl = ApiConfig.baseUrl;
    protected AsyncHttpClient httpClient;

    private ApiClient() {
        httpClient = new AsyncHttpClient();
    }

    /**
     * Builds the single client on the first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public RequestHandle getByPath(Context context, String path, String url, RequestParams params, ResultCallback listener) {
        // Plain concatenation with no separator: path "/api" and url "/list" give "/api/list"; a
        // null part becomes the text "null".
        return get(context, String.format("%s%s", path, url), params, listener);
    }
    /**
     * params must not be null and is changed in place: DeviceInfo's mac and device_id go in on
     * every call, agent_id only when params.has("agent_id") is false.
     */
    public RequestHandle get(Context context, String url, RequestParams params, ResultCallback listener) {
        //设置通用参数
        params.put("mac", DeviceInfo.getMac());
        params.put("device_id", DeviceInfo.getDeviceId());
        if (!params.has("agent_id")) {
            params.put("agent_id", DeviceInfo.getAgentId());
        }

        // A new handler is made per request, so each response reaches only this call's listener.
        return httpClient.get(context, url, params, new ApiResponseHandler(listener));
    }

    public RequestHandle postByPath(Context context, String path, String url, RequestParams params, ResultCallback listener) {
        return post(context, String.format("%s%s", path, url), params, listener);
    }

    /**
     * Adds the same fields as get, with the same rule for agent_id; params must not be null
     * because put is called on it directly.
     */
    public RequestHandle post(Context context, String url, RequestParams params, ResultCallback listener) {
        //设置通用参数
        params.put("mac", DeviceInfo.getMac());
        params.put("device_id", DeviceInfo.getDeviceId());

        if (!params.has("agent_id")) {
            params.put("agent_id", DeviceInfo.getAgentId());
        }

        return httpClient.post(context, url, params, new ApiResponseHandler(listener));
    }
}
