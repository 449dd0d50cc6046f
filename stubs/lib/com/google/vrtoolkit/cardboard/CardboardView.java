// Stand-in for Cardboard SDK CardboardView (not served): a GLSurfaceView that draws each frame once per
// eye, left and right halves side by side, with no lens distortion or head tracking.
package com.google.vrtoolkit.cardboard;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CardboardView extends GLSurfaceView {
	public CardboardView(Context context) {
		super(context);
		setEGLContextClientVersion(2);
	}

	public CardboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLContextClientVersion(2);
	}

	public void setRenderer(final g stereo) {
		super.setRenderer(new Renderer() {
			private int width, height;

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				stereo.a(config);
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int w, int h) {
				width = w;
				height = h;
				stereo.a(w / 2, h);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				stereo.a(new al());
				GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
				for (int i = 0; i < 2; i++) {
					bb v = new bb(i * width / 2, 0, width / 2, height);
					GLES20.glViewport(v.x, v.y, v.width, v.height);
					GLES20.glScissor(v.x, v.y, v.width, v.height);
					stereo.a(new ac(v));
				}
				GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
				GLES20.glViewport(0, 0, width, height);
				stereo.a(new bb(0, 0, width, height));
			}
		});
	}
}
