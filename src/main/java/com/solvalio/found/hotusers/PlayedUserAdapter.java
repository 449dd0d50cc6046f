/*
 * Backs a list of users with their play counts. Pages of JSON are parsed into HotUser objects that
 * either replace or extend the row list, and getView binds each row's avatar, nickname, intro,
 * play count and follow button. Row clicks go to PlayedUserPageClickListener and follow clicks to
 * PlayedFollowClickListener. followUser posts the follow request, and PlayedFollowCallback updates
 * the user and redraws.
 */
package com.solvalio.found.hotusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.a.ApiConfig;
import com.a.ImageUtils;
import com.loopj.android.http.RequestParams;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.api.ApiClient;
import com.solvalio.home.BitmapMemoryCache;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayedUserAdapter extends BaseAdapter
{
	private ArrayList<HotUser> users = new ArrayList<HotUser>();
	Context context;
	UserPlayedVideoHotActivity activity;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	public PlayedUserAdapter(Context context, UserPlayedVideoHotActivity activity)
	{
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new BitmapMemoryCache());
		this.activity = activity;
	}

	/**
	 * Does not notify the list itself; the new rows appear only after notifyDataSetChanged.
	 */
	public void appendUsers(JSONArray usersArray)
	{
		this.users.addAll(parseUsers(usersArray));
		return;
	}

	/**
	 * Clearing first means a refresh shows only the new page: 40 shown rows and a 20-entry page
	 * leave 20 rows.
	 */
	public void replaceUsers(JSONArray usersArray)
	{
		this.users.clear();
		this.users.addAll(parseUsers(usersArray));
	}

	/**
	 * Builds one HotUser per array entry from user_id, nickname, intro, avatar, is_followed and
	 * play_num, so absent keys fall back to the optString and optInt defaults. A non-object entry
	 * makes getJSONObject throw, and the method then returns null instead of a partial list.
	 */
	protected ArrayList<HotUser> parseUsers(JSONArray usersArray)
	{
		ArrayList<HotUser> users = null;
		try
		{
			users = new ArrayList<HotUser>();
			for (int i = 0; i < usersArray.length(); i++)
			{
				JSONObject userObj = usersArray.getJSONObject(i);
				HotUser user = new HotUser();
				user.setUserId(userObj.optString("user_id"));
				user.setNickname(userObj.optString("nickname"));
				user.setIntro(userObj.optString("intro"));
				user.setAvatar(userObj.optString("avatar"));
				user.setFollowed(userObj.optInt("is_followed"));
				user.setPlayNum(userObj.optInt("play_num"));				
				
				users.add(user);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			users = null;
		}
		
		return users;
	}

	@Override
	public int getCount()
	{
		return users != null ? users.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return users != null ? users.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		PlayedUserViewHolder holder;
		HotUser user = users.get(position);
		
		// Only a freshly inflated row gets a new holder and a layout listener; a recycled row
		// reuses the holder stored in its tag.
		if (convertView == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.hotuser_item, null);
			holder = new PlayedUserViewHolder(this);
			holder.avatarView = (SelectableRoundedImageView) view.findViewById(R.id.avatarIV);
			holder.nicknameView = (TextView) view.findViewById(R.id.nicknameTV);
			holder.introView = (TextView) view.findViewById(R.id.introTV);
			holder.numView = (TextView) view.findViewById(R.id.numTV);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.userItemLO);
			holder.followStateView = (ImageView) view.findViewById(R.id.followStateIV);
			view.setTag(holder);
			
			// adding a globalLayoutListener to the ItemView
			ViewTreeObserver observer = view.getViewTreeObserver();
			String avatarUrl = user.getAvatar();
			// A new row has no size yet, so its avatar load waits for the first layout pass inside
			// PlayedAvatarLayoutListener.
			observer.addOnGlobalLayoutListener(new PlayedAvatarLayoutListener(this, view, avatarUrl, holder));
		} else
		{
			view = convertView;
			holder = (PlayedUserViewHolder) view.getTag();
		}

		// Listeners are recreated on every bind so a recycled row acts on the user now at this
		// position.
		holder.itemLayout.setOnClickListener(new PlayedUserPageClickListener(this, user));
		
		// Set avatar
		if (convertView != null)
		{
			// A recycled row has already been laid out, so the avatar view's width and height are
			// real and the sized thumbnail can be loaded at once.
			String avatarUrl = ImageUtils.buildFitThumbUrl(user.getAvatar(), context, holder.avatarView.getWidth(), holder.avatarView.getHeight());
			Picasso.with(context).load(avatarUrl).placeholder(R.drawable.default_circle_headportrait).into(holder.avatarView);
		}
		
		// Set nickname
		holder.nicknameView.setText(user.getNickname());

		// Set introduction
		String introduction = user.getIntro();
		// An intro that is null or empty is replaced by a fixed placeholder sentence.
		if ((introduction == null) || introduction.equals(""))
		{
			introduction = "该楼太懒，未填个人简介哦。";
		}
		holder.introView.setText(introduction);

		// Set Number
		holder.numView.setText(user.getPlayNum() + " 点播");
		
		// Set following State
		if (user.getFollowed() == 1)
		{
			// Flag 1 removes the button and flag 0 shows it; any other value keeps whatever
			// visibility the row view already had.
			holder.followStateView.setClickable(false);
			holder.followStateView.setVisibility(View.GONE);
		} else if (user.getFollowed() == 0)
		{
			holder.followStateView.setVisibility(View.VISIBLE);
		}
		
		holder.followStateView.setOnClickListener(new PlayedFollowClickListener(this, user));
		return view;
	}
	
	/**
	 * Sends the follow request for the given user together with the logged-in user's id;
	 * PlayedFollowCallback applies the reply.
	 */
	protected void followUser(HotUser user)
	{
		RequestParams params = new RequestParams();
		params.put("user_id", user.getUserId());
		params.put("cur_user_id", UserSession.getInstance().getUserId(context));

		ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl,
				"1/relation/user/follow", params, new PlayedFollowCallback(this, user));
	}
}
