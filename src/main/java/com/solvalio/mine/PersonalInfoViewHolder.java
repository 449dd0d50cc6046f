/*
 * Caches the four section rows and the avatar, nickname and intro views of a personal info row,
 * and is stored as the row's tag so recycled rows skip findViewById.
 */
package com.solvalio.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

class PersonalInfoViewHolder {
    LinearLayout avatarRow;
    LinearLayout nicknameRow;
    LinearLayout introRow;
    LinearLayout qrRow;

    SelectableRoundedImageView avatarView;
    TextView nicknameView;
    TextView introView;

    final PersonalInfoAdapter adapter;

    PersonalInfoViewHolder(PersonalInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
