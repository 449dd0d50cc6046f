package com.a;

import java.io.File;
import java.io.FileFilter;

/**
 * Example: ".nomedia" is rejected, "a.jpg" accepted, any directory rejected.
 */
final class VisibleFileFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		String name = file.getName();
		// Return files only (not directories) and skip hidden files
		return file.isFile() && !name.startsWith(".");
	}
}
