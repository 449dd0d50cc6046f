// Stand-in for xUtils 2 MimeTypeUtils (not served): mime type from a file name.
package com.b.a.c;

import java.net.URLConnection;

public class e {
	public static String a(String path) {
		String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
		return type != null ? type : "application/octet-stream";
	}
}
