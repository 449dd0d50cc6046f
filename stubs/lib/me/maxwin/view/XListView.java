// Stand-in for XListView's IXListViewListener (never registered); the list itself is not used.
package me.maxwin.view;

public final class XListView {
    private XListView() {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
