package com.solvalio.uploadFile.upload;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.solvalio.uploadFile.model.UploadBlockModel;
import com.solvalio.uploadFile.model.UploadVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a saved upload off the main thread: splits the file into 4 MiB blocks, stores them, then
 * sends each block through UploadHelper. One task runs at a time, since PublishCallback clears
 * every task's blocks.
 */
public class UploadTask implements Runnable {
    static final long BLOCK_SIZE = 1024 * 1024 * 4;

    final Context context;
    final DbUtils db;
    final UploadVideoModel video;

    public UploadTask(Context context, DbUtils db, UploadVideoModel video) {
        this.context = context;
        this.db = db;
        this.video = video;
    }

    @Override
    public void run() {
        synchronized (UploadTask.class) {
            try {
                List<UploadBlockModel> blocks = new ArrayList<UploadBlockModel>();
                long length = video.getFileLength();
                // All blocks are stored before the first is sent, so collectCtxs sees every one.
                for (int i = 0; i * BLOCK_SIZE < length; i++) {
                    UploadBlockModel block = new UploadBlockModel();
                    block.setTaskId(video.getTaskId());
                    block.setBlockId(i);
                    block.setFilePath(video.getFilePath());
                    block.setServerHost(video.getServerHost());
                    // chunkSize is where the block starts in the file, fileLength where it ends.
                    block.setChunkSize(i * BLOCK_SIZE);
                    block.setBlockSize(Math.min(BLOCK_SIZE, length - i * BLOCK_SIZE));
                    block.setFileLength(block.getChunkSize() + block.getBlockSize());
                    db.saveOrUpdate(block);
                    blocks.add(block);
                }
                for (UploadBlockModel block : blocks) {
                    UploadHelper.uploadBlock(context, db, video, block);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
