/*
 * Serializable record of one video's fields, which lets it travel in an intent's extras.
 * VideoDetailActivity reads it under "moreNearVideoObject" and takes videoId and videoUrl from it.
 */
package com.solvalio.home;

import java.io.Serializable;

/**
 * Every field is serialized, so the receiving activity gets a copy with the same values rather
 * than the sender's object.
 */
public class VideoInfo implements Serializable {
    
    /**
     * When this object is present, VideoDetailActivity uses this id in place of the
     * "currentVideID" extra.
     */
    private String videoId;

    private String snapshot;

    /**
     * VideoDetailActivity copies this value into its own userId field.
     */
    private String videoUrl;
    
    private String desc;

    private String address;
    
    private int duration;

    /**
     * Held as a string exactly as given, with no parsing.
     */
    private String pubTime;
    
    private int isFavored;

    private String pubUserId;

    private String pubUserNickname;

    private String avatarUrl;
    
    private int isFollowed;
    
    private int playCount;
    
    /**
     * The like count, matching what the like label shows as 喜欢(n) on the detail screen.
     */
    private int favoriteNum;
    
    private int commentCount;

	private int videoType;
    
    
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setIsFavored(int isFavored) {
        this.isFavored = isFavored;
    }

    public String getPubUserId() {
        return pubUserId;
    }

    public void setPubUserId(String pubUserId) {
        this.pubUserId = pubUserId;
    }

    public String getPubUserNickname() {
        return pubUserNickname;
    }

    public void setPubUserNickname(String pubUserNickname) {
        this.pubUserNickname = pubUserNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public int getFavoriteNum() {
		return favoriteNum;
	}

	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}
    
}
