/*
 * Builds and shows popup windows from layouts: a centered prompt whose second button opens the
 * login screen, and a list picker at the bottom of the screen. showSelectPup stores its window in
 * the static mPopWindow and returns the ListView. The caller then attaches item handling and can
 * dismiss the window later through that field. showPopupWindow uses its own local window and
 * leaves the field unchanged.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.loginandregister.activity.LoginAcctivity;

import java.util.ArrayList;

public class ShowPup {

	/**
	 * Holds the last window shown by showSelectPup and is replaced on each call.
	 */
	public static PopupWindow mPopWindow;

	@SuppressWarnings("deprecation")
	public static void showPopupWindow(final Context context) {
		// 利用layoutInflater获得View
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.home_pup, null);
		// This local variable shadows the static field, so the field is not updated here. The true
		// argument makes the window focusable.
		final PopupWindow mPopWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setContentView(view);
		View btn01 = view
				.findViewById(R.id.button);

		View btn02 = view
				.findViewById(R.id.button1);
		// 对按钮添加点击事件
		btn01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mPopWindow.dismiss();
			}
		});
		
		// Opens the login activity first, then closes the popup.
		btn02.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ActivityUtil.gotoActivity(context, LoginAcctivity.class, null);
				mPopWindow.dismiss();
			}
		});

		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		// view为树上节点 0,0位置相对于view的显示
		mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

	}
	
	@SuppressWarnings("deprecation")
	public static ListView showSelectPup(Context context,final ArrayList<String> list){
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.select_pup, null);
		
		 // Stored in the static field so code outside this method can dismiss the picker.
		 mPopWindow = new PopupWindow(view,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setContentView(view);
		ListView mListView = (ListView) view.findViewById(R.id.listView);
		mListView.setAdapter(new SelectPupAdapter(context, list));
		LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
		// A tap on linearLayout closes the picker.
		mLinearLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
			}
		});
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		
		// The caller sets the item click listener on the returned list.
		return mListView;
	}
	
	private static class SelectPupAdapter extends BaseAdapter{

		private Context mContext;
		private ArrayList<String> mList;
		private LayoutInflater mInflater;
		
		
		public SelectPupAdapter(Context mContext,ArrayList<String> mList){
			this.mContext=mContext;
			this.mList = mList;
			this.mInflater = LayoutInflater.from(mContext);
		}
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
			// The row id is the position itself.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated for every position, and convertView is not reused.
			convertView = mInflater.inflate(R.layout.select_pup_item,null);
			TextView text = ViewHolder.get(convertView, R.id.textView);
			text.setText(mList.get(position));
			return convertView;
		}
		
	}

}
