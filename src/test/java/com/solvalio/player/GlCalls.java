package com.solvalio.player;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Records the texture binds and draws that the project's GL code makes (no GL runs here); after each
 * draw, "sample <id>": the texture on the unit that the program's sampler names (unit 0 unless set).
 */
@Implements(GLES20.class)
public class GlCalls extends ShadowGLES20 {
	static final List<String> log = new ArrayList<>();
	static final Map<Integer, Integer> units = new HashMap<>(), samplers = new HashMap<>();
	static int unit, program;

	@Implementation
	protected static void glActiveTexture(int texture) {
		unit = texture - GLES20.GL_TEXTURE0;
	}

	@Implementation
	protected static void glUseProgram(int id) {
		program = id;
	}

	@Implementation
	protected static void glUniform1i(int location, int x) {
		samplers.put(program, x);
	}

	@Implementation
	protected static void glBindTexture(int target, int texture) {
		units.put(unit, texture);
		log.add("bind " + target + " " + texture);
	}

	@Implementation
	protected static void glDrawArrays(int mode, int first, int count) {
		log.add("draw " + mode + " " + count);
		log.add("sample " + units.get(samplers.getOrDefault(program, 0)));
	}
}
