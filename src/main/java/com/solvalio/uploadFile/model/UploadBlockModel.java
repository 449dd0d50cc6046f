/*
 * Holds one block of a file upload as a row in the xUtils table named on the class, so progress
 * survives between requests. UploadHelper reads filePath, offset and chunkSize to pick the next
 * bytes to send. The callbacks store the server's ctx and offset after each answer, and
 * collectCtxs treats the block as done once offset equals blockSize.
 */
package com.solvalio.uploadFile.model;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "VPUploadBlockModel_table")
public class UploadBlockModel implements Serializable{

    private int blockId;

    private String taskId;

    /**
     * Token from the server's last answer for this block; it is sent back with the next bput and
     * later joined with other blocks' tokens for mkfile.
     */
    private String ctx;

    /**
     * Replaced by the server's offset after every answered request.
     */
    private long offset;

    private long blockSize;

    private long chunkSize;

    private long fileLength;

    private String filePath;

    private String serverHost;

    private boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public long getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(long chunkSize) {
        this.chunkSize = chunkSize;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
