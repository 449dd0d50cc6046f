/*
 * Serializable record of one local video's metadata: ids, text fields, path, size, duration and
 * pixel size. LocalVideoAdapter reads the display name, dimensions, duration and size to build
 * each list row.
 */
package com.solvalio.mine;

import java.io.Serializable;

public class LocalVideoDetail implements Serializable {
    private int id;
    private String title;
    private String album;
    private String artist;
    private String displayName;
    private String mimeType;
    private String path;
    private long size;
    private long duration;
    private int width;
    private int height;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Prints every field under the label "VideoLocalDetail", including image, which neither
	 * constructor sets.
	 */
	@Override
	public String toString() {
        return "VideoLocalDetail{id=" + this.id + ", title='" + this.title + '\'' + ", album='" + this.album + '\'' + ", artist='" + this.artist + '\'' + ", displayName='" + this.displayName + '\'' + ", mimeType='" + this.mimeType + '\'' + ", path='" + this.path + '\'' + ", size=" + this.size + ", duration=" + this.duration + ", width=" + this.width +", height=" + this.height + ", image=" + this.image + '}';
    }

	/**
	 * Copies each argument into its field; image is left unset.
	 */
	public LocalVideoDetail(int id, String title, String album, String artist,
							String displayName, String mimeType, String path, long size, long duration, int width, int height) {
		this.id = id;
		this.title = title;
		this.album = album;
		this.artist = artist;
		this.displayName = displayName;
		this.mimeType = mimeType;
		this.path = path;
		this.size = size;
		this.duration = duration;
		this.width = width;
		this.height = height;
	}

    /**
     * Leaves every number at 0 and every string null.
     */
    public LocalVideoDetail() {}

    public String getDisplayName() {
        return this.displayName;
    }

    public String getPath() {
        return this.path;
    }

    public long getSize() {
        return this.size;
    }

    public long getDuration() {
        return this.duration;
    }

    private BitmapHolder image;
}
