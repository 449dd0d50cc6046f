package com.Player.shapes;

import android.content.Context;
import android.opengl.GLES20;

import com.Player.motion.GlCameraMatrix;
import com.Player.motion.TextureLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * VR logo (videoType 2): a round disc of radius 1.8 laid flat 2.5 below the viewer, covering the
 * tripod at the nadir of the VR sphere, as BackDisc does in the full-screen view. It uses the VR
 * matrices of GlCameraMatrix, so it is drawn after SphereModel in the same eye.
 */
public class OverlayRenderer {
    private static final int SIDES = 40;
    private static final float RADIUS = 1.8f;

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private int vertexCount;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;
    private int samplerHandle;

    public OverlayRenderer(Context context) {
        buildDisc();
        program = TextureLoader.createProgram(TextureLoader.loadShaderSource("vertexLogo.sh", context),
                TextureLoader.loadShaderSource("fragLogo.sh", context));
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoor");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        samplerHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    /**
     * Fan around the centre in the XY plane; u uses +cos like BackDisc, whose mirror matches the
     * one getMvpMatrix applies.
     */
    private void buildDisc() {
        vertexCount = SIDES + 2;
        float[] positions = new float[vertexCount * 3];
        float[] texCoords = new float[vertexCount * 2];
        texCoords[0] = 0.5f;
        texCoords[1] = 0.5f;
        for (int i = 0; i <= SIDES; i++) {
            double angle = Math.toRadians(360.0 * i / SIDES);
            positions[(i + 1) * 3] = (float) (RADIUS * Math.cos(angle));
            positions[(i + 1) * 3 + 1] = (float) (RADIUS * Math.sin(angle));
            texCoords[(i + 1) * 2] = (float) (0.5 + 0.5 * Math.cos(angle));
            texCoords[(i + 1) * 2 + 1] = (float) (0.5 - 0.5 * Math.sin(angle));
        }
        vertexBuffer = ByteBuffer.allocateDirect(positions.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(positions).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(texCoords).position(0);
    }

    public void draw(int textureId) {
        // These change the eye's model matrix in place; it is set again for every eye.
        GlCameraMatrix.translate(0.0f, -2.5f, 0.0f);
        GlCameraMatrix.rotate(90, 1.0f, 0.0f, 0.0f);

        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, GlCameraMatrix.getMvpMatrix(), 0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // Unit 1, as the other logo discs; the sampler is pointed at it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(samplerHandle, 1);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertexCount);
    }
}
