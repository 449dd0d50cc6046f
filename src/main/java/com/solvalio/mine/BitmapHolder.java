/*
 * Wraps a single Bitmap, possibly null, so it can be passed as one value.
 */
package com.solvalio.mine;

import android.graphics.Bitmap;

public class BitmapHolder {
	Bitmap bitmap;
	
	public BitmapHolder(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

}
