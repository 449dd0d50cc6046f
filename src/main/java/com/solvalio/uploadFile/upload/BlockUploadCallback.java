/*
 * Handles the answer to a mkblk request and keeps the upload going by sending the block's next
 * chunk. On a 200 it stores the returned ctx and offset in the block row and adds one chunk's size
 * to the video's uploadedLength in the main database. It then broadcasts progress and calls
 * uploadBlockChunk; other status codes do nothing here.
 */
package com.solvalio.uploadFile.upload;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solvalio.uploadFile.model.UploadBlockModel;
import com.solvalio.uploadFile.model.UploadVideoModel;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class BlockUploadCallback extends JsonHttpResponseHandler {
    final UploadBlockModel block;
    final DbUtils db;
    final Context context;
    final UploadVideoModel video;

    BlockUploadCallback(UploadBlockModel block, DbUtils db, Context context,
                        UploadVideoModel video) {
        this.block = block;
        this.db = db;
        this.context = context;
        this.video = video;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (statusCode == 200) {
            block.setCtx(response.optString("ctx"));
            block.setOffset(response.optLong("offset"));

            try {
                // Saved before the next chunk is sent, so the row already holds this ctx and
                // offset if the chain stops there.
                db.update(block, new String[]{});

                DbUtils mainDb = DbUtils.create(context, "UpLoadVideoFile.db");
                video.setUploadedLength(video.getUploadedLength() + 1024 * 512);
                mainDb.update(video, new String[]{});// 写入新的上传数据

                UploadHelper.sendUpdateBroadcast(context, block);

                UploadHelper.uploadBlockChunk(context, db, video, block);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
