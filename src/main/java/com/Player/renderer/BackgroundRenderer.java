package com.Player.renderer;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.Player.motion.GlMatrixUtil;
import com.Player.motion.Near720Orientation;
import com.Player.motion.TextureLoader;
import com.Player.motion.VisionOrientation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Panorama (videoType 1 and 2): the equirectangular video on the inside of a sphere of radius 3,
 * seen from its centre. Same mesh and texture layout as shapes.SphereRenderer, but the orientation
 * and zoom come from the holder that orientationSource names: 718 Near720Orientation (full screen),
 * 716 VisionOrientation (inline).
 */
public class BackgroundRenderer {
    private static final int STEP = 10;

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private int vertexCount;
    private int textureId;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;

    public BackgroundRenderer(Context context) {
        textureId = TextureLoader.videoTextureId;
        buildSphere(3.0f);
        program = TextureLoader.createProgram(TextureLoader.loadShaderSource("vertexShader.sh", context),
                TextureLoader.loadShaderSource("fragShader.sh", context));
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoor");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
    }

    /**
     * Touch offsets turn the sphere only while the holder's sensor mode is off; with it on, the
     * camera follows the sensor and the sphere only gets the fixed half turn that puts the same
     * part of the panorama in front.
     */
    public void draw(int orientationSource) {
        boolean inline = orientationSource == 716;
        boolean sensor = inline ? VisionOrientation.isEnabled() : Near720Orientation.isEnabled();
        if (!sensor) {
            float[] angles = inline ? VisionOrientation.getOffsets() : Near720Orientation.getOffsets();
            GlMatrixUtil.rotate(angles[0], 1, 0, 0);
            GlMatrixUtil.rotate(angles[1] + 270, 0, 1, 0);
            GlMatrixUtil.rotate(angles[2], 0, 0, 1);
        } else {
            GlMatrixUtil.rotate(180, 0, 1, 0);
        }
        // The frustum's near and far planes grow with the same scale, so the sphere stays inside.
        float scale = inline ? VisionOrientation.getScale() : Near720Orientation.getScale();
        GlMatrixUtil.scale(scale, scale, scale);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, GlMatrixUtil.getMvpMatrix(), 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }

    /**
     * 18 bands from the north pole down by 36 slices, two triangles per cell. Corners are
     * (band, slice) offsets: v0 (0,0), v1 (1,0), v3 (0,1), then v3, v1, v2 (1,1); u follows the
     * slice and v the band, so v = 0 is the top row of the frame.
     */
    private void buildSphere(float radius) {
        int bands = 180 / STEP;
        int slices = 360 / STEP;
        int[][] corners = {{0, 0}, {1, 0}, {0, 1}, {0, 1}, {1, 0}, {1, 1}};
        vertexCount = bands * slices * corners.length;
        float[] positions = new float[vertexCount * 3];
        float[] texCoords = new float[vertexCount * 2];
        int p = 0;
        int t = 0;
        for (int band = 0; band < bands; band++) {
            for (int slice = 0; slice < slices; slice++) {
                for (int[] c : corners) {
                    double lat = Math.toRadians(90 - (band + c[0]) * STEP);
                    double lon = Math.toRadians(360 - (slice + c[1]) * STEP);
                    positions[p++] = (float) (radius * Math.cos(lat) * Math.cos(lon));
                    positions[p++] = (float) (radius * Math.sin(lat));
                    positions[p++] = (float) (radius * Math.cos(lat) * Math.sin(lon));
                    texCoords[t++] = (float) (slice + c[1]) / slices;
                    texCoords[t++] = (float) (band + c[0]) / bands;
                }
            }
        }
        vertexBuffer = toBuffer(positions);
        texCoordBuffer = toBuffer(texCoords);
    }

    private static FloatBuffer toBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }
}
