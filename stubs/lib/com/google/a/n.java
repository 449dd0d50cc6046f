// Stand-in under the app's obfuscated name: ZXing's Result (the real one is final); a() gives the decoded text.
package com.google.a;

import com.google.zxing.Result;

public class n {
    private final String text;

    public n(String text) {
        this.text = text;
    }

    public n(Result result) {
        this(result.getText());
    }

    // getText
    public String a() {
        return text;
    }
}
