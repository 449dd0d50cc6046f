/*
 * Keeps one shared view, projection and model matrix in static fields and combines them into a
 * single model-view-projection matrix for GL drawing. setLookAt fills the view, setPerspective
 * fills the projection, and setModelMatrix, translate and rotate shape the model. getMvpMatrix
 * mirrors the model in X, then multiplies model, view and projection into a new array. Because the
 * state is static, every caller shares one camera, and the setters must run before getMvpMatrix.
 */
package com.Player.motion;

import android.opengl.Matrix;

/**
 * Simplified matrix presentation for GL
 */

public class GlCameraMatrix {

    private static float[] viewMatrix = new float[16];
    private static float[] projectionMatrix = new float[16];
    private static float[] modelMatrix = new float[16];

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
    }

    /**
     * Stores the caller's array itself, so translate and rotate modify that array.
     */
    public static void setModelMatrix(float[] modelMatrix) {
        GlCameraMatrix.modelMatrix = modelMatrix;
    }

    public static void setPerspective(float fovY, float aspect, float zNear, float zFar) {
        // f is the cotangent of half the vertical field of view, with degrees converted to
        // radians; for fovY 90, tan(45°) is 1, so f is 1.
        float f = (float) (1 / Math.tan((float) (fovY * Math.PI / 180) / 2));
        projectionMatrix[0] = f / aspect;
        projectionMatrix[1] = 0;
        projectionMatrix[2] = 0;
        projectionMatrix[3] = 0;
        projectionMatrix[4] = 0;
        projectionMatrix[5] = f;
        projectionMatrix[6] = 0;
        projectionMatrix[7] = 0;
        projectionMatrix[8] = 0;
        projectionMatrix[9] = 0;
        // Depth terms map zNear..zFar into clip space; zFar equal to zNear divides by zero here
        // and in element 14.
        projectionMatrix[10] = -((zFar + zNear) / (zFar - zNear));
        // Element 11 in column-major order copies -z into w, which gives the perspective divide.
        projectionMatrix[11] = -1;
        projectionMatrix[12] = 0;
        projectionMatrix[13] = 0;
        projectionMatrix[14] = -((2 * zFar * zNear) / (zFar - zNear));
        projectionMatrix[15] = 0;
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
        // The mirrored model goes into the local matrix, so the shared modelMatrix stays as set.
        Matrix.multiplyMM(matrix, 0, modelMatrix, 0, matrix, 0);
        // multiplyMM computes left times right, so this is (model × mirror) × view.
        Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, viewMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
        return mvpMatrix;
    }

    public static void translate(float x, float y, float z) {
        // translateM post-multiplies, so the shift is applied in the model's current local frame.
        Matrix.translateM(modelMatrix, 0, x, y, z);
    }

    public static void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(modelMatrix, 0, angle, x, y, z);
    }

}
