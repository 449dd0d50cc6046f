/*
 * Each time the list fires this start listener for loading more rows, calls the activity's
 * loadNextPage.
 */
package com.solvalio.found.hotusers;

class UserNewPubLoadMoreListener implements com.zrc.prlistview.widget.ZrcListView.OnStartListener
{
    final UserNewPubVideoHotActivity activity;

    UserNewPubLoadMoreListener(UserNewPubVideoHotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
    activity.loadNextPage();
    }
}
