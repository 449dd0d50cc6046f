// Stand-in under the app's obfuscated name: ZXing's BarcodeFormat, by the same constant name.
package com.google.a;

public enum a_2 {
    QR_CODE
}
