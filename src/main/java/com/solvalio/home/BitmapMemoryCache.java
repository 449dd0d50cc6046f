package com.solvalio.home;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public class BitmapMemoryCache implements ImageLoader.ImageCache {

	 private android.support.v4.c.g<String, Bitmap> cache;

	    public BitmapMemoryCache() {
	        // 10 MiB, 10485760 bytes, measured in bytes by BitmapLruCache.
	        int cacheSize=1024*1024*10;
	        cache = new BitmapLruCache(this, cacheSize);
	    }

	    @Override
	    public Bitmap getBitmap(String url) {
	        return this.cache.a(url);
	    }

	    @Override
	    public void putBitmap(String url, Bitmap bitmap) {
	        this.cache.a(url, bitmap);
	    }
}
