// Stand-in for Cardboard SDK CardboardActivity (not served): pauses and resumes its CardboardView with the activity.
package com.google.vrtoolkit.cardboard;

import android.app.Activity;

public class CardboardActivity extends Activity {
	private CardboardView view;

	public void setCardboardView(CardboardView view) {
		this.view = view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (view != null) {
			view.onResume();
		}
	}

	@Override
	protected void onPause() {
		if (view != null) {
			view.onPause();
		}
		super.onPause();
	}
}
