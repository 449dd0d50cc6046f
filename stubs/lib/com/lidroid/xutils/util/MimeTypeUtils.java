// Stand-in for xUtils 2 MimeTypeUtils (not served): mime type from a file name.
package com.lidroid.xutils.util;

import java.net.URLConnection;

public class MimeTypeUtils {
	public static String getMimeType(String path) {
		String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
		return type != null ? type : "application/octet-stream";
	}
}
