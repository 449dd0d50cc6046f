// Stand-in for Cardboard SDK CardboardView.StereoRenderer (not served): the per-frame and per-eye callbacks.
package com.google.vrtoolkit.cardboard;

import javax.microedition.khronos.egl.EGLConfig;

public interface g {
	// onNewFrame
	void a(al headTransform);

	// onDrawEye
	void a(ac eye);

	// onFinishFrame
	void a(bb viewport);

	// onSurfaceChanged, with the size of one eye
	void a(int width, int height);

	// onSurfaceCreated
	void a(EGLConfig config);

	// onRendererShutdown, under both of its names
	default void a() {
	}

	default void b_() {
	}
}
