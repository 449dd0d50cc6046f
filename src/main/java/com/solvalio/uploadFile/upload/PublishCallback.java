/*
 * Handles the answer to the publish request, the last request of the upload chain. Success needs
 * both a 200 and ok equal to 1 in the JSON body; a 200 without that flag changes nothing and sends
 * no broadcast.
 */
package com.solvalio.uploadFile.upload;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solvalio.uploadFile.model.UploadBlockModel;
import com.solvalio.uploadFile.model.UploadVideoModel;
import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final step of the chain. On success it passes UploadBlockModel.class to db.deleteAll and the video to
 * mainDb.delete, then sends the finished broadcast.
 */
final class PublishCallback extends JsonHttpResponseHandler {
    final DbUtils db;
    final Context context;
    final UploadVideoModel video;

    PublishCallback(DbUtils db, Context context, UploadVideoModel video) {
        this.db = db;
        this.context = context;
        this.video = video;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (statusCode == 200 && (response.optInt("ok") == 1)) {
            Log.i("Success: ", "视频发布成功!");
            try {
                // Removes every UploadBlockModel row in db, not only the rows with this video's
                // taskId.
                db.deleteAll(UploadBlockModel.class);

                DbUtils mainDb = DbUtils.create(context, "UpLoadVideoFile.db");
                mainDb.delete(video);
                UploadHelper.sendFinishedBroadcast(context, video);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both overloads log the status and then defer to the base handler, so a failed publish leaves
     * the block and video rows in place.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.i("failed!: ", "" + statusCode);
        super.onFailure(statusCode, headers, throwable, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
        Log.i("failed!: ", "" + statusCode);
        super.onFailure(statusCode, headers, throwable, response);
    }
}
