/*
 * Backs the follow list with an in-memory list of FollowUser rows. replaceUsers fills the list
 * from a JSON array on a refresh, and appendUsers adds each further page. The caller then calls
 * notifyDataSetChanged, as the refresh and load-more callbacks do. getView binds each row and
 * attaches new click listeners for the user now in that row. A tap on the follow icon ends in
 * requestFollow, whose FollowFollowCallback updates that FollowUser and redraws the list, and
 * avatars load through Picasso at the avatar view's laid-out size.
 */
package com.solvalio.follow;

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

public class FollowListAdapter extends BaseAdapter {
    Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private ArrayList<FollowUser> users = new ArrayList<FollowUser>();

    /**
     * The adapter keeps the activity because the login screen is started with
     * startActivityForResult, which is an Activity method that a plain Context does not have.
     */
    MyFollowVideoPubUserFollowActivity activity;

    public FollowListAdapter(Context context, MyFollowVideoPubUserFollowActivity activity) {
        this.context = context;

        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapMemoryCache());
        this.activity = activity;
    }

    public void appendUsers(JSONArray array) {
        users.addAll(parseUsers(array));
    }

    /**
     * Clearing first makes a refresh replace the rows instead of adding to them, so an empty array
     * leaves the list empty.
     */
    public void replaceUsers(JSONArray array) {
        users.clear();
        users.addAll(parseUsers(array));
    }

    /**
     * Missing keys fall back to the optString and optInt defaults, which are the empty string and
     * 0. An element that is not an object is skipped.
     */
    protected ArrayList<FollowUser> parseUsers(JSONArray array) {
        try {
            ArrayList<FollowUser> arrayList = new ArrayList<FollowUser>();
            JSONObject jsonUser;
            FollowUser video;
            for (int i = 0; i < array.length(); i++) {
                jsonUser = array.optJSONObject(i);
                if (jsonUser == null) {
                    continue;
                }

                video = new FollowUser();
                video.setUserId(jsonUser.optString("user_id"));
                video.setNickname(jsonUser.optString("nickname"));
                video.setIntro(jsonUser.optString("intro"));
                video.setAvatar(jsonUser.optString("avatar"));
                video.setIsFollowed(jsonUser.optInt("is_followed"));
                video.setFollowNum(jsonUser.optInt("follow_num"));
                arrayList.add(video);
            }
            return arrayList;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getCount() {
        return users != null ? users.size() :  0;
    }

    @Override
    public Object getItem(int position) {
        return users != null ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final FollowUser user = users.get(position);

        View item = null;
        FollowItemHolder holder = null;
        // A null view means a new row. It is inflated, and its child views are cached in a
        // FollowItemHolder stored as the tag, so a recycled row skips the findViewById lookups.
        if (view == null) {
            item = LayoutInflater.from(context).inflate(R.layout.myfollowpubuserfollow_item, null);
            holder = new FollowItemHolder(this);
            holder.userItemLayout = (LinearLayout) item.findViewById(R.id.userItemLO);
            holder.avatarImage = (SelectableRoundedImageView) item.findViewById(R.id.avatarIV);
            holder.nicknameText = (TextView) item.findViewById(R.id.nicknameTV);
            holder.introText = (TextView) item.findViewById(R.id.introTV);
            holder.numText = (TextView) item.findViewById(R.id.numTV);
            holder.followStateIcon = (ImageView) item.findViewById(R.id.followStateIV);
            item.setTag(holder);

            final String avatarUrl = user.getAvatar();
            ViewTreeObserver vto = item.getViewTreeObserver();
            // The avatar view has no size until the first layout pass. For a new row,
            // FollowAvatarLayoutListener builds the thumbnail URL once the width and height are
            // known.
            vto.addOnGlobalLayoutListener(new FollowAvatarLayoutListener(FollowListAdapter.this, item, avatarUrl, holder));
        } else {
            item = view;
            holder = (FollowItemHolder) item.getTag();
        }

        // Listeners are set on every bind, not only on inflation, because a recycled row may now
        // show a different user and must act on that user.
        holder.userItemLayout.setOnClickListener(new FollowItemClickListener(this, user));

        // A recycled row has already been laid out, so its avatar size is known and the image can
        // be requested right away.
        if (view != null) {
            final String url = ImageUtils.buildCropThumbUrl(user.getAvatar(), context,
                    holder.avatarImage.getWidth(), holder.avatarImage.getHeight());
            Picasso
                    .with(context)
                    .load(url)
                    .placeholder(R.drawable.default_circle_headportrait)
                    .into(holder.avatarImage);
        }
        holder.nicknameText.setText(user.getNickname());
        String intro = user.getIntro();
        // optString gives an empty string for a missing intro, so such users get this fixed text
        // instead of a blank line.
        if (intro == null || intro.equals("")) intro = "该楼太懒，未填个人简介哦。";
        holder.introText.setText(intro);
        holder.numText.setText(user.getFollowNum() + " 关注");
        // 更新关注状态
        if (user.getIsFollowed() == 1) {
            // Followed users (1) lose the icon here. The else branch shows it again for unfollowed
            // users (0), which a recycled row needs if it last showed a followed user.
            holder.followStateIcon.setVisibility(View.GONE);
            holder.followStateIcon.setClickable(false);
        } else if (user.getIsFollowed() == 0) {
            holder.followStateIcon.setVisibility(View.VISIBLE);
        }
        holder.followStateIcon.setOnClickListener(new FollowFollowClickListener(this, user));

        return item;
    }

    // 关注申请
    protected void requestFollow(final FollowUser user) {
        // Sends the target's user_id together with the current session's cur_user_id. The row
        // changes only when FollowFollowCallback receives the response object.
        RequestParams params = new RequestParams();
        params.put("user_id", user.getUserId());
        params.put("cur_user_id", UserSession.getInstance().getUserId(context));
        ApiClient.getInstance().postByPath(context, ApiConfig.baseUrl, "1/relation/user/follow", params, new FollowFollowCallback(this, user));
    }
}
