/*
 * Keeps one published-video row's child views. PubUserAdapter.getView looks them up once and
 * stores the holder as the row's tag, so recycled rows are rebound without searching the layout
 * again.
 */
package com.solvalio.found.hotusers;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class PubUserViewHolder
{
	final PubUserAdapter adapter;
	
	SelectableRoundedImageView avatarView;
	TextView nicknameView, introView, numView;
	ImageView followStateView;
	LinearLayout itemLayout;
	
    PubUserViewHolder(PubUserAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
