/*
 * Turns a picked file's Uri into a path string, or null when none is found. getPath tries the file
 * scheme, then document authorities, then the content scheme; document ids are split into a type
 * and an id that either build a path under external storage or go to queryData, which reads the
 * first row's data column.
 */
package com.common;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileUtils {

	/**
	 * 由选择文件返回的Uri得到文件的绝对路径: file:, content: (MediaStore) 及文档Uri
	 * (外部存储、下载、媒体); 无法解析时返回null
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// The limit of 2 keeps later colons in the id, so "primary:a:b.mp4" splits into
			// "primary" and "a:b.mp4".
			String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				return "primary".equalsIgnoreCase(split[0]) && split.length > 1
						? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				// A raw id carries the path after the colon; any other id is read as a numeric
				// download id.
				if (split[0].equals("raw")) {
					return split[1];
				}
				return queryData(context, ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[0])), null, null);
			} else if ("com.android.providers.media.documents".equals(authority)) {
				// Any type other than image or audio falls back to the video table.
				Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
						: "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						: MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				return queryData(context, contentUri, "_id=?", new String[] { split[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return queryData(context, uri, null, null);
		}
		return null;
	}

	// 查询MediaStore的_data列
	private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.MediaColumns.DATA }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
