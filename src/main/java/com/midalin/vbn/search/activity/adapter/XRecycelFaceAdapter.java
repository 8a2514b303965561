/*
 * RecyclerView adapter for the star-face list. Each row shows a photo (or a placeholder) and a
 * name. The list comes only from the constructor, and taps report the row's current position to an
 * OnItemLisener.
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
import com.midalin.vbn.model.SearchFaceResultDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 明星脸列表：明星照片和名字。点击一项按位置回调OnItemLisener。
 */
public class XRecycelFaceAdapter extends RecyclerView.Adapter<XRecycelFaceAdapter.ViewHolder> {

	private Context mContext;
	private List<SearchFaceResultDetail> mList;
	/**
	 * The shared ImageLoader singleton, which must be initialised elsewhere before use.
	 */
	public ImageLoader mImageLoader = ImageLoader.getInstance();
	private OnItemLisener mLisener;

	public XRecycelFaceAdapter(Context context, List<SearchFaceResultDetail> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemLisener(OnItemLisener lisener) {
		mLisener = lisener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.xrecycel_face_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		SearchFaceResultDetail detail = mList.get(position);
		// An empty URL shows the placeholder; otherwise the trimmed URL is loaded. Both paths
		// overwrite whatever a recycled row showed.
		if (!TextUtils.isEmpty(detail.getPhoto())) {
			mImageLoader.displayImage(detail.getPhoto().trim(), holder.photo);
		} else {
			holder.photo.setImageResource(R.drawable.default_role_cover);
		}
		holder.name.setText(detail.getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Current adapter position, so a tap on a shifted row reports its present index.
				int current = holder.getAdapterPosition();
				// Ignored when no listener is set or the row is being removed.
				if (mLisener != null && current != RecyclerView.NO_POSITION) {
					mLisener.onItem(current);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list gives 0 rows.
		return mList == null ? 0 : mList.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView photo;
		TextView name;

		public ViewHolder(View view) {
			super(view);
			photo = (ImageView) view.findViewById(R.id.ivFaceItemPhoto);
			name = (TextView) view.findViewById(R.id.tvFaceItemName);
		}
	}
}
