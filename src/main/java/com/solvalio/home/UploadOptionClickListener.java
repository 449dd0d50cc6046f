/*
 * Handles the record popup's buttons: every click dismisses the popup, and the upload button opens
 * the system picker for an openable video file.
 */
package com.solvalio.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solvalio.pano.R;

class UploadOptionClickListener implements OnClickListener {
	final HomeSquareGridActivity activity;
	
	UploadOptionClickListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	 public void onClick(View v) {
		 activity.recordPopup.dismiss();
		 switch (v.getId()) {
		 case R.id.btn_record_pupwindow_upload:
			 Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
			 getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
			 getContentIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");
			 getContentIntent.setType("video/*");
			 // Request code 1004 returns the chosen file to the activity's onActivityResult.
			 activity.startActivityForResult(getContentIntent, 1004);
			 break;
		 }
	}
}
