package com.solvalio.mine.uploadFile;

import android.view.View;

/**
 * Back button: closes the MineUploadFileActivity it was built with.
 */
class BackClickListener implements View.OnClickListener {

    final MineUploadFileActivity activity;

    BackClickListener(MineUploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
