/*
 * RecyclerView adapter that shows the chosen search conditions as removable tags. Each row shows
 * the map's "value" entry. Tapping its delete icon reports the row's current adapter position to
 * the registered callback, which is expected to update the list and refresh through setData. The
 * list is held by reference, so the caller owns it.
 */
package com.midalin.vbn.search.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;

import java.util.List;
import java.util.Map;

/**
 * 搜索框里已选的筛选条件：每个条件（map的"value"）显示为一个带删除按钮的标签，点删除回调
 * onDeleteClickLisener.delete(位置)，由调用方移除条件。
 */
public class SearchTitleRecycleViewAdapter extends RecyclerView.Adapter<SearchTitleRecycleViewAdapter.ViewHolder> {

	/**
	 * Used only to inflate rows.
	 */
	private Context mContext;
	private List<Map<String, String>> mList;
	private onDeleteClickLisener mDeleteLisener;

	/**
	 * 删除一个条件的回调
	 */
	public interface onDeleteClickLisener {
		/**
		 * Receives the position of the row to remove; the adapter does not remove it itself.
		 */
		void delete(int position);
	}

	public SearchTitleRecycleViewAdapter(Context context, List<Map<String, String>> list) {
		mContext = context;
		mList = list;
	}

	/**
	 * 换成新的条件列表并刷新
	 */
	public void setData(List<Map<String, String>> list) {
		// Stores the caller's list as is, without copying, and redraws every row.
		mList = list;
		notifyDataSetChanged();
	}

	/**
	 * May be called at any time; a null listener makes taps do nothing.
	 */
	public void setDelete(onDeleteClickLisener lisener) {
		mDeleteLisener = lisener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.search_title_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// A map without a "value" key yields null, which shows as empty text.
		holder.content.setText(mList.get(position).get("value"));
		// The listener is replaced on each bind, so a recycled holder never keeps an older row's
		// click handler.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The holder's current position, so a row moved by an earlier delete still removes
				// its own condition.
				int current = holder.getAdapterPosition();
				// NO_POSITION means the holder is already being removed, so the tap is ignored
				// instead of passing -1.
				if (mDeleteLisener != null && current != RecyclerView.NO_POSITION) {
					mDeleteLisener.delete(current);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows.
		return mList == null ? 0 : mList.size();
	}

	/**
	 * Caches the two views so binding avoids repeated findViewById calls.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView content;
		ImageView delete;

		public ViewHolder(View view) {
			super(view);
			content = (TextView) view.findViewById(R.id.tvSearchTitleItem);
			delete = (ImageView) view.findViewById(R.id.ivSearchTitleItemDelete);
		}
	}
}
