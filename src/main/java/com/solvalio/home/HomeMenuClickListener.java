/*
 * Turns a tap on one of the six mine menu rows into an action, using the same positions at which
 * MineListAdapter lays out its sections. Rows 0 to 4 open a screen: profile, local videos, upload
 * list, favorites, and the screen for row 4. Row 5 asks for confirmation before logging out.
 */
package com.solvalio.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.umeng.fb.CustomActivity;
import com.solvalio.mine.MineFavoriteRecordActivity;
import com.solvalio.mine.MineLocalVideoListActivity;
import com.solvalio.mine.MinePerInfoActivity;
import com.solvalio.mine.uploadFile.MineUploadFileActivity;

class HomeMenuClickListener implements AdapterView.OnItemClickListener {
	final HomeSquareGridActivity activity;

	HomeMenuClickListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The position is used directly as the row index, so any position outside 0 to 5 does
		// nothing.
		switch(position)
		{
		case 0:
			Intent profileIntent = new Intent(activity.getApplicationContext(), MinePerInfoActivity.class);
			// Passes whatever userProfile holds at tap time; UserInfoLoadCallback replaces it after
			// each successful load.
			profileIntent.putExtra("mine_per_info", activity.userProfile);
			
			
			activity.startActivity(profileIntent);

			break;
		case 1:
			Intent intentLocal = new Intent(activity.getApplicationContext(), MineLocalVideoListActivity.class);
			
			activity.startActivity(intentLocal);
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), "进入上传列表", Toast.LENGTH_SHORT).show();
			activity.startActivity(new Intent(activity.getApplicationContext(), MineUploadFileActivity.class));
			break;
		case 3:
			activity.startActivity(new Intent(activity.getApplicationContext(), MineFavoriteRecordActivity.class));
			break;
		case 4:
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(), CustomActivity.class);
			activity.startActivity(intent);
			break;
		case 5:
			// The dialog cannot be cancelled with back or an outside touch, so the user must pick
			// a button, and only the positive one acts, through LogoutConfirmListener.
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle("警告");
			dialog.setMessage("确定要退出吗？");  
			dialog.setCancelable(false);  
			dialog.setNegativeButton("取消",  
					new LogoutCancelListener(this));  
			dialog.setPositiveButton("确定",  
					new LogoutConfirmListener(this));  
			dialog.show();
			break;
		default:
			break;
		}
	}
}
