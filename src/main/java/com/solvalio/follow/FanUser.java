/*
 * Plain data holder for one row of the fans list. FansAdapter.parseUsers fills each field from a
 * JSON object, getView reads the fields to bind the row, and FansFollowCallback rewrites
 * isFollowed after a follow request returns.
 */
package com.solvalio.follow;

public class FanUser {
    private String userId;
    private String nickname;
    private String intro;
    private String avatar;
    private int isFollowed;
    /**
     * getView shows this count with a " 粉丝" suffix, so 12 renders as "12 粉丝".
     */
    private int fansNum;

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

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }
}
