/*
 * Plain holder for a user name, password and user id, filled through setters; it has no getters,
 * so the values cannot be read back through it.
 */
package com.solvalio.login;

public class LoginInfo {
	/*用户登录信息*/
	private String prefsName = "user_preferences";
	private String userName;
	private String password;
	private String userId;
	private Boolean enabled = false;

    public void setPassword(String password){
		this.password = password;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
