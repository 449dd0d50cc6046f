/*
 * One-shot layout listener for the avatar row of PersonalInfoAdapter. Once the row view has been
 * laid out, it loads the avatar URL captured at registration into the holder's avatar view with
 * Picasso. The thumbnail URL is built from the view's measured size.
 */
package com.solvalio.mine;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class AvatarLayoutListener implements OnGlobalLayoutListener {
    final PersonalInfoAdapter adapter;
    final View itemView;
    final String avatarUrl;
    final PersonalInfoViewHolder holder;

    AvatarLayoutListener(PersonalInfoAdapter adapter, View itemView,
            String avatarUrl, PersonalInfoViewHolder holder) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.avatarUrl = avatarUrl;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the load happens on the first layout pass only; every later pass would
        // otherwise start another Picasso request.
        itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int avatarWidth = holder.avatarView.getWidth();
        int avatarHeight = holder.avatarView.getHeight();
        String thumbnailUrl = ImageUtils.buildFitThumbUrl(avatarUrl,
                adapter.context, avatarWidth, avatarHeight);
        Picasso.with(adapter.context).load(thumbnailUrl).placeholder(R.drawable.default_circle_headportrait)
        .into(holder.avatarView);       
    }

}
