package com.solvalio.mine.uploadFile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the upload list when an upload reports progress or its end.
 */
class UploadProgressReceiver extends BroadcastReceiver {

    final MineUploadFileActivity activity;

    UploadProgressReceiver(MineUploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshList();
    }
}
