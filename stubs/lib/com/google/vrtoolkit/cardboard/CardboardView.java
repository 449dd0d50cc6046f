// Stand-in for Cardboard SDK CardboardView and its StereoRenderer (not served): a GLSurfaceView that draws
// each frame once per eye, left and right halves side by side, with no lens distortion or head tracking.
package com.google.vrtoolkit.cardboard;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CardboardView extends GLSurfaceView {
	// The per-frame and per-eye callbacks
	public interface StereoRenderer {
		void onNewFrame(HeadTransform headTransform);

		void onDrawEye(Eye eye);

		void onFinishFrame(Viewport viewport);

		// With the size of one eye
		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated(EGLConfig config);

		void onRendererShutdown();
	}

	public CardboardView(Context context) {
		super(context);
		setEGLContextClientVersion(2);
	}

	public CardboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLContextClientVersion(2);
	}

	public void setRenderer(final StereoRenderer stereo) {
		super.setRenderer(new Renderer() {
			private int width, height;

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				stereo.onSurfaceCreated(config);
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int w, int h) {
				width = w;
				height = h;
				stereo.onSurfaceChanged(w / 2, h);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				stereo.onNewFrame(new HeadTransform());
				GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
				for (int i = 0; i < 2; i++) {
					Viewport v = new Viewport(i * width / 2, 0, width / 2, height);
					GLES20.glViewport(v.x, v.y, v.width, v.height);
					GLES20.glScissor(v.x, v.y, v.width, v.height);
					stereo.onDrawEye(new Eye(v));
				}
				GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
				GLES20.glViewport(0, 0, width, height);
				stereo.onFinishFrame(new Viewport(0, 0, width, height));
			}
		});
	}
}
