/*
 * Loads a new-publisher row's avatar after the row's first layout, when the avatar view's width
 * and height are real, using a thumbnail URL fitted to that size. The adapter registers it only on
 * newly inflated rows.
 */
package com.solvalio.found.hotusers;

import android.view.View;
import android.view.ViewTreeObserver;

import com.a.ImageUtils;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

class UserNewPubAvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final UserNewPubUserAdapter adapter;
    final View rowView;
    final String avatarUrl;
    final UserItemHolder holder;

	UserNewPubAvatarLayoutListener(UserNewPubUserAdapter adapter, View rowView, String avatarUrl, UserItemHolder holder)
	{
		this.adapter = adapter;
		this.rowView = rowView;
		this.avatarUrl = avatarUrl;
		this.holder = holder;
	}

	@Override
    public void onGlobalLayout() {  
      //移除全局事件监听，只执行一次
	   rowView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
   
	  //布局完成之后就可以得到宽和高等等数值
		String thumb_url = ImageUtils.buildFitThumbUrl(avatarUrl,adapter.context,holder.avatarView.getWidth(),holder.avatarView.getHeight());
       
        Picasso.with(adapter.context)
                            .load(thumb_url)
                            .placeholder(R.drawable.default_circle_headportrait)
                            .into(holder.avatarView);
   }
}
