package com.solvalio.home;

import java.io.Serializable;

/**
 * Serializable because it travels in an intent bundle under "moreNearVideoObject". Every field
 * added must be serializable too.
 */
public class VideoInfo implements Serializable {
    
    private String videoId;

    private String title;

    /**
     * VideoDetailActivity reads this field as the user id of a video opened from the nearby list.
     */
    private String description;
    
    private String url;

    private String coverUrl;
    
    /**
     * Unset counts default to 0.
     */
    private int favoriteNum;

    private String nickname;
    
    /**
     * commentNum and commentCount are separate fields, and setting one does not change the other.
     */
    private int commentNum;

    private String createTime;

    private String location;

    private String avatarUrl;
    
    private int likeCount;
    
    private int playCount;
    
    private int shareCount;
    
    private int commentCount;

    // 观看次数
	private int viewCount;
    
    
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
    
}
