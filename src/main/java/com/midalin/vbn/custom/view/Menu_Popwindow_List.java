/*
 * Shows a full-screen drop-down popup listing strings under an anchor view, through one shared
 * instance, and reports the tapped row. showPupupWindow stores the Activity, anchor, data and
 * callback. When no window exists, it inflates the layout and uses popType to pick which of two
 * ListViews gets the shared adapter. Tapping a row highlights it, passes its position and text to
 * the callback and dismisses the popup. Tapping elsewhere on the content also dismisses, and
 * dismissal clears mPopupWindow so the next call rebuilds the window.
 */
package com.midalin.vbn.custom.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.modle.HandlePopListInterface;
import com.midalin.vbn.utils.HandleVersionSDKUtil;

import java.util.List;

public class Menu_Popwindow_List {
	
	/**
	 * popType values: POPTYPE_THEME shows and wires the theme list, POPTYPE_PLAYPLATFORM the
	 * play-platform list; any other value leaves both lists without an adapter or click listener.
	 */
	public static final int POPTYPE_THEME = 1;//方案

	public static final int POPTYPE_PLAYPLATFORM = 2;//播放平台
	
	private View mView;// 绑定到该view的横下方

	private AlphaAnimation animation;

	private Activity mContext;

	private View showPupWindow = null;

	private LinearLayout pop_area_empty = null;//主列表

	public PopupWindow mPopupWindow = null;
	
	private static Menu_Popwindow_List instance;
	
	/**
	 * The adapter and item listener read this on every access, so replacing it on a later show
	 * changes what an open list displays.
	 */
	private List<String> mList;//数据集
	
	private ListView lv_filte_theme;
	private ListView lv_filte_playPlatform;
	private MyAdapter adapter;
	
	private HandlePopListInterface handlePopListInterface;
	
	
	public  static Menu_Popwindow_List getInstance() {
		if (instance == null) {
			synchronized (Menu_Popwindow_List.class) {
				if (instance == null) {
					instance = new Menu_Popwindow_List();
				}
			}
		}
		return instance;
	}
	/**
	 * 列表选择对话框
	 * @param context
	 * @param popType 哪一类列表  【方案 或 播放平台】
	 * @param v 绑定的视图
	 * @param list 数据集合
	 * @param handlePopListInterface 单项点击回调
	 * @param selectType 当前选中项
	 */
	public void showPupupWindow(Activity context, int popType, View v, List<String> list, final HandlePopListInterface handlePopListInterface, final int selectType) {
		
		mContext = context;
		mView = v;
		mList = list;
		this.handlePopListInterface= handlePopListInterface;

		setPopAnimation();

		// popType is applied only when the window is built; a window still present from an earlier
		// call is reused with its earlier list choice, while mList and the callback are updated.
		if (null == mPopupWindow) {

			showPupWindow = LayoutInflater.from(mContext).inflate(
					R.layout.pop_filter_theme_list, null);
			
			initPopuWindow(showPupWindow);

			lv_filte_theme = (ListView) showPupWindow.findViewById(R.id.lv_filte_theme);
			lv_filte_playPlatform = (ListView) showPupWindow.findViewById(R.id.lv_filte_playplatform);//根据参数来控制显示哪个listview
			
			adapter = new MyAdapter();
			
			if (popType == POPTYPE_THEME) {
				lv_filte_theme.setVisibility(View.VISIBLE);
				lv_filte_playPlatform.setVisibility(View.INVISIBLE);
				lv_filte_theme.setAdapter(adapter);
				lv_filte_theme.setOnItemClickListener(new MyItemOnClickListener());
				
			} else if (popType == POPTYPE_PLAYPLATFORM) {
				lv_filte_theme.setVisibility(View.INVISIBLE);
				lv_filte_playPlatform.setVisibility(View.VISIBLE);
				lv_filte_playPlatform.setAdapter(adapter);
				lv_filte_playPlatform.setOnItemClickListener(new MyItemOnClickListener());
			}

			

		}

		showPupWindow.setAnimation(animation);
		showPupWindow.startAnimation(animation);
		showPupWindow.setFocusable(true); // 加上这个popupwindow中的ListView才可以接收点击事件

		mPopupWindow.showAsDropDown(mView, 0, 0);

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Removes the fade-in from the content; nulling the window makes the next show
				// inflate a new one.
				showPupWindow.clearAnimation();
				mPopupWindow= null;
			}
		});

		// 点击余下空白处，PopupWindow消失
		showPupWindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				mPopupWindow.dismiss();
			}
		});
		
		// This runs last, so notifyDataSetChanged redraws the rows from the new mList with
		// selectType highlighted; for example 2 highlights the third row, and -1 highlights none.
		adapter.setSelecttion(selectType);
		
	}
	
	class MyItemOnClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// position indexes mList directly, matching getItemId, so the callback receives that
			// index and the string at it.
			adapter.setSelecttion(position);
			
			if (handlePopListInterface != null) {
				handlePopListInterface.callBack(position,mList.get(position));
			}
			
			// Dismissing fires the dismiss listener, which nulls mPopupWindow.
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			

		}

	}
	
	
	class MyAdapter extends BaseAdapter {
		
		/**
		 * Position of the highlighted row; -1 matches no row, so nothing is highlighted until a
		 * selection is set.
		 */
		private int index = -1;
		
		private void setSelecttion(int p) {
			this.index = p;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// A null list gives zero rows rather than an exception.
			return mList==null?0:mList.size();
		}

		@Override
		public Object getItem(int p) {
			return mList.get(p);
		}

		@Override
		public long getItemId(int p) {
			return p;
		}

		@Override
		public View getView(int p, View convertView, ViewGroup parent) {
			// Inflates a new row on each call; the selected row gets white text on the
			// selected-tag background, the others blue text on the plain tag background.
			View v = LayoutInflater.from(mContext).inflate(R.layout.pop_filte_theme_list_item, null);
			
			TextView tv_filter_tagName = (TextView) v.findViewById(R.id.tv_filter_tagName);
			
			tv_filter_tagName.setText(mList.get(p));
			
			if (index == p) {
				tv_filter_tagName.setTextColor(mContext.getResources().getColor(R.color.white));
				HandleVersionSDKUtil.setBackgroundDrawable(tv_filter_tagName, mContext.getResources().getDrawable(R.drawable.filter_selected_tag_bg));
			}else {
				tv_filter_tagName.setTextColor(mContext.getResources().getColor(R.color.blue_text));
				HandleVersionSDKUtil.setBackgroundDrawable(tv_filter_tagName, mContext.getResources().getDrawable(R.drawable.filter_tag_bg));
			}
			return v;
		}
			
	}
	
	


	/**
	 * 设置添加屏幕的背景透明度渐变动画
	 */
	private void setPopAnimation() {
		int[] location = new int[2];

		mView.getLocationOnScreen(location);

		animation = new AlphaAnimation(0F, 1F);
		animation.setDuration(300);

	}


	public void initPopuWindow(View view) {
		mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.pop_bg));
		// ColorDrawable alpha runs from 0 to 255, so 5 makes the pop_bg color nearly invisible.
		dw.setAlpha(5);
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);

		view.setFocusableInTouchMode(true);
	}

	
	/**
	 * Sets the Activity window's alpha, from 1 opaque down to 0 transparent; it needs mContext
	 * from an earlier show.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().setAttributes(lp);
	}




	
}
