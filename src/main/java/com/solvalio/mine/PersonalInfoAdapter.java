/*
 * Feeds the personal info list with four fixed rows from one UserProfile: avatar, nickname, intro
 * and a QR code row. Every row inflates the same layout holding all four sections, and getView
 * shows only the section for its position. The profile starts empty and is replaced through
 * setProfile after loading, then notifyDataSetChanged redraws the rows. Avatar images go through
 * Picasso either immediately or, for a newly inflated row, after its first layout.
 */
package com.solvalio.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.ImageUtils;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

/**
 * 个人信息适配器
 * 
 *
 */
public class PersonalInfoAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts as an empty UserProfile whose string fields are null, so text rows show nothing until
     * setProfile supplies a loaded one.
     */
    private UserProfile profile;

    public PersonalInfoAdapter(Context context) {
        super();
        this.context = context;

        this.profile = new UserProfile();
    }

    @Override
    public int getCount() {
        //list四个item项：头像、昵称、个人简介、二维码
        return 4;
    }

    /**
     * Positions 0 to 2 return the avatar URL, nickname and intro; position 3, the QR row, and any
     * other position return null.
     */
    @Override
    public Object getItem(int position) {
        Object item = null;
        switch (position) {
        case 0:
            item = profile.getAvatarUrl();
            break;
        case 1:
            item = profile.getNickname();
            break;
        case 2:
            item = profile.getIntro();
            break;
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final PersonalInfoViewHolder holder;
        View resultView;
        if (view == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied against the list.
            resultView = LayoutInflater.from(this.context).inflate(
                    R.layout.tab_mine_perinfo_item, null);

            holder = new PersonalInfoViewHolder(this);
            holder.avatarRow = (LinearLayout) resultView
                    .findViewById(R.id.ly_tab_mine_perinfo_avatar);
            holder.nicknameRow = (LinearLayout) resultView
                    .findViewById(R.id.ly_tab_mine_perinfo_nickname);
            holder.introRow = (LinearLayout) resultView
                    .findViewById(R.id.ly_tab_mine_perinfo_intro);
            holder.qrRow = (LinearLayout) resultView
                    .findViewById(R.id.ly_qrcode);
            holder.avatarView = (SelectableRoundedImageView) resultView
                    .findViewById(R.id.iv_tab_mine_perinfo_avatar);
            holder.nicknameView = (TextView) resultView
                    .findViewById(R.id.tv_tab_mine_perinfo_nickname);
            holder.introView = (TextView) resultView
                    .findViewById(R.id.tv_tab_mine_perinfo_intro);

            resultView.setTag(holder);
            // Only position 0 shows an avatar, so only a fresh row created for it gets the
            // one-shot listener, which captures the avatar URL from the profile held at this call.
            if (position == 0) {
                String avatarUrl = profile.getAvatarUrl();
                resultView
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new AvatarLayoutListener(this, resultView,
                                        avatarUrl, holder));
            }
        } else {
            resultView = view;
            holder = (PersonalInfoViewHolder) resultView.getTag();
        }
        // All four sections are reset on every call because a recycled row may have shown a
        // different position before.
        switch (position) {
        case 0:
            holder.avatarRow.setVisibility(View.VISIBLE);
            holder.nicknameRow.setVisibility(View.GONE);
            holder.introRow.setVisibility(View.GONE);
            holder.qrRow.setVisibility(View.GONE);
            // A recycled row already has measured bounds, so the avatar is requested right away at
            // that size; a fresh row leaves this to AvatarLayoutListener.
            if (view != null) {
                String avatarUrl;
                int avatarWidth;
                int avatarHeight;
                avatarUrl = profile.getAvatarUrl();
                avatarWidth = holder.avatarView.getWidth();
                avatarHeight = holder.avatarView.getHeight();
                String thumbnailUrl = ImageUtils.buildFitThumbUrl(avatarUrl,
                        context, avatarWidth, avatarHeight);
                Picasso.with(context).load(thumbnailUrl).placeholder(R.drawable.default_circle_headportrait)
                .into(holder.avatarView);
            }         
            break;
        case 1:
            holder.avatarRow.setVisibility(View.GONE);
            holder.nicknameRow.setVisibility(View.VISIBLE);
            holder.introRow.setVisibility(View.GONE);

            String nickname = profile.getNickname();

            holder.nicknameView.setText(nickname);
            holder.qrRow.setVisibility(View.GONE);
            break;
        case 2:
            holder.avatarRow.setVisibility(View.GONE);
            holder.nicknameRow.setVisibility(View.GONE);
            holder.introRow.setVisibility(View.VISIBLE);

            String intro = profile.getIntro();
            holder.introView.setText(intro);
            holder.qrRow.setVisibility(View.GONE);
            break;
        // Only visibility changes here; the QR row's content is whatever the shared layout
        // defines.
        case 3:
            //我的二维码
            holder.avatarRow.setVisibility(View.GONE);
            holder.nicknameRow.setVisibility(View.GONE);
            holder.introRow.setVisibility(View.GONE);
            holder.qrRow.setVisibility(View.VISIBLE);
            break;
        }

        return resultView;
    }

    /**
     * profile must be a UserProfile, or the cast throws ClassCastException. Call
     * notifyDataSetChanged afterwards, as ProfileLoadCallback does.
     */
    public void setProfile(Serializable profile) {
        this.profile = null;
        // 強制類型轉換UserProfile
        this.profile = (UserProfile) profile;
    }

}
