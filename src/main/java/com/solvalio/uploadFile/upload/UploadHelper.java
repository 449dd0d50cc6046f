/*
 * Drives a chunked upload of one video through the server's mkblk, bput, mkfile and pub endpoints,
 * using SyncHttpClient so each response callback runs before post returns. uploadBlock opens a
 * block with its first chunk. BlockUploadCallback and ChunkUploadCallback then call
 * uploadBlockChunk for each later chunk, so the chain nests on one thread until the file ends.
 * collectCtxs joins the block tokens, makeFile sends them to mkfile, and MakeFileCallback calls
 * publishVideo. The static paused flag is shared by all uploads and is read just before each chunk
 * is sent.
 */
package com.solvalio.uploadFile.upload;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.solvalio.uploadFile.model.UploadBlockModel;
import com.solvalio.uploadFile.model.UploadVideoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

import org.json.JSONObject;

public class UploadHelper {

    /**
     * Setting it to true stops every running chain at its next chunk boundary. Nothing here resets
     * it, so sending stays off until something sets it back to false.
     */
    public static boolean paused = false;

    /**
     * Copies bytes from pos into a new temp file in the cache dir, and that file becomes the
     * request body; the caller deletes it once the request is answered. Returns null on any
     * exception.
     */
    public static File readChunk(Context context, File file, long pos, int length) {
        File retFile = null;
        try {
            retFile = File.createTempFile(file.getName(), "_handled", context.getCacheDir());
            FileOutputStream destStream = new FileOutputStream(retFile);

            RandomAccessFile raf = new RandomAccessFile(file, "r");
            raf.seek(pos);

            byte[] buffer;
            // The tail check uses a fixed 512 KiB, not length. With a file of 1,000,000 bytes and
            // pos 786,432, adding 524,288 passes the end, so the buffer holds only the last
            // 213,568 bytes.
            if ((pos + 512 *1024) > file.length()) {
                // A pos past the end gives a negative size, which throws and makes the method
                // return null.
                buffer = new byte[(int) (file.length() - pos)];
            } else {
                buffer = new byte[length];
            }

            if (raf.read(buffer) != -1) {
                destStream.write(buffer);
            }
            destStream.flush();
            destStream.close();
            raf.close();

        }catch (Exception e){
            Log.e("ERROR","createTempFile failed",e);
            retFile = null;
        }
        return retFile;
    }

    public static void uploadBlock(Context context, DbUtils db, UploadVideoModel video, UploadBlockModel block) {
        Log.i("db", "start mkblk!");
        try {
            RequestParams params = new RequestParams();
            params.put("cur_user_id", video.getPubUserId());
            // 4 MiB (4,194,304 bytes), sent to the server as the size of the block being opened.
            params.put("block_size", 1024*1024*4);
            // The first chunk is read from offset plus chunkSize in the block's file, at most
            // 524,288 bytes.
            File readFileChunk = UploadHelper.readChunk(context, new File(block.getFilePath()),
                    block.getOffset() + block.getChunkSize(),
                    1024 * 512);

            params.put("data_binary", readFileChunk, "application/octet-stream", "fileOne");
            // A repeatable entity lets the client send the same body again if it retries.
            params.setHttpEntityIsRepeatable(true);
            params.setUseJsonStreamer(false);

            // Checked just before sending, so a pause or a finished video stops the chain at a
            // chunk boundary. The block is still passed to db.update.
            if (!paused && !video.isUploadFinished()) {
                new SyncHttpClient().post(block.getServerHost() + "1/file/chunk/mkblk", params,
                        new BlockUploadCallback(block, db, context, video));
            } else {
                Log.i("progress is :", " paused!");
                db.update(block, new String[]{});
            }
            // Runs only after post returns. With the synchronous client that is after the callback
            // and every later chunk it started, so each temp file stays on disk until the chain
            // unwinds.
            readFileChunk.delete();
        } catch (Exception e) {
            e.printStackTrace();
            // A request that cannot be built ends the upload as a failed request does.
            new BlockUploadCallback(block, db, context, video).onFailure(0, null, e, (JSONObject) null);
        }
    }

    /**
     * The intent carries only the block's taskId as an extra, with no byte counts.
     */
    public static void sendUpdateBroadcast(Context context, UploadBlockModel block) {
        Log.i("send update progress:", "send");
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE");
        intent.putExtra("taskId", block.getTaskId());
        context.sendBroadcast(intent);
    }

    public static void sendFinishedBroadcast(Context context, UploadVideoModel video) {
        Log.i("send update finished:", "send");
        Intent intent = new Intent();
        intent.setAction("ACTION_FINISHED");
        intent.putExtra("taskId", video.getTaskId());
        context.sendBroadcast(intent);
    }

