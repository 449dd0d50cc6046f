/*
 * Holds the data for one video: its URL and id, thumbnail, publisher details, counts, type and
 * distance. Getters and setters are plain field accesses with no checks.
 */
package com.Player.videoplayer;

import java.io.Serializable;

/**
 * Serializable so a whole item can be put into an Intent extra or a Bundle. Every field except
 * videoType is public, so callers may bypass the setters.
 */
public class VideoInfo
    implements Serializable
{

    public String videoUrl;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Sent by VideoDetailClickListener as the currentVideID extra.
     */
    public String videoId;

    /**
     * The thumbnail source that PhotoLayoutListener sizes to its ImageView before loading.
     */
    public String snapshotUrl;

    public String pubTime;

    public String pubUserAvatar;

    public String description;

    public String address;

    public String pubUserNickname;

    public String pubUserId;

    /**
     * Overwritten by PlayNumCallback with the server's play_num, or with the local count plus one
     * on error.
     */
    public int playNum;

    public int favoriteNum;

    public int commentNum;

    public int duration;

    public int favored;
    
    /**
     * Unlike the other fields this is private and reachable only through its getter and setter.
     */
    private int videoType;

    public float distance;

    public int followed;
    /**
     * duration, favored and followed have setters but no getters.
     */
    public int periodPlayNum;

    public VideoInfo()
    {
        super();
    }

    public int getPeriodPlayNum() {
        return periodPlayNum;
    }

    public void setPeriodPlayNum(int periodPlayNum) {
        this.periodPlayNum = periodPlayNum;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getSnapshotUrl()
    {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String s)
    {
        snapshotUrl = s;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String s)
    {
        description = s;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String s)
    {
        address = s;
    }

    public void setDuration(int i)
    {
        duration = i;
    }

    public String getPubTime()
    {
        return pubTime;
    }

    public void setPubTime(String s)
    {
        pubTime = s;
    }

    public void setFavored(int i)
    {
        favored = i;
    }

    public String getPubUserId()
    {
        return pubUserId;
    }

    public void setPubUserId(String s)
    {
        pubUserId = s;
    }

    public String getPubUserNickname()
    {
        return pubUserNickname;
    }

    public void setPubUserNickname(String s)
    {
        pubUserNickname = s;
    }

    public String getPubUserAvatar()
    {
        return pubUserAvatar;
    }

    public void setPubUserAvatar(String s)
    {
        pubUserAvatar = s;
    }

    public int getPlayNum()
    {
        return playNum;
    }

    public void setPlayNum(int i)
    {
        playNum = i;
    }

    public int getFavoriteNum()
    {
        return favoriteNum;
    }

    public void setFavoriteNum(int i)
    {
        favoriteNum = i;
    }

    public int getCommentNum()
    {
        return commentNum;
    }

    public void setCommentNum(int i)
    {
        commentNum = i;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    public void setVideoUrl(String s)
    {
        videoUrl = s;
    }

    public void setFollowed(int i)
    {
        followed = i;
    }
}
