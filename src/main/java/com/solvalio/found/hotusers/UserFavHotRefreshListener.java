/*
 * Each time the list fires this start listener, used as its refresh trigger, calls the activity's
 * loadFirstPage.
 */
package com.solvalio.found.hotusers;

class UserFavHotRefreshListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener
{
    final UserFavVideoHotActivity activity;

    UserFavHotRefreshListener(UserFavVideoHotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        activity.loadFirstPage();
    }
}
