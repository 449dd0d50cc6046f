package com.solvalio.home;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.a.b_2;

/**
 * Activity base whose pause and resume report pageName to the statistics calls.
 */
public class StatisticsActivity extends Activity {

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
		b_2.b(pageName);
		// Calls run before super, in reverse order of onResume.
		b_2.a(this);

		super.onPause();
	}

	@Override
	protected void onResume() {
		/****************************
		 * 友盟SDK功能统计
		 ****************************/
		b_2.a(pageName);
		b_2.b(this);

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
