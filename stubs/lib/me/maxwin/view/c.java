// Stand-in under the app's obfuscated name: XListView's IXListViewListener (never registered).
package me.maxwin.view;

public interface c {
    // onRefresh
    void c();

    // onLoadMore
    void d();
}
