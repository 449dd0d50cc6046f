package com.solvalio.found;

import android.content.Intent;
import android.view.View;

import com.solvalio.follow.TabMyFollowPersonalPageActivity;

class UserClickListener implements View.OnClickListener {
    final NearUser user;
    final NearUserAdapter adapter;
    UserClickListener(NearUserAdapter adapter,NearUser user){
        this.adapter = adapter;
        this.user = user;

    }
    /**
     * Passes the user's id under the key "user_id" to the personal page.
     */
    @Override
    public void onClick(View v) {
        //传递视频用户的id，跳转至个人主页
        Intent intent=new Intent(adapter.context, TabMyFollowPersonalPageActivity.class);
        intent.putExtra("user_id",user.getUserId());//传递用户主页
        adapter.context.startActivity(intent);

    }
}
