/*
 * RecyclerView adapter for people found by condition search. Each row shows the photo (or a
 * placeholder), the name, and a line built from height and weight. setData swaps in a new list and
 * refreshes, and taps report the row's current position to an OnItemLisener.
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
import com.midalin.vbn.model.SearchPeopleResultDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 按条件搜到的艺人：照片、名字、身高体重。点击一项按位置回调OnItemLisener。
 */
public class XRecycelCoditionAdapter extends RecyclerView.Adapter<XRecycelCoditionAdapter.ViewHolder> {

	private Context mContext;
	private List<SearchPeopleResultDetail> mList;
	/**
	 * The shared ImageLoader singleton; displayImage only works once it has been initialised
	 * elsewhere.
	 */
	public ImageLoader mImageLoader = ImageLoader.getInstance();
	private OnItemLisener mLisener;

	public XRecycelCoditionAdapter(Context context, List<SearchPeopleResultDetail> list) {
		mContext = context;
		mList = list;
	}

	/**
	 * 换成新的数据并刷新
	 */
	public void setData(List<SearchPeopleResultDetail> list) {
		// Keeps the given list by reference and redraws all rows.
		mList = list;
		notifyDataSetChanged();
	}

	public void setOnItemLisener(OnItemLisener lisener) {
		mLisener = lisener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.xrecycel_codition_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		SearchPeopleResultDetail detail = mList.get(position);
		// An empty or null photo URL uses the placeholder; setting it also clears an image left
		// from a recycled row. Non-empty URLs are trimmed before loading.
		if (!TextUtils.isEmpty(detail.getPhoto())) {
			mImageLoader.displayImage(detail.getPhoto().trim(), holder.photo);
		} else {
			holder.photo.setImageResource(R.drawable.default_role_cover);
		}
		holder.name.setText(detail.getName());
		// Example: height "170" and weight "60" give "身高: 170  体重: 60"; height only gives "身高:
		// 170"; weight only gives "体重: 60" with no leading spaces; neither gives an empty line.
		String body = "";
		if (!TextUtils.isEmpty(detail.getHeight())) {
			body = "身高: " + detail.getHeight();
		}
		if (!TextUtils.isEmpty(detail.getWeight())) {
			// Two spaces are added only when a height part already exists.
			body = body + (body.length() > 0 ? "  " : "") + "体重: " + detail.getWeight();
		}
		holder.body.setText(body);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the position at tap time, so rows shifted since binding still report the
				// right index.
				int current = holder.getAdapterPosition();
				// Skips the callback when no listener is set or the row is mid-removal.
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
		ImageView photo;
		TextView name;
		TextView body;

		public ViewHolder(View view) {
			super(view);
			photo = (ImageView) view.findViewById(R.id.ivCoditionItemPhoto);
			name = (TextView) view.findViewById(R.id.tvCoditionItemName);
			body = (TextView) view.findViewById(R.id.tvCoditionItemBody);
		}
	}
}
