/*
 * Handles the answer to each bput request and decides whether the upload goes on. On a 200 it
 * saves the returned ctx and offset, adds one chunk's size to uploadedLength and broadcasts
 * progress. It then either sends the next chunk or, at the end of the file, joins every block's
 * ctx and asks the server to build the file.
 */
package com.solvalio.uploadFile.upload;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solvalio.uploadFile.model.UploadBlockModel;
import com.solvalio.uploadFile.model.UploadVideoModel;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class ChunkUploadCallback extends JsonHttpResponseHandler {
    final UploadBlockModel block;
    final DbUtils db;
    final Context context;
    final UploadVideoModel video;

    ChunkUploadCallback(UploadBlockModel block, DbUtils db, Context context,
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
                db.update(block, new String[]{});// 更新到数据库
                DbUtils mainDb = DbUtils.create(context, "UpLoadVideoFile.db");
                video.setUploadedLength(video.getUploadedLength() + 1024 * 512);
                mainDb.update(video, new String[]{});// 写入新的上传数据

                UploadHelper.sendUpdateBroadcast(context, block);

                // Continues while offset plus chunkSize stays below fileLength. For example,
                // 1,572,864 against a length of 2,000,000 sends another chunk, while 2,097,152
                // moves on to mkfile.
                if ((block.getOffset() + block.getChunkSize()) < block.getFileLength()) {
                    UploadHelper.uploadBlockChunk(context, db, video, block);
                } else {
                    String ctxs = UploadHelper.collectCtxs(db, video);
                    // Null means some block's offset has not reached its blockSize, so no mkfile
                    // is sent and only a log line is written.
                    if (ctxs != null) {
                        UploadHelper.makeFile(context, db, video, ctxs);// 合并ctxs
                    } else {
                        Log.i("url-------ctsx", " is null");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Ends the upload as a failed request does.
                onFailure(0, headers, e, (JSONObject) null);
            }
        }
    }
}
