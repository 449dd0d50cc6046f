/*
 * Each time the list fires this start listener for loading more rows, calls the activity's
 * loadNextPage.
 */
package com.solvalio.found.hotusers;

class UserFavHotLoadMoreListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener
{
    final UserFavVideoHotActivity activity;

    UserFavHotLoadMoreListener(UserFavVideoHotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
    activity.loadNextPage();
    }
}
