/*
 * Stand-in for com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter (the HeaderAndFooterRecyclerView
 * library, not served). Written from the app's calls: it wraps the app's own RecyclerView.Adapter and
 * puts header views before and footer views (the loading footer) after its rows.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header and footer view types count up from here, far below any type the wrapped adapter uses. */
    private static final int TYPE_BASE = Integer.MIN_VALUE;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<View>();
    private final List<View> mFooterViews = new ArrayList<View>();
    private final List<Integer> mHeaderTypes = new ArrayList<Integer>();
    private final List<Integer> mFooterTypes = new ArrayList<Integer>();
    /** Every added header/footer gets its own view type, so a removed view's holder is never reused for another. */
    private final SparseArray<View> mTypeViews = new SparseArray<View>();
    private int mNextType = TYPE_BASE;
    private RecyclerView mRecyclerView;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headerViewsCount = getHeaderViewsCount();
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + headerViewsCount, toPosition + headerViewsCount);
            } else {
                notifyDataSetChanged();
            }
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View header) {
        // A null or already added header is ignored here without error, unlike the
        // HeaderAndFooterRecyclerView library, whose addHeaderView throws a RuntimeException for a
        // null header.
        if (header == null || mHeaderViews.contains(header)) {
            return;
        }
        int type = mNextType++;
        mHeaderViews.add(header);
        mHeaderTypes.add(type);
        mTypeViews.put(type, header);
        // The app adds the header right after setting a new adapter, before the list has laid it out;
        // an insert notice then counts the header twice, so the whole list is refreshed instead.
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index < 0) {
            return;
        }
        mTypeViews.remove(mHeaderTypes.get(index));
        mHeaderViews.remove(index);
        mHeaderTypes.remove(index);
        notifyItemRemoved(index);
    }

    public void addFooterView(View footer) {
        // A null or already added footer is ignored here without error, unlike the
        // HeaderAndFooterRecyclerView library, whose addFooterView throws a RuntimeException for a
        // null footer.
        if (footer == null || mFooterViews.contains(footer)) {
            return;
        }
        int type = mNextType++;
        mFooterViews.add(footer);
        mFooterTypes.add(type);
        mTypeViews.put(type, footer);
        notifyItemInserted(getItemCount() - 1);
    }

    /** The first header view, or null when there is none. */
    public View getHeaderView() {
        return mHeaderViews.isEmpty() ? null : mHeaderViews.get(0);
    }

    /** The first footer view, or null when there is none. */
    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaderViews.size();
    }

    public boolean isFooter(int position) {
        int innerEnd = mHeaderViews.size() + mInnerAdapter.getItemCount();
        return position >= innerEnd && position < innerEnd + mFooterViews.size();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerViewsCount = mHeaderViews.size();
        int innerCount = mInnerAdapter.getItemCount();
        if (position < headerViewsCount) {
            return mHeaderTypes.get(position);
        }
        if (position < headerViewsCount + innerCount) {
            return mInnerAdapter.getItemViewType(position - headerViewsCount);
        }
        return mFooterTypes.get(position - headerViewsCount - innerCount);
    }

    @Override
    public long getItemId(int position) {
        int headerViewsCount = mHeaderViews.size();
        if (position >= headerViewsCount && position < headerViewsCount + mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemId(position - headerViewsCount);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mTypeViews.get(viewType);
        if (view != null) {
            if (view.getLayoutParams() == null) {
                // A header or footer spans the list's width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerViewsCount = mHeaderViews.size();
        if (position >= headerViewsCount && position < headerViewsCount + mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - headerViewsCount);
        }
        applyFullSpan(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int headerViewsCount = mHeaderViews.size();
        if (position >= headerViewsCount && position < headerViewsCount + mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - headerViewsCount, payloads);
        }
        applyFullSpan(holder, position);
    }

    /**
     * In a staggered grid, headers and footers (or whatever the ExStaggeredGridLayoutManager's span
     * lookup gives the whole span count) are laid out across all columns.
     */
    private void applyFullSpan(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
        boolean fullSpan;
        if (manager instanceof ExStaggeredGridLayoutManager
                && ((ExStaggeredGridLayoutManager) manager).getSpanSizeLookup() != null) {
            fullSpan = ((ExStaggeredGridLayoutManager) manager).getSpanSizeLookup().getSpanSize(position)
                    >= manager.getSpanCount();
        } else {
            fullSpan = isHeader(position) || isFooter(position);
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams staggeredParams;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            staggeredParams = (StaggeredGridLayoutManager.LayoutParams) params;
        } else if (params == null) {
            staggeredParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(staggeredParams);
        } else {
            staggeredParams = new StaggeredGridLayoutManager.LayoutParams(params);
            holder.itemView.setLayoutParams(staggeredParams);
        }
        staggeredParams.setFullSpan(fullSpan);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder)) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    /** Holder of a header or footer view. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
