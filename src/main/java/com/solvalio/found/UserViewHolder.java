/*
 * Caches one row's views, found once at inflation, so NearUserAdapter can rebind a recycled row
 * without repeating its findViewById lookups.
 */
package com.solvalio.found;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class UserViewHolder {
    final NearUserAdapter adapter;
    RelativeLayout layout;
    SelectableRoundedImageView avatarView;
    TextView nicknameView;
    TextView distanceView;
    UserViewHolder(NearUserAdapter adapter){
        this.adapter = adapter;
    }

}
