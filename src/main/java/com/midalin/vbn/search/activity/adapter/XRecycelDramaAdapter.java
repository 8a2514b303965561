/*
 * RecyclerView adapter for found crews. Each row shows a cover (or a large placeholder), the title
 * in book-title marks, and the director with a suffix. It has no setData, so the list passed to
 * the constructor is the one shown; taps report the row's current position to an OnItemLisener.
 */
package com.midalin.vbn.search.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.OnItemLisener;
import com.midalin.vbn.model.SearchDramaResultDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜到的剧组：封面、剧名、导演。点击一项按位置回调OnItemLisener。
 */
public class XRecycelDramaAdapter extends RecyclerView.Adapter<XRecycelDramaAdapter.ViewHolder> {

	private Context mContext;
	private List<SearchDramaResultDetail> mList;
	/**
	 * The shared ImageLoader singleton, which must be initialised before displayImage is called.
	 */
	public ImageLoader mImageLoader = ImageLoader.getInstance();
	private OnItemLisener mLisener;

	public XRecycelDramaAdapter(Context context, List<SearchDramaResultDetail> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemLisener(OnItemLisener lisener) {
		mLisener = lisener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.xrecycel_drama_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		SearchDramaResultDetail detail = mList.get(position);
		// Trims the cover URL before loading; an empty URL shows default_big, which also clears a
		// recycled image.
		if (!TextUtils.isEmpty(detail.getTitlePage())) {
			mImageLoader.displayImage(detail.getTitlePage().trim(), holder.cover);
		} else {
			holder.cover.setImageResource(R.drawable.default_big);
		}
		// Example: name "X" shows "《X》" and director "Y" shows "Y导演"; an empty value shows nothing
		// instead of bare marks or a lone suffix.
		holder.name.setText(TextUtils.isEmpty(detail.getName()) ? "" : "《" + detail.getName() + "》");
		holder.director.setText(TextUtils.isEmpty(detail.getDirector()) ? "" : detail.getDirector() + "导演");
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position taken at tap time, not bind time, so it stays correct after inserts or
				// removals.
				int current = holder.getAdapterPosition();
				if (mLisener != null && current != RecyclerView.NO_POSITION) {
					mLisener.onItem(current);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows.
		return mList == null ? 0 : mList.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView cover;
		TextView name;
		TextView director;

		public ViewHolder(View view) {
			super(view);
			cover = (ImageView) view.findViewById(R.id.ivDramaItemCover);
			name = (TextView) view.findViewById(R.id.tvDramaItemName);
			director = (TextView) view.findViewById(R.id.tvDramaItemDirector);
		}
	}
}
