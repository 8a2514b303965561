/*
 * Stand-in for the handmark Android-PullToRefresh library (its loading layout, not served): the header or
 * footer indicator of a PullToRefreshBase, a text line that shows the pull, release or refreshing label
 * and is hidden while nothing is pulled.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {

    private CharSequence pullLabel = "";
    private CharSequence refreshingLabel = "";
    private CharSequence releaseLabel = "";

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        reset();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    void pulling(boolean beyondRelease) {
        setVisibility(View.VISIBLE);
        setText(beyondRelease ? releaseLabel : pullLabel);
    }

    void refreshing() {
        setVisibility(View.VISIBLE);
        setText(refreshingLabel);
    }

    void reset() {
        setText(pullLabel);
        setVisibility(View.GONE);
    }
}
