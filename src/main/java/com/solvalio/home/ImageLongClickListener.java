/*
 * Removes the image at the long-pressed position from the comment screen and returns false,
 * leaving the long press unconsumed.
 */
package com.solvalio.home;

import android.view.View;
import android.widget.AdapterView;

class ImageLongClickListener implements AdapterView.OnItemLongClickListener {
	final VideoAddCommentActivity activity;
	
	ImageLongClickListener(VideoAddCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		activity.removeImage(position);
		return false;
	}

}
