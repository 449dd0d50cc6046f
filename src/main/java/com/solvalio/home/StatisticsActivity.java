/*
 * A base activity that reports each screen to the MobclickAgent analytics SDK, pairing page start
 * with resume and page end with pause.
 */
package com.solvalio.home;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class StatisticsActivity extends Activity {

	/**
	 * Set in onCreate to the class name relative to the package, so each subclass reports under
	 * its own name; it is null before then.
	 */
	String pageName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/****************************
		 * 友盟SDK功能统计
		 ****************************/
		pageName = this.getLocalClassName(); // 获得当前Activity的class名称

	}

	@Override
	protected void onPause() {
		/****************************
		 * 友盟SDK功能统计
		 ****************************/
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);

		super.onPause();
	}

	@Override
	protected void onResume() {
		/****************************
		 * 友盟SDK功能统计
		 ****************************/
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
