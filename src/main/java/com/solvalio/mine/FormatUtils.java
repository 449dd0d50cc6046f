/*
 * Formats a millisecond duration as a clock string, and a byte count as KB, MB or GB with two
 * decimals.
 */
package com.solvalio.mine;

/**
 * 格式化工具
 */
public class FormatUtils {
	/**
	 * 格式化视频时长
	 */
	public static String formatDuration(long milliSeconds) {
		// The sub-second part is dropped. For example, 3725000 ms gives 3725 s, which is 5 s, 2
		// min and 1 h, printed as 01:02:05; anything under an hour prints as MM:SS.
		long duration = milliSeconds / 1000;
		int seconds = (int) (duration % 60);
		duration /= 60;
		int minutes = (int) (duration % 60);
		duration /= 60;
		int hours = (int) (duration);
		String time;
		if (hours > 0) {
			time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		} else {
			time = String.format("%02d:%02d", minutes, seconds);
		}
		return time;
	}

	/**
	 * 格式化文件大小
	 */
	public static String formatFileSize(long length) {
		String size = null;
		double kilobytes = length / 1024d;
		if (kilobytes > 1024d) {
			if (kilobytes / 1024 > 1024) {
				size = String.format("%.2f", kilobytes / 1024 / 1024) + "GB";
			} else {
				size = String.format("%.2f", kilobytes / 1024) + "MB";
			}
		} else {
			size = String.format("%.2f", kilobytes) + "KB";
		}
		return size;
	}
}
