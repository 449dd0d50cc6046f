// Stand-in under the app's name: the served joooonho SelectableRoundedImageView, with the app's a(...) = setCornerRadiiDP.
package com.views;

import android.content.Context;
import android.util.AttributeSet;

public class SelectableRoundedImageView extends com.joooonho.SelectableRoundedImageView {

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // setCornerRadiiDP
    public void a(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        setCornerRadiiDP(leftTop, rightTop, leftBottom, rightBottom);
    }
}
