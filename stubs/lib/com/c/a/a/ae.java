// Stand-in under the app's obfuscated name: holds android-async-http's RequestHandle.
package com.c.a.a;

import com.loopj.android.http.RequestHandle;

public class ae {
    private final RequestHandle handle;

    ae(RequestHandle handle) {
        this.handle = handle;
    }
}
