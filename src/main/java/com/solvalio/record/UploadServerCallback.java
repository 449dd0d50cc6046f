package com.solvalio.record;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solvalio.mine.uploadFile.MineUploadFileActivity;
import com.solvalio.uploadFile.model.UploadVideoModel;
import com.solvalio.uploadFile.upload.UploadTask;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Stores the pending upload once the upload server address is known, starts it, then opens the
 * upload list.
 */
class UploadServerCallback extends JsonHttpResponseHandler {
    final UploadVideoModel uploadItem;
    final RecordPubVideoActivity activity;
    final com.lidroid.xutils.DbUtils dbHelper;

    UploadServerCallback(RecordPubVideoActivity activity, UploadVideoModel item, com.lidroid.xutils.DbUtils dbHelper) {
        this.activity = activity;
        this.uploadItem = item;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObj) {
        // Any other status code drops the item without saving.
        if (statusCode == 200) {
            try {
                // Set before saving so the stored record carries the host. A missing key stores an
                // empty string.
                uploadItem.setServerHost(jsonObj.optString("upload_server"));
                dbHelper.saveOrUpdate(uploadItem);
                // The upload runs on its own thread: UploadHelper's requests wait for their answers.
                new Thread(new UploadTask(activity.getApplicationContext(), dbHelper, uploadItem)).start();
                activity.startActivity(new Intent(activity.getApplicationContext(), MineUploadFileActivity.class));
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
    }
}
