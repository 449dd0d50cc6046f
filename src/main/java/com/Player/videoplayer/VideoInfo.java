package com.Player.videoplayer;

import java.io.Serializable;

/**
 * Serializable so a whole item can be put into an Intent extra or a Bundle. Every field except
 * angle is public, so callers may bypass the setters.
 */
public class VideoInfo
    implements Serializable
{

    public String name;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String videoId;

    public String title;

    public String subtitle;

    public String filePath;

    public String coverUrl;

    public String thumbUrl;

    public String fileName;

    public String label;

    /**
     * PlayNumCallback writes the fetched play count into this field, so it does not always hold a
     * media length.
     */
    public int length;

    public int position;

    public int flags;

    public int width;

    public int height;
    
    /**
     * Unlike the other fields this is private and reachable only through getAngle and setAngle.
     */
    private int angle;

    public float rate;

    public int duration;
    /**
     * There is no setter for duration's getter or for width and height getters; these are read as
     * fields.
     */
    public int playMode;

    public VideoInfo()
    {
        super();
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    public String getCoverUrl()
    {
        return coverUrl;
    }

    public void setCoverUrl(String s)
    {
        coverUrl = s;
    }

    public String getThumbUrl()
    {
        return thumbUrl;
    }

    public void setThumbUrl(String s)
    {
        thumbUrl = s;
    }

    public void setWidth(int i)
    {
        width = i;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String s)
    {
        subtitle = s;
    }

    public void setHeight(int i)
    {
        height = i;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String s)
    {
        label = s;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String s)
    {
        fileName = s;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String s)
    {
        filePath = s;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int i)
    {
        length = i;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int i)
    {
        position = i;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int i)
    {
        flags = i;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String s)
    {
        name = s;
    }

    public void setDuration(int i)
    {
        duration = i;
    }
}
