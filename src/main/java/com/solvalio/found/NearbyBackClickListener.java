/*
 * Finishes the NearbyActivity it was built with whenever the view it is attached to is clicked.
 */
package com.solvalio.found;

import android.view.View;

class NearbyBackClickListener implements android.view.View.OnClickListener {
    final NearbyActivity activity;
    NearbyBackClickListener(NearbyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
