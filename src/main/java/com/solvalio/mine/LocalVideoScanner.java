/*
 * Reads video rows from the external MediaStore and turns each into a LocalVideoDetail, handed out
 * through ItemSource.getItems(); each call runs a fresh query and returns a new list.
 */
package com.solvalio.mine;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频数据源: the device's videos from MediaStore, newest first. An empty list when there are
 * none or the query gives no cursor.
 */
public class LocalVideoScanner implements ItemSource {

	private final Context context;

	public LocalVideoScanner(Context context) {
		this.context = context;
	}

	@Override
	public List<LocalVideoDetail> getItems() {
		List<LocalVideoDetail> videos = new ArrayList<LocalVideoDetail>();
		// 与LocalVideoDetail构造函数的参数顺序一致
		String[] columns = { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.ARTIST,
				MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE,
				MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH,
				MediaStore.Video.Media.HEIGHT };
		// A null selection and null selection args ask for every video row; the sort string is
		// passed to the query as it stands.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return videos;
		}
		try {
			while (cursor.moveToNext()) {
				// Indexes 0 to 10 follow the columns array, so adding or moving a column means
				// changing these reads too.
				videos.add(new LocalVideoDetail(cursor.getInt(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6), cursor.getLong(7),
						cursor.getLong(8), cursor.getInt(9), cursor.getInt(10)));
			}
		} finally {
			// Closing in finally releases the cursor even if a read or the constructor throws.
			cursor.close();
		}
		return videos;
	}
}
