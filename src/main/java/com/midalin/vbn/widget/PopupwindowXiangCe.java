/*
 * Shows an album folder chooser, a popup 60% of the screen height that lists FolderBean entries
 * with a thumbnail, folder path and image count. Tapping a row's thumbnail closes the popup and
 * reports that folder through the listener given to setClickListener. The constructor reads the
 * screen height before building the view and window parameters, because initParams sizes the
 * window from it.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.FolderBean;
import com.midalin.vbn.util.MyImageLoader;

import java.util.List;

public class PopupwindowXiangCe extends PopupWindow {
	private View mView;
	private List<FolderBean> mList;
	private LayoutInflater mInflater;
	private int mScreenHeight = 0;
	private FolderPhotosAdapter mAdapter;
	
	
	/**
	 * Callback for the chosen folder. Register it with setClickListener before the popup is shown,
	 * because the thumbnail handler calls it directly.
	 */
	public interface onItemClickListener{
		public void itemClick(FolderBean bean);
	}
	
	private onItemClickListener mClickListener;
	
	public void setClickListener(onItemClickListener listener){
		this.mClickListener = listener;
	}
	
	
	@SuppressWarnings("deprecation")
	public PopupwindowXiangCe(Context context, List<FolderBean> list) {
		this.mList = list;
		mInflater = LayoutInflater.from(context);
		
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Height of the default display in pixels, as reported by the deprecated
		// Display.getHeight; this is why the constructor suppresses deprecation warnings.
		mScreenHeight = manager.getDefaultDisplay().getHeight();
		
		initView(context);
		initParams();
	}
	
	/**
	 * 初始化PopupWindow相关的参数
	 */
	private void initParams() {
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// For example, a 1920-pixel screen gives (int)(1920 * 0.6) = 1152 pixels; the cast drops
		// any fraction.
		setHeight((int)(mScreenHeight * 0.6));
		setFocusable(true);
		// Alpha is zero, so the window background is fully transparent and only the inflated
		// layout is visible.
		setBackgroundDrawable(new ColorDrawable(0x00));
		setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				
			}
		});
	}

	private void initView(Context context) {
		mView = mInflater.inflate(R.layout.item_popupwindow_xiangce, null);
		ListView lv_folder_photos = (ListView) mView
				.findViewById(R.id.lv_folder_photos);
		mAdapter = new FolderPhotosAdapter();
		lv_folder_photos.setAdapter(mAdapter);
	}
	
	private class FolderPhotosAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null){
				convertView = mInflater.inflate(R.layout.item_listview_xiangce, null);
				viewHolder = new ViewHolder();
				viewHolder.img_folder_first = (ImageView) convertView.findViewById(R.id.img_folder_first);
				viewHolder.tv_img_count = (TextView) convertView.findViewById(R.id.tv_img_count);
				viewHolder.tv_img_path = (TextView) convertView.findViewById(R.id.tv_img_path);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final FolderBean bean = mList.get(position);
			// A recycled row's image is reset to the placeholder before loadImage is asked for
			// this folder's first image.
			viewHolder.img_folder_first.setImageResource(R.drawable.img_default);
			// Only the thumbnail responds to taps; a new listener capturing this row's bean is set
			// on each bind, so a recycled view reports the folder it currently shows.
			viewHolder.img_folder_first.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The popup is dismissed before the callback runs, so the callback sees it
					// already closed.
					dismiss();
					mClickListener.itemClick(bean);
				}
			});
			MyImageLoader.getInstance(1, MyImageLoader.LoadType.LIFO).loadImage(bean.getFirstImgPath(), viewHolder.img_folder_first);
			viewHolder.tv_img_path.setText(bean.getDir());
			viewHolder.tv_img_count.setText(bean.getCount() + "\ufffd\ufffd");
			
			return convertView;
		}
		
		private class ViewHolder{
			ImageView img_folder_first;
			TextView tv_img_path;
			TextView tv_img_count;
		}
		
		
		
	}
}
