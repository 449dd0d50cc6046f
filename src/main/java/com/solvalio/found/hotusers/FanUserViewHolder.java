/*
 * Holds one fan row's looked-up child views next to its owning adapter; FanAvatarLayoutListener
 * reads avatarView from it to size and fill the avatar.
 */
package com.solvalio.found.hotusers;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class FanUserViewHolder
{
	final HotUserAdapter adapter;
	
	SelectableRoundedImageView avatarView;
	TextView nicknameView, introView, numView;
	ImageView followStateView;
	LinearLayout itemLayout;
	
    FanUserViewHolder(HotUserAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
