// Stand-in under the app's obfuscated name: hands on to android-async-http's RequestParams.
package com.c.a.a;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class af {
    final RequestParams params = new RequestParams();

    public void a(String key, String value) {
        params.put(key, value);
    }

    public void a(String key, int value) {
        params.put(key, value);
    }

    public void a(String key, long value) {
        params.put(key, value);
    }

    public void a(String key, Object value) {
        params.put(key, value);
    }

    public void a(String key, File file, String contentType) throws FileNotFoundException {
        params.put(key, file, contentType);
    }

    public void a(String key, File file, String contentType, String fileName) throws FileNotFoundException {
        params.put(key, file, contentType, fileName);
    }

    // add: one more value under the key
    public void b(String key, String value) {
        params.add(key, value);
    }

    // has
    public boolean a(String key) {
        return params.has(key);
    }

    // setHttpEntityIsRepeatable
    public void a(boolean repeatable) {
        params.setHttpEntityIsRepeatable(repeatable);
    }

    // setUseJsonStreamer
    public void b(boolean useJsonStreamer) {
        params.setUseJsonStreamer(useJsonStreamer);
    }

    static RequestParams of(af p) {
        return p == null ? null : p.params;
    }
}
