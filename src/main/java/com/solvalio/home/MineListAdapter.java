/*
 * Backs the six-row mine menu: every row inflates the same layout holding all six sections, and
 * getView shows the one section for that position and hides the rest. Row 0 shows the current
 * UserProfile, which starts empty and is replaced through setUserInfo, after which the caller must
 * call notifyDataSetChanged, as UserInfoLoadCallback does. The avatar thumbnail is sized from the
 * image view, so a fresh inflation defers loading to AvatarLoadLayoutListener, while a recycled
 * view already has a size and loads at once.
 */
package com.solvalio.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.ImageUtils;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.mine.UserProfile;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

public class MineListAdapter extends BaseAdapter {

	/**
	 * Starts as an empty profile so row 0 can render before any load completes; replaced as a
	 * whole by setUserInfo.
	 */
	private UserProfile userInfo;

	Context context;

	public MineListAdapter(Context context) {
		this.context = context;
		userInfo = new UserProfile();
	}

	@Override
	public int getCount() {
		// Fixed row count: positions 0 to 5 each map to one section in getView and to one action
		// in HomeMenuClickListener.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		// Only row 0 has backing data; the plain menu rows return null.
		if (position == 0)
			return userInfo;
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		MineMenuViewHolder holder;
		
		// A new view looks up every section once and keeps them in a holder on its tag, so
		// recycled views skip findViewById.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.tab_mine_item, null);
			holder = new MineMenuViewHolder(this);
			holder.localVideoLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_mine_local_video);
			holder.uploadVideoLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_mine_upload_video_more);
			holder.recordVideoLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_mine_record_video);
			holder.feedbackLayout = (LinearLayout) view
					.findViewById(R.id.ly_tab_mine_feedback);
			
			holder.personalInfoLayout = (LinearLayout) view.findViewById(R.id.ly_personl_info);
			holder.exitLayout = (LinearLayout) view.findViewById(R.id.ly_tab_mine_exit);

			holder.avatarImage = (SelectableRoundedImageView) view
					.findViewById(R.id.iv_tab_mine_avatar);
			holder.nicknameText = (TextView) view
					.findViewById(R.id.tv_tab_mine_nickname);
			
			holder.localVideoMoreText = (TextView) view
					.findViewById(R.id.tv_tab_mine_local_video_more);
			holder.uploadVideoMoreText = (TextView) view
					.findViewById(R.id.tv_tab_mine_upload_video_more);
			holder.recordVideoMoreText = (TextView) view
					.findViewById(R.id.tv_tab_mine_record_video_more);
			holder.feedbackText = (TextView) view
					.findViewById(R.id.tv_tab_mine_feedback);

			holder.exitText = (TextView) view
					.findViewById(R.id.tv_tab_mine_exit);
			
			view.setTag(holder);
			// A freshly inflated view has zero size until laid out, so the avatar load waits for
			// the layout listener; the URL it will use is read now, at registration.
			if (position == 0){
				String imageUrl = userInfo.getAvatarUrl();
				ViewTreeObserver vto = view.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new AvatarLoadLayoutListener(this, view, imageUrl, holder));				
			}
		} else{
			view = convertView;
			holder = (MineMenuViewHolder)view.getTag();
		}
		
		// Each case sets all six sections, because a recycled view may arrive showing another
		// row's section; for example, a view reused from row 0 for row 3 hides personal info and
		// shows the favorites section.
		switch (position) {
		case 0:
			//个人信息
			holder.personalInfoLayout.setVisibility(View.VISIBLE);
			holder.localVideoLayout.setVisibility(View.GONE);
			holder.uploadVideoLayout.setVisibility(View.GONE);
			holder.recordVideoLayout.setVisibility(View.GONE);
			holder.feedbackLayout.setVisibility(View.GONE);
			holder.exitLayout.setVisibility(View.GONE);
			
			// Only recycled views load here; a new view leaves it to the pending layout listener,
			// so the avatar is requested once.
			if (convertView != null) {
				String imageUrl = ImageUtils.buildFitThumbUrl(userInfo.getAvatarUrl(), context,
						holder.avatarImage.getWidth(), holder.avatarImage.getHeight());
				Picasso.with(context).load(imageUrl)
						.placeholder(R.drawable.default_circle_headportrait).into(holder.avatarImage);			
			}
			holder.nicknameText.setText(userInfo.getNickname());
			
			break;
		case 1:
			holder.personalInfoLayout.setVisibility(View.GONE);
			holder.localVideoLayout.setVisibility(View.VISIBLE);
			holder.uploadVideoLayout.setVisibility(View.GONE);
			holder.recordVideoLayout.setVisibility(View.GONE);
			holder.feedbackLayout.setVisibility(View.GONE);
			holder.exitLayout.setVisibility(View.GONE);			
			
			holder.localVideoMoreText.setText("本地视频");

			break;
		case 2:
			holder.personalInfoLayout.setVisibility(View.GONE);
			holder.localVideoLayout.setVisibility(View.GONE);
			holder.uploadVideoLayout.setVisibility(View.VISIBLE);
			holder.recordVideoLayout.setVisibility(View.GONE);
			holder.feedbackLayout.setVisibility(View.GONE);
			holder.exitLayout.setVisibility(View.GONE);				
			
			holder.uploadVideoMoreText.setText("上传列表");
			
			break;
		case 3:
			holder.personalInfoLayout.setVisibility(View.GONE);
			holder.localVideoLayout.setVisibility(View.GONE);			
			holder.uploadVideoLayout.setVisibility(View.GONE);
			holder.recordVideoLayout.setVisibility(View.VISIBLE);
			holder.exitLayout.setVisibility(View.GONE);
			holder.feedbackLayout.setVisibility(View.GONE);
			
			holder.recordVideoMoreText.setText("我的收藏");
			break;
		case 4:
			holder.personalInfoLayout.setVisibility(View.GONE);
			holder.localVideoLayout.setVisibility(View.GONE);
			holder.uploadVideoLayout.setVisibility(View.GONE);
			holder.recordVideoLayout.setVisibility(View.GONE);
			holder.feedbackLayout.setVisibility(View.VISIBLE);
			holder.exitLayout.setVisibility(View.GONE);
			
			holder.feedbackText.setText("我的反馈");
			break;
		case 5:
			holder.personalInfoLayout.setVisibility(View.GONE);
			holder.localVideoLayout.setVisibility(View.GONE);
			holder.uploadVideoLayout.setVisibility(View.GONE);
			holder.recordVideoLayout.setVisibility(View.GONE);
			holder.feedbackLayout.setVisibility(View.GONE);
			holder.exitLayout.setVisibility(View.VISIBLE);
			
			holder.exitText.setText("退出登录");
			break;
		default:
			break;
		}
		return view;
	}
	
	/**
	 * Does not refresh the list by itself; the caller must follow with notifyDataSetChanged.
	 */
	public void setUserInfo(UserProfile userInfo) {
		this.userInfo = userInfo;
	}

}
