package com.solvalio.found.hotusers;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

/**
 * Waits for the row's first layout so buildFitThumbUrl receives the avatar view's real pixel size
 * instead of 0 by 0.
 */
class PlayedAvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final PlayedUserAdapter adapter;
	final View itemView;
	final String avatarUrl;
	final PlayedUserViewHolder holder;
	
    PlayedAvatarLayoutListener(PlayedUserAdapter adapter, View view, String url, PlayedUserViewHolder viewHolder)
    {
    	this.adapter = adapter;
    	itemView = view;
    	avatarUrl = url;
    	holder = viewHolder;
    }
    
    /**
     * The listener removes itself first because global layout fires again on every later layout
     * pass. Without that, the avatar would reload each time.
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
