// Stand-in under the app's obfuscated name: hands on to android-async-http's AsyncHttpClient.
package com.c.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 {
    final AsyncHttpClient client;

    public a_2() {
        this(new AsyncHttpClient());
    }

    a_2(AsyncHttpClient client) {
        this.client = client;
    }

    // get
    public ae a(Context context, String url, af params, q handler) {
        return new ae(client.get(context, url, af.of(params), handler));
    }

    // post
    public ae b(Context context, String url, af params, q handler) {
        return new ae(client.post(context, url, af.of(params), handler));
    }

    // get
    public ae a(String url, af params, q handler) {
        return new ae(client.get(url, af.of(params), handler));
    }
}
