/*
 * Static shared state for the 720 view. It holds the latest sensor orientation angles, user drag
 * offsets, a zoom scale clamped to 0.8..4, a mode, and playing and enabled toggles.
 * OrientationListener writes the orientation when its owner's mode is 718. Offset and scale access
 * is synchronized on the class; orientation, mode and the flags are not.
 */
package com.Player.motion;

/**
 * Hosts global data for 720 movie view
 * Additionally it stores the orientation reported by OrientationSensor,
 * providing data about phone tilt
 */
public class Near720Orientation {


    private static float offsetX = 0.0f;
    private static float offsetY = 0.0f;
    private static float offsetZ = 0.0f;
    /**
     * Mode 14 stops addOffset from accumulating the horizontal offset.
     */
    private static int mode = 10;
    private static boolean enabled = false;
    private static float fov = 30;
    private static int state = 0;
    private static float[] viewMatrix = new float[16];
    private static float[] orientationAngles = new float[3];
    private static boolean playing = false;
    private static float scale = 1.0f;


    public static void setOrientation(float[] orientation) {
        // Values are copied into the stored array, so the caller may reuse its own array
        // afterwards.
        orientationAngles[0] = orientation[0];
        orientationAngles[1] = orientation[1];
        orientationAngles[2] = orientation[2];
    }

    public static float[] getOrientation() {
        // Returns the live internal array, so readers see later updates, and writes by a reader
        // change the stored state.
        return orientationAngles;
    }

    synchronized public static int getState() {

        return state;

    }


    public static void togglePlaying() {
        playing = !playing;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void setPlaying(boolean state) {
        playing = state;
    }

    public static void setMode(int mode) {
        Near720Orientation.mode = mode;
    }

    public static int getMode() {
        return mode;
    }


    synchronized public static float[] getOffsets() {
        // A new array each call gives the caller a consistent snapshot taken under the class lock.
        float[] arr = new float[3];
        arr[0] = offsetX;

        arr[1] = offsetY;
        arr[2] = offsetZ;
        return arr;
    }

    synchronized public static void addOffset(float offsetX_, float offsetY_) {
        // In mode 14 the horizontal offset is pinned to 0; vertical offset always accumulates, and
        // Z is always reset.
        if (mode == 14) {
            offsetX = 0;
        } else {
            offsetX += offsetX_;
        }
        offsetY += offsetY_;
        offsetZ = 0;
    }

    synchronized public static float getScale() {
        return scale;
    }

    synchronized public static void applyScale(float mul) {
        // Zoom multiplies and then clamps: 3 × 1.5 = 4.5 becomes 4, and 1.0 × 0.5 = 0.5 becomes
        // 0.8.
        scale *= mul;
        if (scale >= 4) {
            scale = 4;
        } else if (scale <= 0.8f) {
            scale = 0.8f;
        }

    }

    public static void toggleEnabled() {
        enabled = !enabled;
    }

    public static boolean isEnabled() {
        return enabled;

    }


}
