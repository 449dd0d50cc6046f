package com.solvalio.record;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.solvalio.pano.R;

/**
 * Bottom sheet offering record, upload and cancel.
 */
public class RecordPopupWindow extends PopupWindow {
	private Button uploadButton;
	private Button recordButton;
	private Button cancelButton;
	/**
	 * Package-visible because OutsideTouchListener reads its layout.
	 */
	View contentView;

	public RecordPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);

		// get the layout inflater from the context
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// inflate the layout of the popup window
		contentView = inflater.inflate(R.layout.tab_record_pupwindow_layout,
				null);

		// get access to the buttons on the form
		recordButton = (Button) contentView
				.findViewById(R.id.btn_record_pupwindow_record);
		uploadButton = (Button) contentView
				.findViewById(R.id.btn_record_pupwindow_upload);
		cancelButton = (Button) contentView
				.findViewById(R.id.btn_record_pupwindow_cancel);

		cancelButton.setOnClickListener(new DismissOnClickListener(this));
		// Upload and record share the caller's listener, which tells them apart by view id. Cancel
		// only dismisses.
		uploadButton.setOnClickListener(itemsOnClick);
		recordButton.setOnClickListener(itemsOnClick);

		// full width, height wrapping the content
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes key and touch input first.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// A fully transparent background. Older platforms dismiss a PopupWindow on back or an
		// outside touch only when one is set.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// dismiss when touched above the popup's layout
		contentView.setOnTouchListener(new OutsideTouchListener(this));

	}
}
