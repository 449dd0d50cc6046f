// Stand-in under the app's obfuscated name: hands on to android-async-http's SyncHttpClient.
package com.c.a.a;

import com.loopj.android.http.SyncHttpClient;

public class am extends a_2 {
    public am() {
        super(new SyncHttpClient());
    }

    // post; the handler is called back on the calling thread before this returns
    public ae b(String url, af params, q handler) {
        return new ae(client.post(url, af.of(params), handler));
    }
}
