/*
 * Holds one video as shown in the home grid; GridItemClickListener reads its id to open the detail
 * screen.
 */
package com.solvalio.home;

// in the grid view
public class VideoItem {
	/**
	 * Grid row model; only videoId, snapshotUrl, playCount, duration and videoType can be read back.
	 */
	private String videoId;
    private String snapshotUrl;
    private String desc;
    private String address;
    private String pubTime;
    private String publisherNickname;
    /**
     * Unset ints read back as 0, so a duration or play count that was never set shows as 0.
     */
    private int duration;
    private int videoType;
    private int playCount;
    
    /**
     * Returns null until setVideoId is called, and that null would then be passed as the detail
     * screen's extra.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSnapshotUrl() {
		return snapshotUrl;
	}
	public void setSnapshotUrl(String snapshotUrl) {
		this.snapshotUrl = snapshotUrl;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getPlayCount() {
		return playCount;
	}
	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}
	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}
	public int getVideoType() {
		return videoType;
	}
	public void setPublisherNickname(String publisherNickname) {
		this.publisherNickname = publisherNickname;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
}
