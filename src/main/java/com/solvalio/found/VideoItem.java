package com.solvalio.found;

/**
 * Plain holder for one nearby video. Strings stay null and numbers stay 0 until their setters run.
 * viewCount, latitude and longitude have setters but no getters.
 */
public class VideoItem {
	private String title;
	private String imageUrl;
	private String videoId;
	private int viewCount;
	private float distance;
	private float latitude;
	private float longitude;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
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
