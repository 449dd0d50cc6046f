/*
 * Builds a UserProfile from a user-info JSON object by copying each known key into its setter.
 * Missing keys become empty strings for text and 0 for counts, through optString and optInt. The
 * like count is read from "play_num".
 */
package com.solvalio.mine;

import org.json.JSONObject;

public class UserInfoParser {

	public static UserProfile parse(JSONObject currentUserInfo) {
		UserProfile mUserProfile = new UserProfile();
		mUserProfile.setUserId(currentUserInfo.optString("user_id"));
		mUserProfile.setAvatarUrl(currentUserInfo.optString("avatar"));
		mUserProfile.setNickname(currentUserInfo.optString("nickname"));
		mUserProfile.setIntro(currentUserInfo.optString("intro"));
		mUserProfile.setFollowCount(currentUserInfo.optInt("follow_num"));
		mUserProfile.setFansCount(currentUserInfo.optInt("fans_num"));
		mUserProfile.setVideoCount(currentUserInfo.optInt("video_num"));
		mUserProfile.setLikeCount(currentUserInfo.optInt("play_num"));
		mUserProfile.setFavoriteCount(currentUserInfo.optInt("favorite_num"));
		mUserProfile.setCommentCount(currentUserInfo.optInt("comment_num"));
		return mUserProfile;
	}
}
