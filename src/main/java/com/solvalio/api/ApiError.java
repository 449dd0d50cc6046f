/*
 * Holds one API error as request, code and message. parse yields an error only when the JSON
 * carries a non-empty error_code, and null otherwise; create builds one directly from given
 * values.
 */
package com.solvalio.api;

import org.json.JSONObject;

/**
 * API请求异常
 *
 *
 */
public class ApiError {
    private String request;
    private String errorCode;
    private String errorMsg;

    public static ApiError parse(JSONObject json) {
        String code = null;
        String msg = null;
        String request = null;

        if (json != null) {
            code = json.optString("error_code");
            msg = json.optString("error_msg");
            request = json.optString("request");
        }

        // 只要error_code是数字或字符串时都会产生错误
        if (code == null || code.equals("")) {
        	return null;
        }

        return new ApiError(request, code, msg);
    }

    public static ApiError create(String request, String errorCode,
                                  String errorMsg) {
        return new ApiError(request, errorCode, errorMsg);
    }

    private ApiError(String request, String errorCode, String errorMsg) {
        this.request = request;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }
}
