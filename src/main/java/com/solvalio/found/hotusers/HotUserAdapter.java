/*
 * Turns pages of user JSON into HotUser rows and binds them to recycled list item views for
 * UserfanHotActivity. Callers feed pages in through replaceUsers for a refresh and appendUsers for
 * further rows. Neither method calls notifyDataSetChanged, so the caller must. getView reads the
 * shared items list by position and attaches fresh listeners on every bind, one for opening a
 * user's page and one for following. followUser posts the follow request and hands its reply to
 * FanFollowCallback.
 */
package com.solvalio.found.hotusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.ApiConfig;
import com.a.ImageUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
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

public class HotUserAdapter extends BaseAdapter {
	/**
	 * Backing rows in server order; getCount, getItem and getView all index into this one list,
	 * which replaceUsers empties and refills and appendUsers grows.
	 */
	private ArrayList<HotUser> items = new ArrayList<HotUser>();
	Context context;
	private RequestQueue volleyQueue;
	private ImageLoader imageLoader;
	UserfanHotActivity activity;

	public HotUserAdapter(Context context,UserfanHotActivity activity) {
		this.context = context;
		volleyQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(volleyQueue, new BitmapMemoryCache());
		this.activity = activity;
	}

	public void appendUsers(JSONArray usersJSONArray) {
		// Adds the parsed page after the existing rows, so a first page of 10 users followed by a
		// next page of 10 gives 20 rows in server order.
		items.addAll(parseUsers(usersJSONArray));
	}

	public void replaceUsers(JSONArray usersJSONArray) {
		// Clearing first makes a refresh show only the new page instead of stacking it on rows
		// already loaded.
		this.items.clear();
		items.addAll(parseUsers(usersJSONArray));
	}

	/**
	 * Builds one HotUser per array element using opt getters, so a missing field becomes an empty
	 * string or 0 instead of an error. If an element is not an object, or the array is null, the
	 * exception drops the whole page and null is returned rather than a partial list.
	 */
	protected ArrayList<HotUser> parseUsers(JSONArray usersJSONArray) {

		ArrayList<HotUser> users = null;
		try {
			users = new ArrayList<HotUser>();

			for (int u = 0; u < usersJSONArray.length(); u++) {
				JSONObject itemJSON = usersJSONArray.getJSONObject(u);
				HotUser user = new HotUser();
				user.setUserId(itemJSON.optString("user_id"));
				user.setNickname(itemJSON.optString("nickname"));
				user.setIntro(itemJSON.optString("intro"));
				user.setAvatar(itemJSON.optString("avatar"));
				// getView reads this flag: 1 hides the follow control, 0 shows it.
				user.setFollowed(itemJSON.optInt("is_followed"));
				user.setFansNum(itemJSON.optInt("fans_num"));
				users.add(user);
			}

		} catch (Exception e) {
			e.printStackTrace();
			users = null;
		}
		return users;
	}

	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell users apart.
		return 0;
	}
	
	final FanUserViewHolder placeholder = null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HotUser user = items.get(position);
		final FanUserViewHolder holder;
		final View resultView;
		// Only a freshly inflated view builds a holder and looks up its children; a recycled view
		// reuses the holder kept in its tag.
		if (convertView == null) {
			resultView = LayoutInflater.from(context).inflate(
					R.layout.hotuser_item, null);
			holder = new FanUserViewHolder(this);
			holder.itemLayout = (LinearLayout) resultView
					.findViewById(R.id.userItemLO);
			holder.avatarView = (SelectableRoundedImageView) resultView
					.findViewById(R.id.avatarIV);
			holder.nicknameView = (TextView) resultView
					.findViewById(R.id.nicknameTV);
			holder.numView = (TextView) resultView.findViewById(R.id.numTV);
			holder.introView = (TextView) resultView
					.findViewById(R.id.introTV);
			holder.followStateView = (ImageView) resultView
					.findViewById(R.id.followStateIV);
			// The else branch reads this tag back, so a view has to be tagged here before it can
			// ever be recycled.
			resultView.setTag(holder);
			// 新建的视图在布局完成、尺寸已知后再加载头像
			final String imgUrl = user.getAvatar();
			resultView.getViewTreeObserver().addOnGlobalLayoutListener(
					new FanAvatarLayoutListener(this, resultView, imgUrl,
							holder));
		} else {
			resultView = convertView;
			holder = (FanUserViewHolder) resultView.getTag();
		}

		// Listeners are rebuilt on every bind because a recycled view still carries the listeners
		// of the user it showed before.
		holder.itemLayout.setOnClickListener(new FanPageClickListener(this,
				user));

		// A recycled view already has a measured avatar, so the thumbnail URL is sized from its
		// current width and height. Picasso shows the default round portrait until the image
		// arrives.
		if (convertView != null) {
			String imgUrl = ImageUtils.buildFitThumbUrl(user.getAvatar(), context,
					holder.avatarView.getWidth(),
					holder.avatarView.getHeight());
			Picasso.with(context).load(imgUrl)
					.placeholder(R.drawable.default_circle_headportrait)
					.into(holder.avatarView);
		}

		holder.nicknameView.setText(user.getNickname());
		String intro = user.getIntro();

		// A null or empty intro is replaced by a fixed fallback line.
		if (intro == null || intro.equals("")) {
			intro = "该楼太懒，未填个人简介哦。";
		}

		holder.introView.setText(intro);
		// The fan count is shown as the number followed by a fixed label.
		holder.numView.setText(user.getFansNum() + " 粉丝");

		// Only 0 and 1 are handled; for any other value the control keeps whatever visibility the
		// recycled view last had.
		if (user.getFollowed() == 1) {
			holder.followStateView.setVisibility(View.GONE);
			holder.followStateView.setClickable(false);
		} else if (user.getFollowed() == 0) {
			holder.followStateView.setVisibility(View.VISIBLE);
		}

		// The follow listener is attached even when the control is hidden, bound to this
		// position's user.
		holder.followStateView
				.setOnClickListener(new FanFollowClickListener(this, user));

		return resultView;
	}
	
	/**
	 * Posts the target user_id together with the session's cur_user_id to the follow endpoint. The
	 * reply goes to a FanFollowCallback that holds this adapter and the same user.
	 */
	protected void followUser(final HotUser user) {
		RequestParams params = new RequestParams();
		params.put("user_id", user.getUserId());
		params.put("cur_user_id", UserSession.getInstance().getUserId(
				context));
		ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl,
				"1/relation/user/follow", params,
				new FanFollowCallback(this, user));
	}

}
