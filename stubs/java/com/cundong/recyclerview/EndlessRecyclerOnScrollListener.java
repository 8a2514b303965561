/*
 * Stand-in for com.cundong.recyclerview.EndlessRecyclerOnScrollListener (the HeaderAndFooterRecyclerView
 * library, not served). Written from the app's calls: the screens subclass it, override
 * onLoadNextPage(View) and add it with RecyclerView.addOnScrollListener.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** Position of the last row shown after the latest scroll. */
    private int lastVisibleItemPosition;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : lastPositions) {
                max = Math.max(max, position);
            }
            lastVisibleItemPosition = max;
        }
    }

    /**
     * When scrolling comes to rest with the list's last row (footers aside) on screen, asks for the
     * next page.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int lastRow = layoutManager.getItemCount() - 1;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            // A footer may be collapsed to no height and so never count as visible; the last row
            // before the footers is what has to be reached.
            lastRow -= ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterViewsCount();
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0
                && lastVisibleItemPosition >= lastRow) {
            onLoadNextPage(recyclerView);
        }
    }

    /** Called when the end of the list is reached; subclasses load the next page here. */
    public void onLoadNextPage(View view) {
    }
}
