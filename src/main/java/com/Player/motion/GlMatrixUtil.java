/*
 * Mimics a fixed-function matrix stack for GL: a current model matrix with push and pop,
 * translate, rotate and scale, a look-at view and a frustum projection. getMvpMatrix combines them
 * as projection × view × model × mirror. loadIdentity must run before any other model call,
 * because modelMatrix starts null. setLookAt also publishes the eye position as a direct
 * FloatBuffer that can be passed to GL.
 */
package com.Player.motion;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Stack;

public class GlMatrixUtil {

    /**
     * Null until loadIdentity; each loadIdentity call replaces it with a new identity array.
     */
    private static float[] modelMatrix;
    private static float[] projectionMatrix = new float[16];
    private static float[] viewMatrix = new float[16];
    public static Stack<float[]> matrixStack = new Stack<>();
    public static FloatBuffer eyeBuffer;

    public static void loadIdentity() {
        modelMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public static void pushMatrix() {
        // The copy is pushed, so later transforms on the current matrix leave the saved entry
        // unchanged.
        matrixStack.push(modelMatrix.clone());
    }

    public static void popMatrix() {
        // The saved array becomes the current matrix; popping more times than pushed throws
        // EmptyStackException.
        modelMatrix = matrixStack.pop();
    }

    public static void translate(float x, float y, float z) {
        Matrix.translateM(modelMatrix, 0, x, y, z);
    }

    public static void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(modelMatrix, 0, angle, x, y, z);
    }

    public static void scale(float x, float y, float z) {
        Matrix.scaleM(modelMatrix, 0, x, y, z);
    }

    public static void setLookAt(float eyeX,
                                 float eyeY,
                                 float eyeZ,
                                 float lookX,
                                 float lookY,
                                 float lookZ,
                                 float upX,
                                 float upY,
                                 float upZ) {

        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);
        float[] eye = {eyeX, eyeY, eyeZ};

        // Three floats at 4 bytes each gives 12 bytes; GL reads buffers that are direct and in
        // native byte order.
        ByteBuffer bbFace = ByteBuffer.allocateDirect(eye.length * 4);
        bbFace.order(ByteOrder.nativeOrder());
        eyeBuffer = bbFace.asFloatBuffer();
        eyeBuffer.put(eye);
        // Rewinding lets a reader start at eyeX; each call replaces eyeBuffer with a new buffer.
        eyeBuffer.position(0);

    }

    public static void setFrustum(float left,
                                  float right,
                                  float bottom,
                                  float top,
                                  float near,
                                  float far) {
        Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);

    }

    public static float[] getMvpMatrix() {
        float[] mvpMatrix = new float[16];
        // mirrors the model along the X axis
        float[] matrix = new float[]{
                -1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f,
        };
        // The mirrored model goes into the local matrix, so the stored modelMatrix stays as it is.
        Matrix.multiplyMM(matrix, 0, modelMatrix, 0, matrix, 0);

        // View on the left of the mirrored model, so vertices are mirrored, then modelled, then
        // viewed.
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, matrix, 0);
        // Projection goes on the far left as the last transform applied.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
        return mvpMatrix;
    }
}
