/*
 * Generic drop-down list: the caller passes the strings to show, an item-click listener and a
 * width. The window shows the strings in a ListView whose height fits the content and closes on
 * outside touches. Item clicks go straight to the caller's listener, whose position argument
 * indexes the same data list.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;

import java.util.ArrayList;

public class SelectsPupupWindow extends PopupWindow 
{
	/**
	 * All fields are assigned before initView, since it builds the adapter over data and attaches
	 * mClickListener.
	 */
	public SelectsPupupWindow(Context context,ArrayList<String> data,OnItemClickListener listener,int width)
	{
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.mClickListener = listener;
		mView = inflater.inflate(R.layout.popup_selectors, null);
		this.mWidth = width;
		initView();
		// Content view and size are applied after the list is set up; the width is exactly the
		// value the caller passed.
		initData();
		initLisner();
	}

	private Context mContext;
	private LayoutInflater inflater;
	public View mView;
	private ListView listView;
	private ArrayList<String> data;
	OnItemClickListener mClickListener;
	private int mWidth;
	private void initLisner() 
	{
		
	}

	private void initView() 
	{
		listView = (ListView) mView.findViewById(R.id.right_listview);
		MyAdapter adapter = new MyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(mClickListener);
	}
	/**
	 * Reads the outer data field on every call instead of holding its own copy.
	 */
	class MyAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder viewHolder = null;
			// A row layout is inflated and its text view cached in a ViewHolder tag only when
			// convertView is null; recycled rows reuse the cached holder.
			if(convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.item_popwin_my_spinner, null);
				viewHolder.tv_item_my_spinner = (TextView) convertView.findViewById(R.id.tv_item_my_spinner);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_item_my_spinner.setText(data.get(position));
			return convertView;
		}
		class ViewHolder
		{
			TextView tv_item_my_spinner;
		}
	}
	private void initData() {
		this.setContentView(mView);
		this.setWidth(mWidth);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 设置外部是否可以点击，点击后消失
		this.setOutsideTouchable(true);
		// 设置背景颜色
		ColorDrawable colorDrawable = new ColorDrawable(0x00ffffff);
		// Transparent, so only the inflated layout shows.
		this.setBackgroundDrawable(colorDrawable);
	}
}
