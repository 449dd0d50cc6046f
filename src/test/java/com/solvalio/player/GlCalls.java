package com.solvalio.player;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/** Records the texture binds and draws that the project's GL code makes (no GL runs here). */
@Implements(GLES20.class)
public class GlCalls extends ShadowGLES20 {
	static final List<String> log = new ArrayList<>();

	@Implementation
	protected static void glBindTexture(int target, int texture) {
		log.add("bind " + target + " " + texture);
	}

	@Implementation
	protected static void glDrawArrays(int mode, int first, int count) {
		log.add("draw " + mode + " " + count);
	}
}
