package com.solvalio.found;

import android.content.Intent;
import android.view.View;

import com.solvalio.follow.TabMyFollowPersonalPageActivity;

class UserClickListener implements View.OnClickListener {
    final VideoItem user;
    final NearUserAdapter adapter;
    UserClickListener(NearUserAdapter adapter,VideoItem user){
        this.adapter = adapter;
        this.user = user;

    }
    /**
     * The title field holds the user_id from parseUsers. It is passed under the key "user_id" to
     * the personal page.
     */
    @Override
    public void onClick(View v) {
        //传递视频用户的id，跳转至个人主页
        String user_id=user.getTitle();
        Intent intent=new Intent(adapter.context, TabMyFollowPersonalPageActivity.class);
        intent.putExtra("user_id",user_id);//传递用户主页
        adapter.context.startActivity(intent);

    }
}
