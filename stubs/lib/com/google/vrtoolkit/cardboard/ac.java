// Stand-in for Cardboard SDK Eye (not served): an eye's viewport and its view matrix (identity, no tracking).
package com.google.vrtoolkit.cardboard;

import android.opengl.Matrix;

public class ac {
	private final float[] view = new float[16];
	public final bb viewport;

	public ac(bb viewport) {
		this.viewport = viewport;
		Matrix.setIdentityM(view, 0);
	}

	// getEyeView
	public float[] a() {
		return view;
	}
}
