/*
 * Handles the server's answer to mkfile. On a 200 it takes the uuid of the built file and
 * publishes the video with it, catching any failure of the publish step.
 */
package com.solvalio.uploadFile.upload;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solvalio.uploadFile.model.UploadVideoModel;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class MakeFileCallback extends JsonHttpResponseHandler {
    final Context context;
    final DbUtils db;
    final UploadVideoModel video;

    MakeFileCallback(Context context, DbUtils db, UploadVideoModel video) {
        this.context = context;
        this.db = db;
        this.video = video;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        if (statusCode == 200) {
            try {
                String uuid = response.optString("uuid");

                UploadHelper.publishVideo(context, db, video, uuid);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The client is synchronous, so this log line runs only after the publish request and
            // its callback have returned.
            Log.i("ctx url:", response.optString("url"));

        }
    }
}
