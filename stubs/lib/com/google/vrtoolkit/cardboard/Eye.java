// Stand-in for Cardboard SDK Eye (not served): an eye's viewport and its view matrix (identity, no tracking).
package com.google.vrtoolkit.cardboard;

import android.opengl.Matrix;

public class Eye {
	private final float[] view = new float[16];
	public final Viewport viewport;

	public Eye(Viewport viewport) {
		this.viewport = viewport;
		Matrix.setIdentityM(view, 0);
	}

	public float[] getEyeView() {
		return view;
	}
}
