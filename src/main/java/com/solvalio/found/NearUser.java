package com.solvalio.found;

/**
 * Plain holder for one nearby user. Strings stay null and numbers stay 0 until their setters run.
 * followed, latitude and longitude have setters but no getters.
 */
public class NearUser {
	private String userId;
	private String nickname;
	private String avatar;
	private int followed;
	private float distance;
	private float latitude;
	private float longitude;
	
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
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setFollowed(int followed) {
		this.followed = followed;
	}
	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}


}
