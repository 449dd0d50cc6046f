/*
 * Process-wide singleton that keeps login state in two private SharedPreferences files: "data"
 * holds the user name and user id, and "avatar" holds the avatar URL. A user counts as logged in
 * only when both name and id are stored. The id and avatar getters return null unless that holds.
 * clearLogin empties both files. Every call takes a Context and reads the preferences directly,
 * with no cached copy.
 */
package com.solvalio.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 用户会话类, 封装对登录用户相关的操作
 * 
 * 
 */
public class UserSession {

	private static UserSession instance;

	private UserSession() {
	}

	public static UserSession getInstance() {
		// Lazy creation: the unlocked check skips the lock once the instance exists, and the
		// second check inside the lock stops two threads that both saw null from each creating an
		// instance.
		if (instance == null) {
			synchronized (UserSession.class) {
				if (instance == null) {
					instance = new UserSession();
				}
			}
		}
		return instance;
	}

	/**
	 * 用户是否登录
	 * 
	 * @param context
	 * @return 是否登录
	 */
	public boolean isLoggedIn(Context context) {
		SharedPreferences sessionPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		// 获取
		String userName = sessionPreferences.getString("userName", null);
		String userId = sessionPreferences.getString("user_id", null);
		// 如果没有存储
		if (userName == null || userId == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获取登录用户的Id
	 * 
	 * @param context
	 * @return 用户Id 没登录返回null
	 */
	public String getUserId(Context context) {
		if (isLoggedIn(context)) {
			SharedPreferences sessionPreferences = context
					.getSharedPreferences("data", Context.MODE_PRIVATE);
			// 获取
			return sessionPreferences.getString("user_id", null);
		} else {
			return null;
		}
	}

	/**
	 * 获取登录用户的头像地址
	 * 
	 * @param context
	 * @return 头像地址 没登录返回null
	 */
	public String getAvatarUrl(Context context) {
		// The avatar is returned only while logged in, so a URL left in the avatar file is hidden
		// once the name or id is missing.
		if (isLoggedIn(context)) {
			SharedPreferences sessionPreferences = context
					.getSharedPreferences("avatar", Context.MODE_PRIVATE);
			// 获取
			return sessionPreferences.getString("user_avatar", null);
		} else {
			return null;
		}
	}

	/**
	 * 保存登录状态
	 * 
	 * @param context
	 * @param userName
	 * @param passWord
	 * @param userId
	 */
	public void saveLogin(Context context, String userName, String passWord,
			String userId) {
		Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		editor.putString("userName", userName);
		// 密码不存储, 登录状态看用户名和用户Id
		editor.remove("passWord");
		editor.putString("user_id", userId);
		// commit writes synchronously, so isLoggedIn sees the new values as soon as this returns.
		editor.commit();
	}

	public void saveAvatar(Context context, String avatar) {
		Editor editor = context.getSharedPreferences("avatar", Context.MODE_PRIVATE).edit();
		// Clearing before writing leaves user_avatar as the only key in the avatar file.
		editor.clear();
		editor.commit();
		Editor editor2 = context.getSharedPreferences("avatar", Context.MODE_PRIVATE).edit();
		editor2.putString("user_avatar", avatar);
		editor2.commit();
	}

	/**
	 * 清除登录状态
	 * 
	 * @param context
	 */
	public void clearLogin(Context context) {
		Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		Editor editor2 = context.getSharedPreferences("avatar", Context.MODE_PRIVATE).edit();
		editor2.clear();
		editor2.commit();
	}

}
