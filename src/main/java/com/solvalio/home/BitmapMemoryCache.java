/*
 * Gives Volley's ImageLoader an in-memory bitmap cache keyed by request URL, with BitmapLruCache
 * capping the total bitmap bytes.
 */
package com.solvalio.home;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapMemoryCache implements ImageLoader.ImageCache {

	 private LruCache<String, Bitmap> cache;

	    public BitmapMemoryCache() {
	        // 10 × 1024 × 1024 = 10,485,760 bytes.
	        int cacheSize=1024*1024*10;
	        cache = new BitmapLruCache(this, cacheSize);
	    }

	    @Override
	    public Bitmap getBitmap(String url) {
	        return this.cache.get(url);
	    }

	    @Override
	    public void putBitmap(String url, Bitmap bitmap) {
	        this.cache.put(url, bitmap);
	    }
}
