/*
 * Serializable holder for one video's data: ids, place, text, URLs, publisher, counts and follow
 * flag. The public fields and their getters and setters read and write the same values with no
 * checks, so direct field access and setter calls are interchangeable.
 */
package com.solvalio.follow;

import java.io.Serializable;

public class VideoInfo implements Serializable{
	/**
	 * String fields start null and int fields 0; nothing in this class validates or converts them.
	 */
	public String videoId;//视频id
	public String address;//拍摄地点
	public String description;//视频描述
	public String nickname;//用户昵称
	public String playUrl;//播放地址
	public String coverUrl;//封面图地址
	/**
	 * The only private field, so outside this class it is reached only through getState and
	 * setState.
	 */
	private int state;
	public int duration;
	public String uploadTime;
	public String pubUserId;
	public int viewCount;
	/**
	 * Kept as an int rather than a boolean; it is 0 until set.
	 */
	public int isFollowed;
	public int favCount;
	public int commentCount;
	public String avatarUrl;
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * duration, isFollowed and pubUserId have setters but no getters. Read them through the
	 * public fields.
	 */
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIsFollowed(int isFollowed) {
		this.isFollowed = isFollowed;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public void setFavCount(int favCount) {
		this.favCount = favCount;
	}
	public void setPubUserId(String pubUserId) {
		this.pubUserId = pubUserId;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public int getViewCount() {
		return viewCount;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getFavCount() {
		return favCount;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public String getNickname() {
		return nickname;
	}

	
}
