/*
 * Opens MoreNearVideoActivity from NearbyActivity, passing its latitude and longitude as the "lat"
 * and "lon" extras, which the receiver must read under those exact keys.
 */
package com.solvalio.found;

import android.content.Intent;
import android.view.View;

class MoreNearVideoClickListener implements android.view.View.OnClickListener {
    final NearbyActivity activity;
    MoreNearVideoClickListener(NearbyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,MoreNearVideoActivity.class);//点击更多跳转
        intent.putExtra("lat",activity.latitude);
        intent.putExtra("lon",activity.longitude);
        activity.startActivity(intent);
    }
}
