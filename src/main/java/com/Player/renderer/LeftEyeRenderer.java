package com.Player.renderer;

import android.content.Context;

import com.Player.shapes.SphereRenderer;

/**
 * Left half of the split-screen mode (12). The right half draws shapes.SphereRenderer; the video
 * is one panorama for both eyes, so the left eye draws the same sphere with the same Near720
 * orientation and zoom.
 */
public class LeftEyeRenderer extends SphereRenderer {

    public LeftEyeRenderer(Context context) {
        super(context);
    }
}
