package com.solvalio.api;

import android.content.Context;

import com.a.ApiConfig;
import com.c.a.a.a_2;
import com.c.a.a.ae;
import com.c.a.a.af;

/**
 * Api客户端
 *
 *
 */
public class ApiClient {
    private static ApiClient instance = null;
    private static String baseUrl = ApiConfig.baseUrl;
    protected a_2 httpClient;

    private ApiClient() {
        httpClient = new a_2();
    }

    /**
     * Lazily creates the one shared instance, so every request uses the same httpClient.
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

    public ae getByPath(Context context, String path, String url, af params, ResultCallback listener) {
        // path and url are joined with no separator: "/api" and "/list" give "/api/list", so one
        // side must supply the slash.
        return get(context, String.format("%s%s", path, url), params, listener);
    }
    /**
     * params must not be null and is changed in place: DeviceInfo's mac and device_id go in on
     * every call, agent_id only when params.a("agent_id") is false.
     */
    public ae get(Context context, String url, af params, ResultCallback listener) {
        //设置通用参数
        params.a("mac", DeviceInfo.getMac());
        params.a("device_id", DeviceInfo.getDeviceId());
        if (!params.a("agent_id")) {
            params.a("agent_id", DeviceInfo.getAgentId());
        }

        return httpClient.a(context, url, params, new ApiResponseHandler(listener));
    }

    public ae postByPath(Context context, String path, String url, af params, ResultCallback listener) {
        return post(context, String.format("%s%s", path, url), params, listener);
    }

    /**
     * Adds the same common parameters as get before sending.
     */
    public ae post(Context context, String url, af params, ResultCallback listener) {
        //设置通用参数
        params.a("mac", DeviceInfo.getMac());
        params.a("device_id", DeviceInfo.getDeviceId());

        if (!params.a("agent_id")) {
            params.a("agent_id", DeviceInfo.getAgentId());
        }

        return httpClient.b(context, url, params, new ApiResponseHandler(listener));
    }
}
