/*
 * Static helpers for an Android app: duration and date formatting, thumbnail URL building, network
 * and device queries through system services, an OpenGL ES version lookup, and a saved playback
 * position per video URL in a SQLite table. The video helpers share the static database field.
 * queryVideoPosition opens it through VideoPosDbHelper. saveVideoPosition calls that query before
 * its update or insert so the field is set. The thumbnail builders keep the source URL's scheme,
 * authority and path and put a size segment between them.
 */
package com.a;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.solvalio.db.VideoPosDbHelper;
import com.solvalio.login.LoginInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
	/**
	 * Set on each queryVideoPosition call and then used by the update in saveVideoPosition and the
	 * insert in insertVideoPosition.
	 */
	private static SQLiteDatabase database;
	private static final String webCacheDir = (Environment
			.getExternalStorageDirectory().getPath() + "/vendor/webcache/");
	public static final String dcimPath = Environment
			.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).getAbsolutePath();
	public static final String lowerDcimPath = Environment
			.getExternalStoragePublicDirectory("dcim").getAbsolutePath();
	private static final SecureRandom random = new SecureRandom();

	private static char[] hexDigits = { '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static LoginInfo loginInfo = new LoginInfo();
	/**
	 * Formatting duration, for example, 123s into 02'03''
	 *
	 * @param totalSeconds
	 *            the total seconds
	 */
	public static String formatDuration(int totalSeconds) {
		// Example: 3723 gives seconds 3, minutes 62, minutesOfHour 2 and hours 1, so the result is
		// 01'02'03''. Under an hour the hours field is dropped. A negative input gives negative
		// fields because Java's % keeps the sign.
		final int seconds = totalSeconds % 60;
		int minutes = totalSeconds / 60;
		final int minutesOfHour = minutes % 60;
		final int hours = minutes / 60;
		if (hours > 0) {
			return String.format("%02d'%02d'%02d''", hours, minutesOfHour, seconds);
		} else {
			return String.format("%02d'%02d''", minutesOfHour, seconds);
		}

	}

	/**
	 * 格式化系统时间
	 *
	 * @param format 日期格式
	 * @return String 将当前系统时间按指定格式转换为字符串后返回
	 */
	public static String formatDate(String format) {
		Date date = new Date();
		// A new formatter is built on every call with the default locale. An invalid pattern
		// throws IllegalArgumentException.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format,
				Locale.getDefault());
		return dateFormat.format(date);
	}

	// 获取当前系统时间（年月日时分秒）
	public static String getCurrentTime() {
		return formatDate("yyyy-MM-dd  HH:mm:ss");
	}

	public static String buildFitThumbUrl(String url, Context context, int newWidth,
			int newHeight) {
		// Stays null when url is null or cannot be parsed, so callers must handle a null result.
		String fitUrl = null;
		if (url != null) {
			try {
				URL murl = new URL(url);
				fitUrl = murl.getProtocol() + "://" + murl.getAuthority()
						+ "/thumb/1/w/" + newWidth + "/h/" + newHeight
						+ murl.getPath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return fitUrl;
	}
	public static String buildCropThumbUrl(String url, Context context, int cropWidth,
			int cropHeight) {
		String cropUrl = null;
		if (url != null) {
			try {
				URL murl = new URL(url);
				// Same layout as buildFitThumbUrl, except that the mode segment is 0 instead of 1.
				cropUrl = murl.getProtocol() + "://" + murl.getAuthority()
						+ "/thumb/0/w/" + cropWidth + "/h/" + cropHeight
						+ murl.getPath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return cropUrl;
	}

    public static String formatTimestamp(String timestamp)
	{
		// The timestamp is seconds as a decimal string, so "1.5" becomes 1500 ms. The cast drops
		// fractions of a millisecond, and a null or non-numeric string throws.
		long t = (long) (Double.valueOf(timestamp).doubleValue() * 1000);
		return DateFormatter.format(new Date(t));
	}

	/**
	 * 查询手机的当前网络状态，是否是较快速的网络
	 *
	 * @param context
	 * @return
	 */
	public static boolean isFastNetwork(Context context) {
		boolean isFast = false;
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(context.TELEPHONY_SERVICE);
		int netType = telManager.getNetworkType();
		// Types not listed here leave isFast false, just like the slower listed types.
		switch (netType) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			// 未知网络
			isFast = false;
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			// GPRS
			isFast = false;
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			// EDGE
			isFast = false;
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			// UMTS
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			// CDMA
			isFast = false;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			// EVDO_0
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			// EVDO_A
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			// 1xRTT
			isFast = false;
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			// HSDPA
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			// HSUPA
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			// HSPA
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			// IDEN
			isFast = false;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			// EVDO_B
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			// LTE
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			// EHRPD
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			// HSPAP
			isFast = true;
			break;
		}
		return isFast;
	}

	/**
	 * 检测网络类型
	 *
	 * @param context
	 * @return
	 */
	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		String netWorkType = null;
		// A missing or disconnected active network gives NETWORKTYPE_INVALID. A connected type
		// other than WIFI or MOBILE leaves the result null.
		if (info != null && info.isConnected()) {
			String typeName = info.getTypeName();
			if (typeName.equalsIgnoreCase("WIFI")) {
				netWorkType = "NETWORKTYPE_WIFI";
			} else if (typeName.equalsIgnoreCase("MOBILE")) {
				String proxyHost = android.net.Proxy.getDefaultHost();
				// On mobile, a non-empty default proxy host always gives WAP. Otherwise
				// isFastNetwork chooses between 3G and 2G.
				netWorkType = TextUtils.isEmpty(proxyHost) ? (isFastNetwork(context) ? "NETWORKTYPE_3G"
						: "NETWORKTYPE_2G")
						: "NETWORKTYPE_WAP";
			}
		} else {
			netWorkType = "NETWORKTYPE_INVALID";
		}
		return netWorkType;
	}

	/**
	 * 获取用户的唯一标识ID
	 *
	 * @return
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		return tManager.getDeviceId();
	}

	/**
	 * 手机型号: maker, model and Android version, e.g. "Xiaomi MI 4LTE Android 6.0.1"
	 */
	public static String getDeviceInfo(Context context) {
		return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " Android "
				+ android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * 检测显卡支持的openGL版本
	 */
	public static int getGlEsVersionCode(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 prints as
		// "20000". Any nonzero minor version, such as 0x30001, matches none of the strings and
		// returns 0.
		String openGlVersionString = Integer
				.toHexString(Integer.parseInt(activityManager
						.getDeviceConfigurationInfo().reqGlEsVersion
						+ ""));
		if ("10000".equals(openGlVersionString))
			return 1;
		else if ("20000".equals(openGlVersionString))
			return 2;
		else if ("30000".equals(openGlVersionString))
			return 3;
		return 0;
	}
	
	
	public static int queryVideoPosition(Context context, String vedioUrl) {
		VideoPosDbHelper dbHelper = new VideoPosDbHelper(context);
		// Overwrites the shared database field, which saveVideoPosition and insertVideoPosition
		// then rely on.
		database = dbHelper.getReadableDatabase();
		int videoPos = 0;//默认返回0
		String[] columns = { "Video_Pos" };
		String[] selectionArgs = { vedioUrl };
		Cursor cursor = database.query(
				"VedioUrl2VideoPosition_table", columns,
				"VedioUrl=?", selectionArgs, null, null,null);
		// A missing row returns 0, the same value as a stored position of 0.
		if (cursor.getCount() == 0) {
			Log.d("--QueryUrl2VideoPosInDB--", "posDB没找到视频Url="+vedioUrl);
			cursor.close();
			return 0;
		}
		cursor.moveToFirst();
		videoPos = cursor.getInt(0);		
		// Positions over 6000 are moved back by 6000, so 9000 becomes 3000. Values from 1 to 6000,
		// and values of 0 or below, are returned unchanged.
		if (videoPos > 0) {
			if (videoPos > 6000) {
				/*超过6000时回退6000*/
				videoPos -= 6000;
			}
		}				
		cursor.close();
		Log.d("--QueryUrl2VideoPosInDB--", "posDB找到视频videoPos="+videoPos+",url="+vedioUrl);
		return videoPos;
	}
	
	private static void insertVideoPosition(Context context, String videoUrl,
			int videoPos) {
		ContentValues cv = new ContentValues();
		cv.put("VedioUrl", videoUrl);
		cv.put("Video_Pos", videoPos);
		// Uses the database opened by the preceding queryVideoPosition call; context is not used.
		database.insert("VedioUrl2VideoPosition_table", null, cv);
		Log.d("--InsertUrl2VideoPosInDB视频成功", "videoPos="+videoPos+",url="+videoUrl);
	}
	
	/**
	 *	保存视频进度点到数据库
	 *@param context  当前上下文
	 **/
	public static void saveVideoPosition(Context context,String videoPath,int videoPos) {
		ContentValues cv = new ContentValues();
		cv.put("Video_Pos", videoPos);
		// This call must come first: it opens database for the update or insert below. A stored
		// position of 0 reads the same as no row, so the update's row count tells whether one is
		// there.
		queryVideoPosition(context,videoPath);
		if (database.update("VedioUrl2VideoPosition_table", cv,
					"VedioUrl=?", new String[]{videoPath})!=0) {
			Log.d("--UpdateUrl2VideoPosInDB视频成功", "videoPos="+videoPos+",url="+videoPath);
		}else {
			// Reached only when the update matched no row, so this method adds a row only when
			// none exists for the path.
			insertVideoPosition(context, videoPath, videoPos);
		}
	}

}
