/*
 * Turns accelerometer and magnetometer events into orientation angles, keeping all of its state in
 * the OrientationSensor owner. A reading is accepted when any axis differs by more than 0.3 from
 * the last accepted value; accepted readings go into that sensor's moving-average filter. After
 * each accepted magnetic reading, the two averages give a rotation matrix, which is remapped,
 * converted to angles and published. The target is Near720Orientation or VisionOrientation, chosen
 * by the owner's mode, and MotionFlags.updated is set.
 */
package com.Player.motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Used for movement sensor recording: filters accelerometer and magnetic field
 * readings and publishes the resulting orientation
 */

class OrientationListener implements SensorEventListener {
    final OrientationSensor owner;

    OrientationListener(OrientationSensor owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                boolean accelChanged = false;

                for (int i = 0; i < 3; i++) {

                    // The comparison is with the last accepted reading, not the previous event, so
                    // slow drift builds up until it crosses 0.3; for example, 9.8 to 10.2 differs
                    // by 0.4 and is accepted.
                    if (Math.abs(event.values[i] - owner.accelValues[i]) > 0.3) {
                        accelChanged = true;
                    }

                }
                if (accelChanged) {
                    // The event's array is copied before it is kept, both for the filter and for
                    // the next comparison.
                    owner.accelFilter.addSample(event.values.clone());
                    owner.accelValues = event.values.clone();
                    owner.accelUpdated = true;
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:

                boolean magnetChanged = false;
                for (int i = 0; i < 3; i++) {
                    if (Math.abs(event.values[i] - owner.magnetValues[i]) > 0.3) {
                        magnetChanged = true;
                    }
                }

                if (magnetChanged) {

                    owner.magnetFilter.addSample(event.values.clone());
                    owner.magnetValues = event.values.clone();
                    owner.magnetUpdated = true;
                }

                break;
            default:
                break;
        }

        // Only the magnetic branch sets this flag, so orientation is recomputed only after an
        // accepted magnetic reading.
        if (owner.magnetUpdated) {
            owner.magnetUpdated = false;
            owner.accelUpdated = false;


            // Uses the filtered averages rather than raw readings, with no inclination matrix;
            // 16-element arrays give the 4×4 form.
            SensorManager.getRotationMatrix(owner.rotationMatrix, null, owner.accelFilter.getAverage(), owner.magnetFilter.getAverage());
            // Remaps the axes so that device Z becomes the new X axis and device minus-X the new
            // Y; the result goes into a separate array.
            SensorManager.remapCoordinateSystem(owner.rotationMatrix, SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X, owner.remappedMatrix);

            // Writes azimuth, pitch and roll in radians into the owner's angles array.
            SensorManager.getOrientation(owner.remappedMatrix, owner.orientationAngles);
            MotionFlags.updated = true;
            // Modes other than 718 and 716 compute the angles but publish them nowhere.
            if (owner.mode == 718) {
                Near720Orientation.setOrientation(owner.orientationAngles);
            } else if (owner.mode == 716) {
                VisionOrientation.setOrientation(owner.orientationAngles);
            }

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
