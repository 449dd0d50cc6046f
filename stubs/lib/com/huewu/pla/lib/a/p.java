// Stand-in under the app's obfuscated name: PinterestLikeAdapterView's OnItemClickListener (never registered).
package com.huewu.pla.lib.a;

import android.view.View;

public interface p {
    void a(m<?> parent, View view, int position, long id);
}
