/*
 * Opens the detail screen for a tapped grid cell and passes it the cell's video id.
 */
package com.solvalio.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class GridItemClickListener implements OnItemClickListener {
	final HomeSquareGridActivity activity;
	
	GridItemClickListener(HomeSquareGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {				
		Intent intent = new Intent(activity.getApplicationContext(), VideoDetailActivity.class);			
		// The position indexes gridAdapter directly, and its item is cast to VideoItem to read the
		// id sent under the currentVideID extra.
		intent.putExtra("currentVideID", ((VideoItem) activity.gridAdapter.getItem(position)).getVideoId());// 传videoid过去
		activity.startActivity(intent);
	}
}
