// Stand-in under the app's obfuscated name: hands on to Universal Image Loader's ImageLoader.
package com.d.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    // getInstance
    public static g_2 a() {
        return INSTANCE;
    }

    // init
    public void a(ImageLoaderConfiguration config) {
        ImageLoader.getInstance().init(config);
    }

    // displayImage
    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options.options);
    }
}
