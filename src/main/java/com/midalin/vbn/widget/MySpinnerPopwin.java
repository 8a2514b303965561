/*
 * Shows a Spinner-like dropdown that lists SelectShowItemBean entries by their xxtext and closes
 * when an item is tapped. The constructor stores the list, context, inflater and width, then
 * builds the list view and adapter, and then sets the window's content, size and behaviour. The
 * adapter reads the stored list directly for its count and rows, so the list passed in must not be
 * null.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean._17show.SelectShowItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿Spinner的显示列表
 */
public class MySpinnerPopwin extends PopupWindow {
	private List<SelectShowItemBean> mList = new ArrayList<SelectShowItemBean>();
	private View mView;
	private Context mContext;
	private LayoutInflater inflater;
	private int mWidth;
	
	private MySpinnerAdapter mAdapter;

	/**
	 * 构造函数
	 * @param context
	 * @param list 数据源
	 * @param width Popwindow的 宽
	 */
	public MySpinnerPopwin(Context context, List<SelectShowItemBean> list,
			int width) {
		// Replaces the empty default list, and the adapter reads this reference from then on.
		this.mList = list;
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		// Width in pixels, passed to setWidth; the height wraps the list content.
		this.mWidth = width;
		initView();
		initData();
	}

	/**
	 * 初始化view和相关适配器
	 */
	private void initView() {
		mView = inflater.inflate(R.layout.popwin_my_spinner, null);
		
		ListView listview = (ListView) mView.findViewById(R.id.lv_my_spinner);
		if (mAdapter == null){
			mAdapter = new MySpinnerAdapter();
		}
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				
				// A tap only closes the popup; the tapped position is not passed on from here.
				dismiss();
			}
		});
	}

	/**
	 * 初始化相关的数据
	 */
	private void initData() {
		setContentView(mView);
		setWidth(mWidth);
		setHeight(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
		setBackgroundDrawable(colorDrawable);
	}
	/**
	 * 适配器
	 */
	private class MySpinnerAdapter extends BaseAdapter{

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
			ViewHolder vh = null;
			if (convertView == null){
				vh = new ViewHolder();
				// Each row layout is inflated once, and recycled rows reuse the TextView stored in
				// the tag.
				convertView = inflater.inflate(R.layout.item_popwin_my_spinner, null);
				vh.tv_item_my_spinner = (TextView) convertView.findViewById(R.id.tv_item_my_spinner);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			
			vh.tv_item_my_spinner.setText(mList.get(position).getXxtext());
			return convertView;
		}
		
	}
	/**
	 * Kept as the convertView tag so that getView skips findViewById for recycled rows.
	 */
	private class ViewHolder{
		TextView tv_item_my_spinner;
	}
}
