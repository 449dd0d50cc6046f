/*
 * Receives one request's outcome: a JSON object, a JSON array, or an ApiError.
 */
package com.solvalio.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求回调结果监听
 *
 *
 */
public interface ResultCallback {
    public void onSuccess(JSONObject json);

    public void onSuccess(JSONArray json);

    public void onError(ApiError err);
}
