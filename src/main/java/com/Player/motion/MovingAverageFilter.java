package com.Player.motion;

import java.util.LinkedList;

/**
 * Used for averaging sensor samples
 * Moving average represents the function z = y / x , where
 * x - number of samples
 * y - sum of sample values
 *
 */

class MovingAverageFilter {
    final OrientationSensor owner;
    private LinkedList<float[]> window = new LinkedList<>();
    int windowSize;
        float[] average;



   public MovingAverageFilter(OrientationSensor owner) {
        this.owner = owner;
        this.windowSize = 10;
        this.average = new float[3];
        for (int i = 0; i < 3; i++) {
            average[i] = 0.0f;
        }
        // The window is prefilled with 10 zero samples, so the average ramps up from zero over the
        // first 10 samples.
        for (int i = 0; i < windowSize; i++) {
            window.add(average.clone());
        }

    }

    public void addSample(float[] sample) {
        // Copies the sample so later changes to the caller's array do not alter the window.
        sample = sample.clone();
        window.add(sample);
        updateAverage(sample);

    }

    public float[] getAverage() {
        return average.clone();
    }

    /**
     * Drops the oldest sample and shifts the mean by (new - old) / 10, keeping the window at 10.
     * For example, a mean of 0, new 5 and oldest 0 gives 0.5.
     */
    private void updateAverage(float[] sample) {
        float[] temp = window.poll();
        window.size();
        average[0] += (sample[0] - temp[0]) / windowSize;
        average[1] += (sample[1] - temp[1]) / windowSize;
        average[2] += (sample[2] - temp[2]) / windowSize;

    }
}
