/*
 * Process-wide Application that publishes itself through a static getInstance once onCreate has
 * run. It also configures the Universal Image Loader singleton and derives list item sizes from
 * screen dimensions passed in from elsewhere.
 */
package com.solvalio.login;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class SolvaLioApplication extends Application{
	private static SolvaLioApplication instance;
	private int screenWidth;
	private int screenHeight;
	private int itemWidth;
	private int itemHeight;

	public static SolvaLioApplication getInstance() {
		return instance;
	}
	

	
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
		// Uses itemWidth, so setScreenWidth must be called first; the height argument itself does
		// not enter the result. With itemWidth 532 this gives (int)(532 / 0.618) = 860.
		itemHeight = (int) (getItemWidth() / 0.618);
	}

	

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		// Integer math: a screen 1080 wide gives (1080 - 15) / 2 = 532.
		itemWidth = (this.screenWidth - 15) / 2;
	}

	
	public int getItemWidth() {
		return itemWidth;
	}

	
	public int getItemHeight() {
		return itemHeight;
	}
	
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		config.diskCacheSize(50 * 1024 * 1024);
		// LIFO: the most recently queued image request is processed first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		ImageLoader.getInstance().init(config.build());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		initImageLoader(this.getApplicationContext());
	}
}
