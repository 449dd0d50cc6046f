/*
 * Closes the given popup on any click; RecordPopupWindow attaches it to its cancel button.
 */
package com.solvalio.record;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final RecordPopupWindow popup;

    DismissOnClickListener(RecordPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
