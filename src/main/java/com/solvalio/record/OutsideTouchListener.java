/*
 * Touch listener on the popup's content view. When a finger lifts above the top edge of the
 * pop_layout view, the popup closes: with top 400, lifting at y 250 dismisses it. It returns true,
 * consuming each event.
 */
package com.solvalio.record;

import android.view.MotionEvent;
import android.view.View;

import com.solvalio.pano.R;

class OutsideTouchListener implements View.OnTouchListener {
    final RecordPopupWindow popup;

    OutsideTouchListener(RecordPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popup.dismiss();
            }
        }
        return true;
    }
}
