/*
 * Caches one follow row's child views so getView looks them up once per inflated row. getView
 * stores the holder as the row view's tag.
 */
package com.solvalio.follow;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class FollowItemHolder {
    final FollowListAdapter adapter;

    LinearLayout userItemLayout;
    SelectableRoundedImageView avatarImage;
    TextView nicknameText;
    TextView introText;
    TextView numText;
    ImageView followStateIcon;

    FollowItemHolder(FollowListAdapter adapter) {
        this.adapter = adapter;
    }
}
