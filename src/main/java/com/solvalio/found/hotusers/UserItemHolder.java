/*
 * Keeps the child views of one list row so a recycled row can be rebound without repeated
 * findViewById lookups, along with the adapter that owns it.
 */
package com.solvalio.found.hotusers;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class UserItemHolder {
	LinearLayout itemLayout;
	SelectableRoundedImageView avatarView;
	TextView nicknameView;
	TextView firstPubTimeView;
	TextView introView;
	ImageView followStateView;
	final UserNewPubUserAdapter owner;
	UserItemHolder(UserNewPubUserAdapter owner){
		this.owner = owner;
	}
}
