package com.solvalio.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Sets window alpha back to 1.0, fully opaque, whenever the comment popup closes, however it was
 * dismissed, and lets the comment field, which the add-more button made unfocusable, take input
 * again.
 */
class CommentPopupDismissListener implements PopupWindow.OnDismissListener {
	final VideoAddCommentActivity activity;
	
	CommentPopupDismissListener(VideoAddCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams layoutParams = activity
				.getWindow().getAttributes();
		// The attributes object only takes effect once passed back through setAttributes.
		layoutParams.alpha = 1.0f;
		activity.getWindow()
				.setAttributes(layoutParams);
		activity.contentEdit.setFocusableInTouchMode(true);
	}
}
