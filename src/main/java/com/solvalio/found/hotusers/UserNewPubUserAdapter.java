/*
 * Backs a list of newly publishing users. It parses JSON arrays of user objects into HotUser items
 * and binds each one to a recycled row showing avatar, nickname, intro, first publish time and a
 * follow icon. The page callbacks replace or extend the items and then call notifyDataSetChanged.
 * A new row loads its avatar through a layout listener once it has a size, while a recycled row
 * loads it directly while binding. Follow taps go to FollowClickListener, and followUser hands the
 * server reply to FollowCallback.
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

public class UserNewPubUserAdapter extends BaseAdapter
{
	Context context;
	private ArrayList<HotUser> items = new ArrayList<HotUser>();
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    /**
     * The hosting activity, kept for the row listeners that need it.
     */
    UserNewPubVideoHotActivity activity;

	public UserNewPubUserAdapter(Context context, UserNewPubVideoHotActivity activity)
	{
		this.context = context;
		this.requestQueue = Volley.newRequestQueue(context);
        this.imageLoader = new ImageLoader(requestQueue, new BitmapMemoryCache());

        this.activity = activity;
	}
	
	/**
	 * Appends a parsed page after the current items; the caller must call notifyDataSetChanged for
	 * it to show.
	 */
	public void addItems(JSONArray result)
	{
		ArrayList<HotUser> list = parseUsers(result);
		this.items.addAll(list);
	}

	/**
	 * Replaces all items with a parsed first page. Clearing first means a refresh keeps no old
	 * rows.
	 */
	public void setItems(JSONArray result)
	{
		this.items.clear();
		ArrayList<HotUser> list = parseUsers(result);
		this.items.addAll(list);
	}
	
	/**
	 * Turns each array element into a HotUser. The opt getters give "" or 0 for missing keys, so a
	 * partial object still yields an item. An element that is not an object makes getJSONObject
	 * throw, and the whole parse then returns null instead of a partial list.
	 */
	protected ArrayList<HotUser> parseUsers(JSONArray result)
	{
		try
		{
			ArrayList<HotUser> list = new ArrayList<HotUser>();
			
			for (int i = 0; i < result.length(); i++)
			{
				JSONObject obj = result.getJSONObject(i);
				
				HotUser user = new HotUser();
    	    	user.setUserId(obj.optString("user_id"));
    	    	user.setNickname(obj.optString("nickname"));
                user.setIntro(obj.optString("intro"));
    	    	user.setAvatar(obj.optString("avatar"));
    	    	user.setFollowed(obj.optInt("is_followed"));

                // The raw first publish time is stored as the note, and getView formats it for
                // display.
                user.setNote(obj.optString("first_pub_time"));
    	    	
    	    	list.add(user);
			}
			
			return list;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public int getCount()
	{
        return items != null ? items.size() : 0;
	}
	
	@Override
	public Object getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        final UserItemHolder holder;
        View rowView;
        final HotUser user = this.items.get(position);
        
        // Only a freshly inflated row gets its views looked up, its holder set as the tag and the
        // layout listener, because its avatar view has no size yet.
        if(null == convertView) {

            rowView = LayoutInflater.from(this.context).inflate(R.layout.hotuser_newpub_item, null);
            holder = new UserItemHolder(this);
            
            holder.avatarView = (SelectableRoundedImageView) rowView.findViewById(R.id.avatarIV);
            holder.nicknameView = (TextView) rowView.findViewById(R.id.nicknameTV);
            holder.introView = (TextView) rowView.findViewById(R.id.introTV);
            holder.firstPubTimeView = (TextView) rowView.findViewById(R.id.firstPubTimeTV);
            holder.itemLayout = (LinearLayout) rowView.findViewById(R.id.userItemLO);
            holder.followStateView = (ImageView) rowView.findViewById(R.id.followStateIV);
            rowView.setTag(holder);    
            
            //必须在布局完成之后，才能获得布局的宽，高之类的数值
            //因此使用监听布局的方式，在布局完成之后，获得布局的宽，高之后，在设定图片显示规定的尺寸。
            String  avatarUrl = user.getAvatar();
           //给该元素的视图树加一个全局事件监听器    	   
           rowView.getViewTreeObserver().addOnGlobalLayoutListener(new UserNewPubAvatarLayoutListener(this,rowView,avatarUrl,holder));
        } else {
            rowView = convertView;
            holder = (UserItemHolder)rowView.getTag();
        }
        
        // A new listener is set on every bind, so a recycled row opens the user now at this
        // position.
        holder.itemLayout.setOnClickListener(new UserNewPubProfileClickListener(this,user));
         
        
            // A recycled row has already been laid out, so its avatar size is usable now. For
            // example, a row reused for another user loads that user's thumbnail here.
            if(convertView != null) {          	    	
            	String thumb_url = ImageUtils.buildFitThumbUrl(user.getAvatar(),context,holder.avatarView.getWidth(),holder.avatarView.getHeight());

                Picasso.with(context)
                                    .load(thumb_url)
                                    .placeholder(R.drawable.default_circle_headportrait)
                                    .into(holder.avatarView);


            }

        holder.nicknameView.setText(user.getNickname());
        //UI:如果这一栏是空白，默认显示“该楼太懒，未填个人简介哦。”
        String  introstr= user.getIntro();
        // optString gives "" for a missing intro, so the empty check also covers users without
        // one.
        if(introstr == null||introstr.equals(""))
        {
            introstr = "该楼太懒，未填个人简介哦。";
        }
        holder.introView.setText(introstr);
        // A missing first_pub_time reaches formatTimestamp as "", and its result is always
        // followed by " 首次发布".
        holder.firstPubTimeView.setText(ImageUtils.formatTimestamp(user.getNote()) + " 首次发布");

        // The icon is hidden for followed users, and 0 shows it again, which matters on recycled
        // rows. Any other value leaves it as the previous bind set it.
        if (user.getFollowed() == 1)
        {
        	holder.followStateView.setClickable(false);
        	holder.followStateView.setVisibility(ImageView.GONE);
        }
        else if (user.getFollowed() == 0)
        {
        	holder.followStateView.setVisibility(ImageView.VISIBLE);
        }
        
        holder.followStateView.setOnClickListener(new FollowClickListener(this,user));
        
        return rowView;
	}

	/**
	 * Posts the target user_id and the logged-in user's cur_user_id to the follow path under
	 * ApiConfig.baseUrl, and hands the reply, with this user, to FollowCallback.
	 */
	protected void followUser(final HotUser user)
	{
		RequestParams params = new RequestParams();
        params.put("user_id", user.getUserId());
        params.put("cur_user_id", UserSession.getInstance().getUserId(context));
        
        ApiClient.getInstance().postByPath(context,
        		 ApiConfig.baseUrl,
                 "1/relation/user/follow",
                 params,
                 new FollowCallback(this,user));
	}
}
