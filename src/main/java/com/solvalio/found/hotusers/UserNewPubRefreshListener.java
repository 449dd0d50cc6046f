/*
 * Each time the list fires this start listener, used as its refresh trigger, calls the activity's
 * loadFirstPage.
 */
package com.solvalio.found.hotusers;

class UserNewPubRefreshListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener
{
    final UserNewPubVideoHotActivity activity;

    UserNewPubRefreshListener(UserNewPubVideoHotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        activity.loadFirstPage();
    }
}
