package com.Player.motion;

/**
 * Holds a process-wide flag. OrientationListener sets it after each orientation computation.
 */
public class MotionFlags {
    /**
     * Set when new orientation values have been computed from the device sensors
     */
    public static boolean updated = false;


}
