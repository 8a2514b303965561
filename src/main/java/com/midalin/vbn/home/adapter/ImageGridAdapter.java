/*
 * Binds a grid of photo cells from a list of photo results, loading each image through the shared
 * ImageLoader into a ScaleImageView cached in a ViewHolder. When the type is "user", position 0
 * becomes an add-photo cell whose button configures MediaChooser for images only and opens the
 * bucket picker screen. Every other cell, and every cell in other modes, shows its image and hides
 * the add button. This matters because a recycled cell may have been the add cell.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.view.ScaleImageView;
import com.midalin.vbn.image.multiselect.BucketHomeFragmentActivity;
import com.midalin.vbn.image.multiselect.MediaChooser;
import com.midalin.vbn.image.multiselect.MediaChooserConstants;
import com.midalin.vbn.model.PhotoDetailResult;
import com.midalin.vbn.utils.ActivityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private static final String TAG = ImageGridAdapter.class.getSimpleName();
	private static final boolean DEBUG = true;

	private LayoutInflater mLayoutInflater;
	private List<PhotoDetailResult.PhotoDetailResultChild> mImageList;
	public ImageLoader mLoader = ImageLoader.getInstance();
	/**
	 * Holds the position passed to the most recent getView call.
	 */
	public long mPostion;
	private Context context;
	private String type;

	public ImageGridAdapter(Context context, List<PhotoDetailResult.PhotoDetailResultChild> imageList , String type) {
		mImageList = imageList;

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getWidth();
		mLayoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.type = type;

	}

	@Override
	public int getCount() {
		// One cell per list entry; in user mode, the cell for entry 0 shows the add button instead
		// of that entry's image.
		return mImageList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null here and 0 from getItemId rather than list data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (DEBUG)
			Log.i(TAG, "position = " + position);
		mPostion = position;
		if (convertView == null) {
			// New cells are inflated without a parent and get a holder as their tag; recycled
			// cells reuse that holder.
			convertView = mLayoutInflater.inflate(R.layout.pd_mclistview_item, null);
			ViewHolder holder = new ViewHolder();
			holder.imageView = (ScaleImageView) convertView.findViewById(R.id.imageView);
			holder.ivAddPic = (ImageView) convertView.findViewById(R.id.ivPdLvAddPic);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// An empty address starts no load, so the cell's previous image and pending load are cleared.
		if (!(ActivityUtil.isEmpty(mImageList.get(position).getImgAdd()))) {
			mLoader.displayImage(mImageList.get(position).getImgAdd(), holder.imageView);
		} else {
			mLoader.cancelDisplayTask(holder.imageView);
			holder.imageView.setImageDrawable(null);
		}
		if("user".equals(type)){
			// Entry 0's image still loads above but stays hidden behind the add button.
			if (position == 0) {
				holder.imageView.setVisibility(View.GONE);
				holder.ivAddPic.setVisibility(View.VISIBLE);
				holder.ivAddPic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The picker allows up to 70 selections, starts from zero selected, and
						// shows only the image tab.
						MediaChooser.setSelectionLimit(70);
						MediaChooser.setImageSize(30);
						MediaChooser.showOnlyImageTab();
						MediaChooser.setSelectedMediaCount(0);
						MediaChooserConstants.showImage = true;
						MediaChooserConstants.showVideo = false;
						Intent intent = new Intent(context, BucketHomeFragmentActivity.class);
						context.startActivity(intent);
					}
				});
			} else {
				// Visibility is restored because this recycled view may come from the add cell.
				holder.imageView.setVisibility(View.VISIBLE);
				holder.ivAddPic.setVisibility(View.GONE);
			}

		}else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.ivAddPic.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	static class ViewHolder {
		ScaleImageView imageView;
		ImageView ivAddPic;
	}
}
