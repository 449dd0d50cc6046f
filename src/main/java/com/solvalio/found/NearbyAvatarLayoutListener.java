/*
 * Loads NearbyActivity's portrait once portraitView has been laid out, so the thumbnail URL
 * matches its measured width and height. It removes itself on the first layout pass, so each
 * registration loads once, and Picasso shows the default portrait until the image arrives.
 */
package com.solvalio.found;

import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class NearbyAvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NearbyActivity activity;
    final String avatarUrl;
    NearbyAvatarLayoutListener(NearbyActivity activity, String avatarUrl){
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        //获取avatarUrl并加载大小是头像框大小的缩略图

        activity.portraitView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        String thumbUrl = ImageUtils.buildFitThumbUrl(avatarUrl, activity,
                activity.portraitView.getWidth(),
                activity.portraitView.getHeight());
        Picasso.with(activity).load(thumbUrl)
                .placeholder(R.drawable.default_circle_headportrait)
                .into(activity.portraitView);
    }
}
