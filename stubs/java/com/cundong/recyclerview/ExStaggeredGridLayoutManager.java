/*
 * Stand-in for com.cundong.recyclerview.ExStaggeredGridLayoutManager (the HeaderAndFooterRecyclerView
 * library, not served). Written from the app's calls: a StaggeredGridLayoutManager that also holds a
 * GridLayoutManager.SpanSizeLookup. HeaderAndFooterRecyclerViewAdapter lays a row across all columns
 * when the lookup gives it the whole span count.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }
}
