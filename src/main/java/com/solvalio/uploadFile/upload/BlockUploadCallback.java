package com.solvalio.uploadFile.upload;

import android.content.Context;

import com.b.a.a_2;
import com.b.a.b.b_2;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solvalio.uploadFile.model.UploadBlockModel;
import com.solvalio.uploadFile.model.UploadVideoModel;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Handles the mkblk response for a block's first chunk, then starts the bput loop for the rest of
 * that block.
 */
final class BlockUploadCallback extends JsonHttpResponseHandler {
    final UploadBlockModel block;
    final a_2 db;
    final Context context;
    final UploadVideoModel video;

    BlockUploadCallback(UploadBlockModel block, a_2 db, Context context,
                        UploadVideoModel video) {
        this.block = block;
        this.db = db;
        this.context = context;
        this.video = video;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Only status 200 moves the chain on. For any other status this method does nothing, so
        // the block stays at its stored offset.
        if (statusCode == 200) {
            block.setCtx(response.optString("ctx"));
            block.setOffset(response.optLong("offset"));

            try {
                db.a(block, new String[]{});

                // The video is stored through mainDb on UpLoadVideoFile.db, not through db.
                a_2 mainDb = a_2.a(context, "UpLoadVideoFile.db");
                video.setUploadedLength(video.getUploadedLength() + 1024 * 512);
                mainDb.a(video, new String[]{});// 写入新的上传数据

                UploadHelper.sendUpdateBroadcast(context, block);

                UploadHelper.uploadBlockChunk(context, db, video, block);
            } catch (b_2 e) {
                e.printStackTrace();
            }
        }
    }
}
