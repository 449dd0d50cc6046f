// Stand-in for Cardboard SDK Viewport (not served): a rectangle of the surface, in pixels.
package com.google.vrtoolkit.cardboard;

public class Viewport {
	public final int x, y, width, height;

	public Viewport(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
