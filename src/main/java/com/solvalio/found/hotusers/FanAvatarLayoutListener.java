/*
 * Loads one row's avatar after that row has been laid out. On its first layout callback it
 * unregisters itself from the row's observer, asks buildFitThumbUrl for a URL sized to the avatar
 * view, and lets Picasso fill the view, showing the circular default portrait until the image
 * arrives.
 */
package com.solvalio.found.hotusers;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

/**
 * Waits for the row's first layout so buildFitThumbUrl receives real pixel sizes instead of 0 by
 * 0.
 */
class FanAvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final HotUserAdapter adapter;
	final View itemView;
	final String avatarUrl;
	final FanUserViewHolder holder;
	
    FanAvatarLayoutListener(HotUserAdapter adapter, View view, String url, FanUserViewHolder viewHolder)
    {
    	this.adapter = adapter;
    	itemView = view;
    	avatarUrl = url;
    	holder = viewHolder;
    }
    
    /**
     * Removing the listener before loading keeps later layout passes of the same row from starting
     * more loads.
     */
    @Override
    public void onGlobalLayout()
    {
		// load the avatar here
		itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
		String tmpAvatarUrl = ImageUtils.buildFitThumbUrl(avatarUrl, adapter.context, holder.avatarView.getWidth(), holder.avatarView.getHeight());
		Picasso.with(adapter.context)
			.load(tmpAvatarUrl)
			.placeholder(R.drawable.default_circle_headportrait)
			.into(holder.avatarView);
		
    }
}
