/*
 * Shows a bottom-anchored two-wheel picker for a province and one of its cities, and reports the
 * chosen pair through OnChecklistener. showdialog rebuilds the province list and the
 * province-to-cities map: four fixed municipalities come first, each mapped to itself, then the
 * provinces found as keys of SearchData's city map. The left wheel lists provinces. When it stops
 * scrolling, the right wheel gets a new adapter for that province's cities and resets to the first
 * entry. OK reads both wheel positions, calls the listener and dismisses, while cancel only
 * dismisses.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.wheel.widget.OnWheelScrollListener;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.custom.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.midalin.vbn.search.activity.SearchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ScrollingSelectionBottomAddressDialog {
	private AlertDialog dialogbottom;
	private Window window;
	/**
	 * Right wheel, showing the cities of the province selected on viewdate.
	 */
	private WheelView view;
	private WheelView viewdate;
	private Context context;
	/**
	 * Province names in wheel order, so index i on viewdate is list.get(i), which is also the key
	 * into map.
	 */
	private List<String> list=new ArrayList<String>();
	private IdentityHashMap<String, String> cityMap;
	/**
	 * Maps each province name to its city list. Keys are compared with equals, so the
	 * identity-keyed entries of cityMap merge per province.
	 */
	private Map<String, List<String>> map=new HashMap<String,List<String>>();
	private OnChecklistener timelistener;
	
	public interface OnChecklistener{
		public void onclick(String province,String city);
	}
	
	public void setOnlcikok(OnChecklistener timelistener){
		this.timelistener=timelistener;
	}
	
	public void showdialog(Context context){
		this.context=context;
		cityMap=SearchData.getCityMap();
		// Both collections are cleared in place, so repeated calls start empty; the same list
		// object is later handed to the province adapter.
		list.clear();
		map.clear();
		List<String> list_two=new ArrayList<String>();
		list_two.add("北京市");
		list.add(new String("北京市"));
		// The key is the element just added to list, so the wheel index and the map lookup resolve
		// to the same province.
		map.put(list.get(0), list_two);
		List<String> SH_two=new ArrayList<String>();
		SH_two.add("上海市");
		list.add(new String("上海市"));
		map.put(list.get(1), SH_two);
		List<String> TJ_two=new ArrayList<String>();
		TJ_two.add("天津市");
		list.add(new String("天津市"));
		map.put(list.get(2), TJ_two);
		List<String> CQ_two=new ArrayList<String>();
		CQ_two.add("重庆市");
		list.add(new String("重庆市"));
		map.put(list.get(3), CQ_two);
		// Provinces after the first four follow IdentityHashMap iteration order, which is
		// unspecified. A province already in list, including one equal to a municipality, takes
		// the else branch, and its city is appended to the existing list; two entries keyed "X"
		// with values "A" and "B" give X → [A, B].
		for (Entry<String,String> entry : cityMap.entrySet()) {
			if(!list.contains(entry.getKey().toString())){
				list.add(entry.getKey().toString());
				List<String> city=new ArrayList<String>();
				city.add(entry.getValue());
				map.put(entry.getKey(), city);
			}else{
				map.get(entry.getKey()).add(entry.getValue());
			}
		}
		dialogbottom=new AlertDialog.Builder(context).create();
		dialogbottom.show();
		dialogbottom.setCancelable(false);
		dialogbottom.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialogbottom.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); 
		window=dialogbottom.getWindow();  
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_item_two);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		viewdate=(WheelView) window.findViewById(R.id.dilalog_item_two_date);
		viewdate.setVisibleItems(24);
		viewdate.setWheelBackground(R.drawable.wheel_bgbottom_holo);
        viewdate.setWheelForeground(R.drawable.wheel_valbottom_holo);
        viewdate.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		viewdate.setViewAdapter(new MyDialogDateAdapter(context,list));
		viewdate.setCurrentItem(0);
		viewdate.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
			    view=(WheelView) window.findViewById(R.id.dilalog_item_two_time);
				view.setVisibleItems(24);
				view.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		        view.setWheelForeground(R.drawable.wheel_valbottom_holo);
		        view.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
				view.setViewAdapter(new MyDialogAdapter(ScrollingSelectionBottomAddressDialog.this.context,
						map.get(list.get(viewdate.getCurrentItem()))));
				view.setCurrentItem(0);
			}
		});
		view=(WheelView) window.findViewById(R.id.dilalog_item_two_time);
		view.setVisibleItems(24);
		view.setWheelBackground(R.drawable.wheel_bgbottom_holo);
        view.setWheelForeground(R.drawable.wheel_valbottom_holo);
        view.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		// The initial city list belongs to index 0, matching setCurrentItem(0) on the province
		// wheel.
		view.setViewAdapter(new MyDialogAdapter(this.context, map.get(list.get(0))));
		view.setCurrentItem(0);
		Button ok=(Button) window.findViewById(R.id.dilalog_item_two_ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The province comes from the left wheel's index, and the city from the right
				// wheel's index within that province's list; the dialog is dismissed after the
				// callback returns.
				timelistener.onclick(list.get(viewdate.getCurrentItem()),
						map.get(list.get(viewdate.getCurrentItem())).get(view.getCurrentItem()));
				dialogbottom.dismiss();
			}
		});
		Button cancle=(Button) window.findViewById(R.id.dilalog_item_two_cancle);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogbottom.dismiss();
			}
		});
	}
	
	public void setCurrentTime(String time){
	}
	
	/**
	 * 自定适配器
	 */
	public class MyDialogAdapter extends AbstractWheelTextAdapter{
		/**
		 * This field hides the outer list; the empty list is replaced in the constructor by the
		 * caller's list, which count and texts read directly.
		 */
		List<String> list=new ArrayList<String>();
		protected MyDialogAdapter(Context context,List<String> list) {
			super(context, R.layout.times_item_holo, 0);
			setItemTextResource(R.id.time);
			this.list=list;
		}
		
		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}
		@Override
		public int getItemsCount() {
			return list.size();
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index);
		}
	}
	
	/**
	 * Used for province names. It receives the outer list object itself, so its count follows
	 * later clears and refills of that list.
	 */
	public class MyDialogDateAdapter extends AbstractWheelTextAdapter{
		List<String> list=new ArrayList<String>();
		protected MyDialogDateAdapter(Context context,List<String> list) {
			super(context, R.layout.times_item_holo, 0);
			setItemTextResource(R.id.time);
			this.list=list;
		}
		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}
		@Override
		public int getItemsCount() {
			return list.size();
		}
		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index);
		}
	}
}
