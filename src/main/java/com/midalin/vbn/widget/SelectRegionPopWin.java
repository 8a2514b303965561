/*
 * Two-level region picker: the left list shows FileUtil.allProvincesList. Tapping a province
 * fetches its cities with FileUtil.getCitysByProvinceCode, stores the province and cities in the
 * public fields mProvince and mCityList, and shows those cities in the right list. Taps in the
 * right list go to the listener supplied by the caller, which can use mCityList to map a position
 * to a city. The constructor builds the views and the left adapter, sets the content view, then
 * makes the window fill the screen, accept outside touches and turn off touch-modal mode through
 * reflection.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.FileUtil.Region;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  连续城市级别菜单
 *
 */
public class SelectRegionPopWin extends PopupWindow
{

	private ListView leftListView;
	public ListView rightListView;

	private boolean isFirstIn = true;

	LeftListAdapter leftAdapter;
	RightListAdapter rightAdapter;
	List<HashMap<String, String>> rightList = new ArrayList<HashMap<String, String>>();
	public FileUtil.Region mProvince;
	public List<Region> mCityList;

	LayoutInflater mInflater;
	private View mView;
	private Context mContext;
	public OnItemClickListener mRightListView_itemClick;

	public TextView btn_reset;
	public ArrayList<Region> mCitys;

	public SelectRegionPopWin(Context activity, OnItemClickListener rightListView_itemClick)
	{
		mInflater = LayoutInflater.from(activity);
		mView = mInflater.inflate(R.layout.popwin_select_region, null);
		mContext = activity;
		// Stored before initView, so the right list receives the caller's listener rather than
		// null.
		mRightListView_itemClick = rightListView_itemClick;
		initView();
		initAdapter(activity);
		setPopwin();
	}

	
	
	/**
	 * 设置popwindow的属性
	 */
	private void setPopwin()
	{
		//设置宽高和外部是否可以触摸  
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setFocusable(true);
		// PopupWindow's setTouchModal is not public, so it is reached by reflection in
		// setPopupWindowTouchModal.
		setTouchable(true);
		//关闭PopWindow的touchModal  
		setPopupWindowTouchModal(this, false);  
	}

	public void initView() 
	{
		leftListView = (ListView) mView.findViewById(R.id.leftListView);
		leftListView.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
			{
				// The left adapter displays allProvincesList in order, so the tapped row position
				// picks the same province here.
				mProvince = FileUtil.allProvincesList.get(position);
				mCityList = FileUtil.getCitysByProvinceCode(mProvince.getCode());
				// On this branch each province tap creates a new RightListAdapter over the freshly
				// fetched mCityList and makes the right list visible.
				if (isFirstIn)
				{
					rightAdapter = new RightListAdapter(mCityList, mContext);
					rightListView.setAdapter(rightAdapter);
					rightListView.setVisibility(View.VISIBLE);
				}
				else
				{
					rightList.clear();
					rightAdapter.notifyDataSetChanged();
				}
			}
		});
		// Assigned after the left listener is registered; the listener only reads this field when
		// a row is tapped, by which time the constructor has finished.
		rightListView = (ListView) mView.findViewById(R.id.rightListView);
		rightListView.setOnItemClickListener(mRightListView_itemClick);
	}

	private void initAdapter(Context activity)
	{
		leftAdapter = new LeftListAdapter(FileUtil.allProvincesList, activity);
		leftListView.setAdapter(leftAdapter);
		// The content view is set here, once the left list has its adapter, rather than in
		// setPopwin.
		setContentView(mView);
	}

	class LeftListAdapter extends BaseAdapter
	{

		private Context mContext;
		private List<Region> mLeftList;

		public LeftListAdapter(List<Region> leftList, Context context)
		{
			mLeftList = leftList;
			mContext = context;
		}

		@Override
		public int getCount()
		{
			return mLeftList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mLeftList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Holder h;
			// Row views are recycled: a new row is inflated and its text view cached in a Holder
			// tag only when convertView is null. Otherwise the cached Holder is reused and only
			// the text is updated.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.popwin_select_region_item_left, null);
				h = new Holder();
				h.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
				convertView.setTag(h);
			}
			else
			{
				h = (Holder) convertView.getTag();
			}
			h.tv_province.setText(mLeftList.get(position).getValue());
			return convertView;
		}

		class Holder
		{
			TextView tv_province;
		}
	}

	class RightListAdapter extends BaseAdapter
	{

		private Context mContext;
		private List<Region> mRightList;

		public RightListAdapter(List<Region> rightList, Context context)
		{
			mRightList = rightList;
			mContext = context;
		}

		@Override
		public int getCount()
		{
			return mRightList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mRightList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Holder h;
			// Same recycling pattern as the left adapter, caching the city text view instead.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.popwin_select_region_item_right, null);
				h = new Holder();
				h.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
				convertView.setTag(h);
			}
			else
			{
				h = (Holder) convertView.getTag();
			}
			h.tv_city.setText(mRightList.get(position).getValue());
			return convertView;
		}

		class Holder
		{
			TextView tv_city;
		}
	}
	
	/**
     * 通过反射设置PopupWindow的touchModal属性  
     * @param popupWindow  
     */  
    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal)  
    {  
        // A null window is ignored.
        if(null == popupWindow)  
        {  
            return;  
        }  
        try  
        {  
            // Looks up the non-public setTouchModal(boolean) declared on PopupWindow. If it is
            // absent or cannot be invoked, the exception is printed and the window keeps its
            // current setting.
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);  
            method.setAccessible(true);  
            method.invoke(popupWindow, touchModal);  
        } catch(Exception e)  
        {  
            e.printStackTrace();  
        }  
    }
}
