/*
 * Holds the nearby users and renders each as a row with avatar, nickname and distance. setUsers
 * replaces the list and appendUsers extends it, both through parseUsers; callers then call
 * notifyDataSetChanged. getView reuses rows through UserViewHolder. A freshly inflated row waits
 * for layout through AvatarLayoutListener before loading its avatar, while a recycled row loads at
 * once. Tapping a row hands its user to UserClickListener.
 */
package com.solvalio.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.a.ImageUtils;
import com.joooonho.SelectableRoundedImageView;
import com.solvalio.home.BitmapMemoryCache;
import com.solvalio.pano.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 附近播主列表数据适配器
 */
public class NearUserAdapter extends BaseAdapter {
    /**
     * Rows in display order, filled by parseUsers.
     */
    private ArrayList<NearUser> users = new ArrayList<NearUser>();
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Package-visible so AvatarLayoutListener and UserClickListener can load images and start
     * activities with it.
     */
    Context context;

    public NearUserAdapter(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue,new BitmapMemoryCache());

    }

    /**
     * 加载更多json解析数据
     */
    public void appendUsers(JSONArray jsonArray){
        ArrayList<NearUser> moreUsers = parseUsers(jsonArray);
        //追加至用户数据链表中
        users.addAll(moreUsers);
    }

    /**
     * 清空后重新解析数据
     */
    public void setUsers(JSONArray jsonArray){
        users.clear();
        ArrayList<NearUser> items = parseUsers(jsonArray);
        users.addAll(items);
    }
    /**
     * Maps each JSON user onto a NearUser. Missing string and int keys become "" and 0 rather than
     * failing.
     */
    protected ArrayList<NearUser> parseUsers(JSONArray jsonArray){
        try {
            ArrayList<NearUser> items = new ArrayList<NearUser>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                NearUser item = new NearUser();
                item.setUserId(jsonObject.optString("user_id"));
                item.setNickname(jsonObject.optString("nickname"));
                item.setAvatar(jsonObject.optString("avatar"));
                item.setFollowed(jsonObject.optInt("is_followed"));
                // optDouble yields NaN for a missing key, so distance, lat and lon become NaN
                // rather than 0.
                item.setDistance((float)jsonObject.optDouble("distance"));
                item.setLatitude((float) jsonObject.optDouble("lat"));
                item.setLongitude((float) jsonObject.optDouble("lon"));
                items.add(item);
            }
            return items;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public int getCount() {
        return users != null ? users.size():0;
    }

    @Override
    public Object getItem(int position) {
        return users != null ? users.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NearUser user = users.get(position);
        UserViewHolder holder = null;
        View itemView;
        // Only a freshly inflated row gets a layout listener, because its avatar size is unknown
        // until it has been laid out.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.more_near_users_item, null);
            holder = new UserViewHolder(this);
            holder.layout = (RelativeLayout) itemView.findViewById(R.id.moreNearUserLO);
            holder.avatarView = (SelectableRoundedImageView) itemView.findViewById(R.id.nearUserAvatar);
            holder.nicknameView = (TextView) itemView.findViewById(R.id.nearNicknameTV);
            holder.distanceView = (TextView) itemView.findViewById(R.id.nearUserDisTV);
            itemView.setTag(holder);
            //获取avatar url
            final String avatarUrl = user.getAvatar();
            // The URL is captured now, for the user at this position on the row's first bind.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new AvatarLayoutListener(this, itemView, avatarUrl, holder));

        } else {
            holder = (UserViewHolder) convertView.getTag();
            itemView = convertView;
        }

        // Set again on every bind so a recycled row opens the user it now shows, not the one it
        // was built for.
        holder.layout.setOnClickListener(new UserClickListener(this,user));
        // 复用的条目已有尺寸，直接加载头像缩略图
        if (convertView != null) {
            String thumbUrl = ImageUtils.buildFitThumbUrl(user.getAvatar(), context, holder.avatarView.getWidth(), holder.avatarView.getHeight());
            Picasso.with(context).load(thumbUrl)
                    .placeholder(R.drawable.default_circle_headportrait).into(holder.avatarView);
        }
        holder.nicknameView.setText(user.getNickname());
        // Pattern "#" keeps no decimals, so a distance of 152.6 is shown as "153" followed by the
        // metre suffix.
        DecimalFormat df = new DecimalFormat("#");
        double dis = user.getDistance();
        holder.distanceView.setText(df.format(dis)+"米");
        return itemView;
    }
}
