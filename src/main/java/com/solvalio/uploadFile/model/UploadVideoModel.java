/*
 * Describes one video upload job and its publish data, kept as a row in the xUtils table named on
 * the class, in the database file the callbacks open as mainDb. The upload code reads filePath,
 * fileLength, serverHost and pubUserId to build requests and grows uploadedLength after each
 * answered chunk. The publish step sends the description, duration, size and status, and the row
 * is deleted once publishing succeeds.
 */
package com.solvalio.uploadFile.model;

import android.graphics.Bitmap;

import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "VPUploadVideoModel")
public class UploadVideoModel {

    /**
     * Also sent as video_type when the video is published, so changing what status means changes
     * the publish request.
     */
    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int id;

    private String videoDescription;

    private String fileName;

    /**
     * Matches UploadBlockModel.taskId: collectCtxs selects this job's blocks by it, and both
     * broadcasts carry it as the taskId extra.
     */
    private String taskId;

    private String filePath;

    /**
     * Sent as file_size in the mkfile request that joins the uploaded blocks.
     */
    private long fileLength;

    private String sha1;

    private boolean deleteAfterFinished;

    private int videoScopeMode;
    private long videoDuration;
    private int videoWidth, videoHeight;
    /**
     * Sent as cur_user_id in every request of the chain, from mkblk through publish.
     */
    private String pubUserId;

    private Date addTime;

    private boolean isPaused;

    /**
     * Prefix for the mkfile and pub URLs. The paths are appended with no separator, so the value
     * must already end with one.
     */
    private String serverHost;

    /**
     * While true, uploadBlock and uploadBlockChunk send nothing and pass the block to db.update
     * instead.
     */
    private boolean uploadFinished;

    /**
     * Printed by toString but not put into any request that UploadHelper builds.
     */
    private Bitmap videoSnapshot;

    private int progress;

    private int status;

    /**
     * Grows by a fixed 524,288 bytes each time a mkblk or bput answer arrives with status 200,
     * whatever that chunk's real size; three answered chunks add 1,572,864.
     */
    private long uploadedLength;

    /**
     * Lists the fields for logging. videoSnapshot is printed through the Bitmap's own toString,
     * not as image data.
     */
    @Override
    public String toString() {
        return "VPUploadVideoModel{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileLength=" + fileLength +
                ", sha1='" + sha1 + '\'' +
                ", deleteAfterFinished=" + deleteAfterFinished +
                ", videoScopeMode=" + videoScopeMode +
                ", videoDescription='" + videoDescription + '\'' +
                ", videoDuration=" + videoDuration +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", pubUserId=" + pubUserId +
                ", addTime=" + addTime +
                ", isPaused=" + isPaused +
                ", serverHost='" + serverHost + '\'' +
                ", uploadedLength=" + uploadedLength +
                ", videosnapshot="+videoSnapshot +
                '}';
    }

    public boolean isUploadFinished() {
        return uploadFinished;
    }

    public void setUploadFinished(boolean uploadFinished) {
        this.uploadFinished = uploadFinished;
    }

    public String getPubUserId() {
        return pubUserId;
    }

    public void setPubUserId(String pubUserId) {
        this.pubUserId = pubUserId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getVideoDuration() {
        return videoDuration;
    }



    public int getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }


    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }


    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    /**
     * Sets isPaused only. The helpers check the static UploadHelper.paused and isUploadFinished,
     * so this flag by itself does not stop sending.
     */
    public void setPaused(boolean paused) {
        this.isPaused = paused;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public long getUploadedLength() {
        return uploadedLength;
    }

    public void setUploadedLength(long uploadedLength) {
        this.uploadedLength = uploadedLength;
    }
}
