/*
 * Serializable value holder for one user's profile: four identity strings (id, nickname, avatar
 * URL, intro) and six counters. The counters have setters only, so none of them is read back here.
 * Being Serializable lets it pass into PersonalInfoAdapter.setProfile.
 */
package com.solvalio.mine;

import java.io.Serializable;

public class UserProfile implements Serializable {

    /**
     * Every field starts as null or 0 until set, so a freshly constructed profile has null
     * strings.
     */
    private String userId;
    private String nickname;
    private String avatarUrl;
    private String intro;

    /** 关注 */
    private int followCount;
    /** 粉丝 */
    private int fansCount;
    /** 视频 */
    private int videoCount;
    /** 获赞 */
    private int likeCount;
    /** 收藏 */
    private int favoriteCount;
    /** 评论 */
    private int commentCount;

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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
    
    /**
     * Returns null until setIntro is called, and PersonalInfoAdapter displays the value as is.
     */
    public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

}
