/*
 * Finishes the MoreNearVideoActivity it holds whenever the view it is attached to is clicked.
 */
package com.solvalio.found;

import android.view.View;

/**
 * 点击返回，退出当前activity
 */
class VideoBackClickListener implements android.view.View.OnClickListener {

    final MoreNearVideoActivity activity;

   VideoBackClickListener(MoreNearVideoActivity activity){
        this.activity = activity;
    }

   @Override
   public void onClick(View v)
    {
        activity.finish();
    }
}
