/*
 * Holds one comment's fields as plain strings, filled through its setters. When a comment row is
 * tapped, VideoDetailActivity reads getUserId from the item to open that user's page.
 */
package com.solvalio.home;

public class CommentItem {
    private String userId;
    private String commentId;
    private String content;
    private String avatarUrl;
    private String nickname;
    private String pubTime;

    /**
     * Sent as the "user_id" extra when this comment's row is tapped.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }
}
