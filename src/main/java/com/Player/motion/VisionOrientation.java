/*
 * Static store for the 360 view, parallel to Near720Orientation. It has the same orientation,
 * offset, scale and playing state, but scale is clamped to 0.8..3, horizontal offsets always
 * accumulate, and there is no mode. OrientationListener writes the orientation when its owner's
 * mode is 716. Offset and scale access is synchronized on the class.
 */
package com.Player.motion;

/**
 * Used as a global variable storage for 360 imagery
 * Also stores the orientation reported by the device sensors
 */

public class VisionOrientation {

    private static int version;
    private static float offsetX = 0.0f;
    private static float offsetY = 0.0f;
    private static float offsetZ = 0.0f;
    private static boolean enabled = false;
    private static float fov = 30;
    private static int state = 0;
    private static float[] viewMatrix = new float[16];
    private static float[] orientationAngles = new float[3];
    private static boolean playing = false;
    private static float scale = 1.0f;


    public static void setOrientation(float[] orientation) {
        // Copies the three angles, so the caller's array can keep changing without affecting this
        // store.
        orientationAngles[0] = orientation[0];
        orientationAngles[1] = orientation[1];
        orientationAngles[2] = orientation[2];
    }

    public static float[] getOrientation() {
        // Returns the live internal array rather than a copy, so later sensor updates show through
        // it.
        return orientationAngles;
    }

    synchronized public static int getState() {

        return state;

    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void setPlaying(boolean state) {
        playing = state;

    }

    public static int getVersion() {
        return version;
    }

    synchronized public static float[] getOffsets() {
        // Builds a new array under the class lock so that the three offsets are read together.
        float[] arr = new float[3];
        arr[0] = offsetX;

        arr[1] = offsetY;
        arr[2] = offsetZ;
        return arr;
    }

    synchronized public static void addOffset(float offsetX_, float offsetY_) {
        // Both offsets accumulate without bounds, and Z is reset to 0 on every call.
        offsetX += offsetX_;
        offsetY += offsetY_;
        offsetZ = 0;
    }

    synchronized public static float getScale() {
        return scale;
    }

    synchronized public static void applyScale(float mul) {
        // Multiplies and then clamps: 2.5 × 1.5 = 3.75 becomes 3, and 1.0 × 0.5 becomes 0.8.
        scale *= mul;
        if (scale >= 3) {
            scale = 3;
        } else if (scale <= 0.8f) {
            scale = 0.8f;
        }

    }


    public static boolean isEnabled() {
        return enabled;

    }


}
