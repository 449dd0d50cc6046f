/*
 * Adapts the JSON response callbacks of the HTTP library to ResultCallback. A JSON object received
 * on success is first checked for error_code and routed to onError or onSuccess. Failures are
 * always turned into an ApiError carrying the HTTP status as its code when the body gives none.
 */
package com.solvalio.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求结果回调
 *
 *
 */
public class ApiResponseHandler extends JsonHttpResponseHandler {


    /**
     * Must not be null: every callback below calls it without a check.
     */
    private ResultCallback listener = null;

    public ApiResponseHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        // HTTP success alone is not enough: a body with a non-empty error_code goes to onError
        // instead of onSuccess.
        ApiError err = ApiError.parse(response);
        if (err != null) {
            listener.onError(err);
        } else {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // Arrays are passed on with no error_code check.
        listener.onSuccess(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String tmp) {
        // The listener is not called in this method; handling is left to the superclass.
        super.onSuccess(statusCode, headers, tmp);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        String request = null;
        ApiError err = ApiError.parse(errorResponse);
        // No error_code in the body: build a generic error from the status code; request stays
        // null when getRequestURI() gives no URI.
        if (err == null) {
            URI uri = getRequestURI();
            if (uri != null) {
                request = uri.toString();
            }
            // E.g. a 503 whose body lacks error_code gives code "503" with the fixed network-error
            // message.
            err = ApiError.create(request, String.valueOf(statusCode), "网络错误，请稍后重试");
        }
        listener.onError(err);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        ApiError err = ApiError.create(getRequestURI().toString(), String.valueOf(statusCode), "网络错误，请稍后重试");
        listener.onError(err);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        ApiError err = ApiError.create(getRequestURI().toString(), String.valueOf(statusCode), "网络错误，请稍后重试");
        listener.onError(err);
    }
}
