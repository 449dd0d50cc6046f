// Stand-in under the app's obfuscated name: android-async-http's JsonHttpResponseHandler, results passed on to a(...).
package com.c.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONObject;

public class q extends JsonHttpResponseHandler {

    public void a(int statusCode, e_2[] headers, JSONObject response) {
    }

    public void a(int statusCode, e_2[] headers, JSONArray response) {
    }

    public void a(int statusCode, e_2[] headers, String response) {
    }

    public void a(int statusCode, e_2[] headers, Throwable e, JSONObject response) {
    }

    public void a(int statusCode, e_2[] headers, Throwable e, JSONArray response) {
    }

    public void a(int statusCode, e_2[] headers, String response, Throwable e) {
    }

    // getRequestURI; null when the request never got one
    public URI a() {
        return getRequestURI();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, wrap(headers), response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        a(statusCode, wrap(headers), response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        a(statusCode, wrap(headers), response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
        a(statusCode, wrap(headers), e, response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray response) {
        a(statusCode, wrap(headers), e, response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
        a(statusCode, wrap(headers), response, e);
    }

    private static e_2[] wrap(Header[] headers) {
        if (headers == null) {
            return null;
        }
        e_2[] out = new e_2[headers.length];
        for (int i = 0; i < headers.length; i++) {
            out[i] = new e_2(headers[i]);
        }
        return out;
    }
}
