package com.Player.videoplayer;

import android.widget.ImageView;

import com.a.ImageUtils;
import com.solvalio.pano.R;

/**
 * Loads the item image once its ImageView has been laid out, because the URL is built from the
 * view's measured size.
 */
class PhotoLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    final VideoAdapter owner;
    final VideoInfo video;
    final ImageView view;

    @Override
    public void onGlobalLayout()
    {
        // Remove the listener first so the image request is made only once, not on every later
        // layout pass.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Width and height are non-zero only after layout, which is why this runs here rather than
        // when the row is bound.
        com.e.a.ah.a(owner.context).a(ImageUtils.buildFitThumbUrl(video.getSnapshotUrl(), owner.context, view.getWidth(), view.getHeight())).b(R.drawable.empty_photo).a(view);
    }

    PhotoLayoutListener(VideoAdapter videoadapter, ImageView imageview, VideoInfo videoinfo)
    {
        owner = videoadapter;
        view = imageview;
        video = videoinfo;
    }
}