    public static void uploadBlockChunk(Context context, DbUtils db, UploadVideoModel video,
                                         UploadBlockModel block) {
        Log.i("db", "start bput!");
        try {
            RequestParams params = new RequestParams();
            params.put("cur_user_id", video.getPubUserId());
            // ctx and next_chunk_offset tie this chunk to the block's previous answer, so both
            // come from the latest saved response.
            params.put("ctx", block.getCtx());
            params.put("next_chunk_offset", block.getOffset());

            File readFileChunk = UploadHelper.readChunk(context, new File(block.getFilePath()),
                    block.getOffset() + block.getChunkSize(),
                    1024 * 512);
            params.put("data_binary", readFileChunk, "application/octet-stream", "fileOne");


            params.setHttpEntityIsRepeatable(true);
            params.setUseJsonStreamer(false);

            if (!paused && !video.isUploadFinished()) {
                new SyncHttpClient().post(block.getServerHost() + "1/file/chunk/bput", params,
                        new ChunkUploadCallback(block, db, context, video));
            } else {
                Log.i("progress is :", " paused!");
                db.update(block, new String[]{});
            }
            readFileChunk.delete();
        } catch (Exception e) {
            e.printStackTrace();
            // A request that cannot be built ends the upload as a failed request does.
            new ChunkUploadCallback(block, db, context, video).onFailure(0, null, e, (JSONObject) null);
        }
    }

    // Joins the ctx of every block of the task; null if any block is not fully uploaded.
    public synchronized static String collectCtxs(DbUtils db, UploadVideoModel video) {
        StringBuilder ctxsString = new StringBuilder();
        try {
            List<UploadBlockModel> vblocks;
            vblocks = db.findAll(Selector.from(UploadBlockModel.class).where("taskId",
                    "=", video.getTaskId()).orderBy("blockId"));

            // No rows for the taskId, or a failed query, also returns null, so ChunkUploadCallback
            // never calls makeFile for a task without blocks.
            if(vblocks != null && vblocks.size() != 0){
                for (int i = 0; i < vblocks.size(); i++) {
                    Log.i("ctxs  list:", "id: " + vblocks.get(i).getBlockId()
                            + "ctx: " + vblocks.get(i).getCtx());
                    // A block counts as done only when its offset equals blockSize. The first
                    // unfinished block in blockId order ends the loop with null.
                    if (vblocks.get(i).getOffset() != vblocks.get(i).getBlockSize()) {
                        Log.i("ctxs: ", "offset: " + vblocks.get(i).getOffset());
                        return null;
                    }
                    ctxsString.append(vblocks.get(i).getCtx());
                    // Commas go only between tokens, so blocks with ctx a, b and c give a,b,c.
                    if(i < vblocks.size()-1){
                        ctxsString.append(",");
                    }
                }
                Log.i("url- ctxs:", String.valueOf(ctxsString));
                Log.i("ctsx: ", "start mk file");

                return String.valueOf(ctxsString);
            }else{
                Log.i("ctsx : list ", "is null");
            }
        } catch (Exception se) {
            se.printStackTrace();
            Log.i("ctsx excepiton", "db exception");
        }
        return null;
    }

    /**
     * ctx here is the joined list from collectCtxs. A failure to build or send is only printed, so
     * the chain ends without publishing.
     */
    public static void makeFile(Context context, DbUtils db, UploadVideoModel video, String ctx) {

        try {
            // The MIME type is taken from the file path, not from the file's content.
            String mimeType = com.lidroid.xutils.util.MimeTypeUtils.getMimeType(video.getFilePath());
            RequestParams params = new RequestParams();
            params.put("cur_user_id", video.getPubUserId());
            params.put("file_size", video.getFileLength());
            params.put("mime_type", mimeType);
            params.put("ctx", ctx);

            new SyncHttpClient().post(video.getServerHost() + "1/file/chunk/mkfile", params,
                    new MakeFileCallback(context, db, video));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no catch of its own: an exception here goes back to MakeFileCallback, which prints it.
     */
    public static void publishVideo(Context context, DbUtils db, UploadVideoModel video, String uuid) {
        RequestParams params = new RequestParams();
        params.put("cur_user_id", video.getPubUserId());
        params.put("content", video.getVideoDescription());
        params.put("video_uuid", uuid);
        params.put("video_type", video.getStatus());
        params.put("duration", video.getVideoDuration());
        params.put("width", video.getVideoWidth());
        params.put("height", video.getVideoHeight());

        Log.i("uuid: ", uuid);

        new SyncHttpClient().post(video.getServerHost() + "1/file/video/pub",
                params, new PublishCallback(db, context, video));
    }
}
