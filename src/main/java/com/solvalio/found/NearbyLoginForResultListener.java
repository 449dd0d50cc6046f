/*
 * Sends a logged-out user to LoginActivity with request code 20, so NearbyActivity receives the
 * outcome through onActivityResult. With a session already present, it calls the activity's
 * punch() directly.
 */
package com.solvalio.found;

import android.content.Intent;
import android.view.View;

import com.solvalio.login.LoginActivity;
import com.solvalio.login.UserSession;

class NearbyLoginForResultListener implements android.view.View.OnClickListener {

    final NearbyActivity activity;
    NearbyLoginForResultListener(NearbyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(!UserSession.getInstance().isLoggedIn(activity.getApplication())){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 20);
        }else{
            activity.punch();
        }
    }
}
