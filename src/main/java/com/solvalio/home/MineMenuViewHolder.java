/*
 * Keeps the views of one mine menu row, found once at inflation and reused through the view's tag:
 * one layout per section, of which getView shows only one, plus their texts and the avatar.
 */
package com.solvalio.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class MineMenuViewHolder {
	final MineListAdapter adapter;
	
	LinearLayout localVideoLayout;
	LinearLayout uploadVideoLayout;
	LinearLayout recordVideoLayout;
	LinearLayout feedbackLayout;

	LinearLayout personalInfoLayout;
	LinearLayout exitLayout;

	SelectableRoundedImageView avatarImage;
	TextView nicknameText;
	
	TextView localVideoMoreText;
	TextView uploadVideoMoreText;
	TextView recordVideoMoreText;
	TextView feedbackText;

	TextView exitText;
	
	MineMenuViewHolder(MineListAdapter adapter) {
		this.adapter = adapter;
	}
}
