/*
 * Caches one row's child views. They are looked up once when the row is inflated and reused on
 * every later bind through the row's tag.
 */
package com.solvalio.found.hotusers;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class UserHotViewHolder
{
    final UserFavHotUserAdapter adapter;

	UserHotViewHolder(UserFavHotUserAdapter adapter)
	{
		this.adapter = adapter;
	}

	SelectableRoundedImageView avatarView;
    TextView nicknameView;
    TextView introView;
    TextView numView;
    LinearLayout itemLayout;
    ImageView followStateView;
}
