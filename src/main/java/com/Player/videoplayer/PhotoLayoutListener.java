/*
 * Loads a list item's thumbnail with Picasso once its ImageView has been laid out. The request is
 * sized to the view's width and height, and empty_photo shows until the image arrives.
 */
package com.Player.videoplayer;

import android.widget.ImageView;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class PhotoLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    final VideoAdapter owner;
    final VideoInfo video;
    final ImageView view;

    @Override
    public void onGlobalLayout()
    {
        // Removing the listener first makes it run once. Width and height are zero before layout,
        // which is why the load waits for this callback.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Picasso.with(owner.context).load(ImageUtils.buildFitThumbUrl(video.getSnapshotUrl(), owner.context, view.getWidth(), view.getHeight())).placeholder(R.drawable.empty_photo).into(view);
    }

    PhotoLayoutListener(VideoAdapter videoadapter, ImageView imageview, VideoInfo videoinfo)
    {
        owner = videoadapter;
        view = imageview;
        video = videoinfo;
    }
}
