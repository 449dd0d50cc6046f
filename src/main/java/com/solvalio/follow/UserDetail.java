/*
 * Holds one user's profile: id, nickname, intro, avatar, a follow state, and counts of fans,
 * follows, videos, plays and favorites. The fields are plain storage set and read through
 * accessors, with no range checks and no derived values.
 */
package com.solvalio.follow;

public class UserDetail {
    private String userId;
    private String nickname;
    /**
     * The counts are ints with no checks, so any value set, including a negative one, comes back
     * unchanged.
     */
    private int fansCount;
    /**
     * Stored exactly as passed to setFollowState; nothing here limits it to particular values.
     */
    private int followState;
    private String intro;

    /**
     * The follow count starts at 0 and changes only through setFollowCount.
     */
    private int followCount = 0;

    private int videoCount;
    private int playCount;
    private int favoriteCount;

    /**
     * Kept as the string passed to setAvatar, with no check made on it.
     */
    private String avatar;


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

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}
