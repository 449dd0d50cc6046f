/*
 * Waits for the avatar view in MinePerInfoActivity to be laid out. It then loads the activity's
 * current avatar into that view with Picasso, using a thumbnail URL built from the view's measured
 * width and height, and shows a placeholder until the image arrives.
 */
package com.solvalio.mine;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class AvatarImageLayoutListener implements OnGlobalLayoutListener {

    final MinePerInfoActivity activity;
    final ImageView avatarView;

    AvatarImageLayoutListener(MinePerInfoActivity activity,
            ImageView avatarView) {
        this.activity = activity;
        this.avatarView = avatarView;
    }

    @Override
    public void onGlobalLayout() {
        // 不要忘记移除掉listener
        this.avatarView.getViewTreeObserver().removeGlobalOnLayoutListener(
                this);

        // Size is read only now because it is still 0 before layout, and the avatar URL is taken
        // from activity.userInfo at this moment rather than when the listener was registered.
        Picasso.with(this.activity)
                .load(ImageUtils.buildFitThumbUrl(
                        this.activity.userInfo.getAvatarUrl(),
                        this.activity, this.avatarView.getWidth(),
                        this.avatarView.getHeight()))
                .placeholder(R.drawable.rect_head_portrait)
                .into(this.avatarView);
    }
}
