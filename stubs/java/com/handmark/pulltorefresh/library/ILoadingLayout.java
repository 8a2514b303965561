/*
 * Stand-in for the handmark Android-PullToRefresh library (com.handmark.pulltorefresh.library.ILoadingLayout,
 * not served): the texts of the pull indicator at the start (header) or end (footer) of the view.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
