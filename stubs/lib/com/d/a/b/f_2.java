// Stand-in under the app's obfuscated name: hands on to Universal Image Loader's DisplayImageOptions.Builder.
package com.d.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    // showImageOnLoading
    public f_2 b(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    // showImageForEmptyUri
    public f_2 a(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    // showImageOnFail
    public f_2 c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    // cacheInMemory
    public f_2 a(boolean on) {
        builder.cacheInMemory(on);
        return this;
    }

    // cacheOnDisk
    public f_2 b(boolean on) {
        builder.cacheOnDisk(on);
        return this;
    }

    // considerExifParams
    public f_2 c(boolean on) {
        builder.considerExifParams(on);
        return this;
    }

    // bitmapConfig
    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    // build
    public d_2 a() {
        return new d_2(builder.build());
    }
}
