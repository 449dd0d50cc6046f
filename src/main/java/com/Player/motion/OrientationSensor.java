/*
 * Holds the state shared with its OrientationListener: the last accepted raw readings, two
 * moving-average filters, update flags, rotation matrices and output angles. It also holds a mode
 * that picks which static store gets the results. sensorListener receives the sensor events and
 * changes these package-private fields directly, so this class has no logic of its own.
 */
package com.Player.motion;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Holds the sensor state used to compute the device orientation
 */

public class OrientationSensor {

    SensorManager sensorManager;
    float[] remappedMatrix = new float[16];
    float[] orientationAngles = new float[3];
    private float[] lastValues = new float[3];
    /**
     * Starts at zero, so the first reading with any axis more than 0.3 from zero is accepted.
     */
    float[] accelValues = new float[3];
    float[] magnetValues = new float[3];
    /**
     * Filters start with ten zero samples, so the averages ramp up from zero over the first ten
     * accepted readings.
     */
    MovingAverageFilter accelFilter = new MovingAverageFilter(this);
    MovingAverageFilter magnetFilter = new MovingAverageFilter(this);
    boolean magnetUpdated = false;
    boolean accelUpdated = false;
    float[] rotationMatrix = new float[16];
    private float[] mRotationMatrixFromVector = new float[16];
    private Context context;
    /**
     * 718 routes the angles to Near720Orientation and 716 to VisionOrientation.
     */
    int mode;

    public final SensorEventListener sensorListener = new OrientationListener(this);

    public OrientationSensor(Context con, int mode) {
        this.context = con;
        this.mode = mode;
    }
}
