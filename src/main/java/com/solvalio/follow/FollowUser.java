/*
 * Plain data holder for one row of the follow list. FollowListAdapter.parseUsers fills each field
 * from a JSON object, getView reads the fields to bind the row, and FollowFollowCallback rewrites
 * isFollowed after a follow request returns.
 */
package com.solvalio.follow;

public class FollowUser {
    private String userId;
    private String nickname;
    private String intro;
    private String avatar;
    /**
     * getView hides the follow icon for 1 and shows it for 0. parseUsers stores 0 when is_followed
     * is absent.
     */
    private int isFollowed;
    /**
     * Filled from follow_num by FollowListAdapter and shown with the 关注 suffix.
     */
    private int followNum;

    // setter and getter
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

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }
}
