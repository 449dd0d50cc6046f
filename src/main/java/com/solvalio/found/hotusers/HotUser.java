/*
 * Mutable model of one listed user, filled field by field through setters. PlayedUserAdapter and
 * PubUserAdapter build one per JSON array entry, reading the play count or the video count
 * respectively. The follow callbacks later update the follow flag and fans count in place, so the
 * adapters redraw from the same object.
 */
package com.solvalio.found.hotusers;

public class HotUser
{
	private String userId;
	private String nickname;
	private String intro;
	private String avatar;
	/**
	 * 1 means followed and hides the row's follow button; 0 shows it. It is parsed with optInt, so
	 * a missing key gives 0.
	 */
	private int followed;
	private int fansNum;
	private String note;
	private int playNum;
	private int videoNum;
	private int likeNum;
	
	public String getNickname()
	{
		return nickname;
	}
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	public String getAvatar()
	{
		return avatar;
	}
	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}
	public int getFollowed()
	{
		return followed;
	}
	public void setFollowed(int followed)
	{
		this.followed = followed;
	}
	public String getUserId()
	{
		return userId;
	}
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	public String getIntro()
	{
		return intro;
	}
	public void setIntro(String intro)
	{
		this.intro = intro;
	}
	public int getPlayNum()
	{
		return playNum;
	}
	public void setPlayNum(int playNum)
	{
		this.playNum = playNum;
	}
	public int getVideoNum()
	{
		return videoNum;
	}
	public void setVideoNum(int videoNum)
	{
		this.videoNum = videoNum;
	}
	public String getNote()
	{
		return note;
	}
	public void setNote(String note)
	{
		this.note = note;
	}
	public int getLikeNum()
	{
		return likeNum;
	}
	public void setLikeNum(int likeNum)
	{
		this.likeNum = likeNum;
	}
	public int getFansNum()
	{
		return fansNum;
	}
	public void setFansNum(int fansNum)
	{
		this.fansNum = fansNum;
	}

}
