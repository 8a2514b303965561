/*
 * Stand-in for com.cundong.recyclerview.RecyclerViewUtils (the HeaderAndFooterRecyclerView library,
 * not served). Written from the app's calls: header handling and row positions for a RecyclerView
 * whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {

    /**
     * Gives the list its header. The list keeps one header: while it already has one, the call
     * leaves it as it is. Does nothing unless the list's adapter is a HeaderAndFooterRecyclerViewAdapter.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        if (adapter.getHeaderViewsCount() == 0) {
            adapter.addHeaderView(view);
        }
    }

    /** Removes the list's header, if it has one. */
    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        View header = adapter.getHeaderView();
        if (header != null) {
            adapter.removeHeaderView(header);
        }
    }

    /**
     * The holder's position in the wrapped (app's) adapter, that is its position in the list less
     * the header rows. RecyclerView.NO_POSITION while the holder has no position.
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return position;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            return position - ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getHeaderViewsCount();
        }
        return position;
    }
}
