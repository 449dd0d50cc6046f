/*
 * An LRU bitmap store whose size unit is bytes, so the limit passed in counts pixel data rather
 * than entries.
 */
package com.solvalio.home;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapMemoryCache owner;

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }

    BitmapLruCache(BitmapMemoryCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    protected int bitmapSize(String url, Bitmap bitmap) {
        // Row bytes times height: a 100x100 ARGB_8888 bitmap has 400 row bytes, giving 40,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
