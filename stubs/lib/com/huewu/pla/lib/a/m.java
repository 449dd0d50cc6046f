// Stand-in under the app's obfuscated name: PinterestLikeAdapterView's PLA_AdapterView, a type only.
package com.huewu.pla.lib.a;

import android.widget.Adapter;

public interface m<T extends Adapter> {
}
