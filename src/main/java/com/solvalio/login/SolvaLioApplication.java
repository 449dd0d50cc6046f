package com.solvalio.login;

import android.app.Application;
import android.content.Context;

import com.d.a.b.a.h;
import com.d.a.b.g_2;
import com.d.a.b.j;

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
		itemHeight = (int) (getItemWidth() / 0.618);
	}

	

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		itemWidth = (this.screenWidth - 15) / 2;
	}

	
	public int getItemWidth() {
		return itemWidth;
	}

	
	public int getItemHeight() {
		return itemHeight;
	}
	
	public static void initImageLoader(Context context) {
		j config = new j(context);
		config.a(3);
		config.a();
		config.a(new com.d.a.a.a.b.c());
		config.b(50 * 1024 * 1024);
		config.a(h.LIFO);
		config.b();

		g_2.a().a(config.c());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		initImageLoader(this.getApplicationContext());
	}
}
