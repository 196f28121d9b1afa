/*
 * Stand-in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshLayout (the refresh
 * container as its listeners see it). Only the members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh (the header closes) after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more (the content slides back) after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
