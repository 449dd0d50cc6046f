package com.Player.renderer;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.Player.motion.TextureLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Flat (videoType 0) video: owns the external OES texture the SurfaceTexture is built on and draws
 * it on a quad that fills the viewport. The view sets no projection for this mode, so the quad is
 * given in clip space with an identity matrix.
 */
public class VideoRenderer {
    // Clip-space corners as a triangle strip: top left, bottom left, top right, bottom right.
    private static final float[] POSITIONS = {
            -1f, 1f, 0f,
            -1f, -1f, 0f,
            1f, 1f, 0f,
            1f, -1f, 0f,
    };
    // v runs from the top of the frame down, as on the sphere, since no SurfaceTexture transform
    // matrix is applied.
    private static final float[] TEX_COORDS = {
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f,
    };

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    private final float[] identity = new float[16];
    private int textureId;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;

    public VideoRenderer(Context context) {
        textureId = TextureLoader.createVideoTexture();
        vertexBuffer = toBuffer(POSITIONS);
        texCoordBuffer = toBuffer(TEX_COORDS);
        Matrix.setIdentityM(identity, 0);

        program = TextureLoader.createProgram(TextureLoader.loadShaderSource("vertexShader.sh", context),
                TextureLoader.loadShaderSource("fragShader.sh", context));
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoor");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
    }

    public int getTextureId() {
        return textureId;
    }

    public void draw() {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, identity, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static FloatBuffer toBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }
}
