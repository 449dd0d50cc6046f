/*
 * Starts LoginActivity without requesting a result when nobody is logged in; otherwise it calls
 * NearbyActivity's clearPunch(). Unlike the for-result listener, it uses no request code.
 */
package com.solvalio.found;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class NearbyLoginListener implements android.view.View.OnClickListener {

    final NearbyActivity activity;
    NearbyLoginListener(NearbyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(!UserSession.getInstance().isLoggedIn(activity.getApplication())){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }else{
            activity.clearPunch();
        }
    }
}
