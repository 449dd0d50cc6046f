/*
 * Stores, field by field, whatever a caller sets for one favorite entry; no setter checks, trims
 * or converts its value, so null strings and any int, negative ones included, are kept as given.
 */
package com.solvalio.mine;

/**
 * Plain data holder. Only userId, nickname, intro, videoId, snapshot and desc have getters, so the
 * other fields can be set but not read back through this class.
 */
public class FavoriteRecord {
	/**
	 * Each String field stays null until its setter is called, since none gets a value here.
	 */
	private String userId;
	private String avatar;
	private String nickname;
	private String intro;
	private String bio;
	/**
	 * Each int field, like this one, reads as 0 until its setter runs.
	 */
	private int followNum;
	private String location;
	private int fansNum;
	private String cover;
	private String title;
	private String subtitle;
	private int videoNum;
	private int playNum;
	private int favoriteNum;
	private int duration;
	private String url;
	private int isFollowed;
	private String videoId;
	private String snapshot;
	private String videoUrl;
	private int videoType;
	private String desc;
	private String address;
	/**
	 * pubTime and favoriteTime are kept as raw strings; nothing here parses or orders them.
	 */
	private String pubTime;
	private int favored;
	private String pubUserId;
	private String pubUserNickname;
	private String pubUserAvatar;
	/**
	 * commentNum, like the other counts, is an int, so a caller holding a larger count must narrow
	 * it before calling setCommentNum.
	 */
	private int commentNum;
	private String favoriteTime;
	
	/**
	 * Getters hand back the stored reference itself, so a userId that was never set comes back as
	 * null.
	 */
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setBio(String bio) {
		this.bio = bio;
	}
	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setVideoNum(int videoNum) {
		this.videoNum = videoNum;
	}
	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}
	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	/**
	 * The setter is named setFollowed but writes isFollowed; a caller will find it under that
	 * name.
	 */
	public void setFollowed(int isFollowed) {
		this.isFollowed = isFollowed;
	}
	/**
	 * Like getUserId, these three return null until the matching setter has run.
	 */
	public String getVideoId() {
		return videoId;
	}
	public String getSnapshot() {
		return snapshot;
	}
	public String getDesc() {
		return desc;
	}
	/**
	 * Calling a setter again overwrites the earlier value; nothing keeps the old one.
	 */
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
	/**
	 * favored, like isFollowed, is a plain int; the class gives its values no meaning and accepts
	 * any.
	 */
	public void setFavored(int favored) {
		this.favored = favored;
	}
	public void setPubUserId(String pubUserId) {
		this.pubUserId = pubUserId;
	}
	public void setPubUserNickname(String pubUserNickname) {
		this.pubUserNickname = pubUserNickname;
	}
	public void setPubUserAvatar(String pubUserAvatar) {
		this.pubUserAvatar = pubUserAvatar;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public void setFavoriteTime(String favoriteTime) {
		this.favoriteTime = favoriteTime;
	}
	
	
}
