// Stand-in for Cardboard SDK HeadTransform (not served): no head tracking, so it carries nothing.
package com.google.vrtoolkit.cardboard;

public class HeadTransform {
}
