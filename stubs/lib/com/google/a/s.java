// Stand-in under the app's obfuscated name: ZXing's WriterException (the real one is final), thrown by the QR encoding glue.
package com.google.a;

public class s extends Exception {
    public s(String message) {
        super(message);
    }

    public s(Throwable cause) {
        super(cause);
    }
}
