// Stand-in under the app's obfuscated name: holds an android-async-http (cz.msebera) Header.
package a.a.a.a;

import cz.msebera.android.httpclient.Header;

public class e_2 {
    private final Header header;

    public e_2(Header header) {
        this.header = header;
    }
}
