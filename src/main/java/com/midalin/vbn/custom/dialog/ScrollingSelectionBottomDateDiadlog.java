/*
 * Shows a bottom-anchored date picker with linked year, month and day wheels, and reports the
 * chosen date as strings through OnDateClickListener. showDialog first calls getData to build
 * yearList: the years from 1940 to the current year, each with its months, and each month with its
 * day strings. initYear fills the year wheel and calls initMonth, which calls initDay. Scroll
 * listeners repeat this chain, so a finished year scroll rebuilds months and days, and a finished
 * month scroll rebuilds days. OK reads all three wheel positions back out of yearList.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期选择，底部弹出
 */
public class ScrollingSelectionBottomDateDiadlog {
	private AlertDialog dialog;
	private Window window;
	private WheelView viewYear;
	private WheelView viewMonth;
	private WheelView viewDay;
	/**
	 * The month wheel that already carries a scroll listener, checked in initMonth so the listener
	 * is attached once.
	 */
	private WheelView listenedMonth;
	private Context context;
	private String year;
	private String month;//月
	private String day;//日
	/**
	 * Each element maps "year" to a string and "month" to a list of maps, each holding a "month"
	 * string and a "day" list of strings. Wheel indices index straight into these lists.
	 */
	private List<Map<String, Object>> yearList;//年月天
	private OnDateClickListener listener;
	/**
	 * 构造方法
	 * @param context
	 */
	public ScrollingSelectionBottomDateDiadlog(Context context){
		this.context=context;
	}
	/**
	 * @param context
	 * @param year 年
	 * @param month
	 * @param day
	 */
	public ScrollingSelectionBottomDateDiadlog(Context context,String year,String month,String day){
		this.context=context;
		this.year=year;
		this.month=month;
		this.day=day;
	}
	/**
	 * 展示dialog
	 */
	public void showDialog(){
		// Must run before the wheels are set up, since every adapter and the OK handler read
		// yearList.
		getData();
		dialog=new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); 
		window=dialog.getWindow();  
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_bottom);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		initYear();
		Button ok=(Button) window.findViewById(R.id.dialog_bottom_ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					// The year index selects an entry in yearList, the month index selects within
					// that year's month list, and the day index selects within that month's day
					// list. The +"" turns the stored objects into strings. With no listener set,
					// the dialog still closes.
					listener.onclick(yearList.get(viewYear.getCurrentItem()).get("year")+"",
							((List<Map<String, Object>>) yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("month")+"",
							((List<String>) ((List<Map<String, Object>>) yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("day")).get(viewDay.getCurrentItem())+"");
				}
				dialog.dismiss();
			}
		});
		Button cancle=(Button) window.findViewById(R.id.dialog_bottom_cancle);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}
	/**初始化year
	 */
	public void initYear(){
		viewYear=(WheelView) window.findViewById(R.id.date);
		viewYear.setVisibleItems(24);
		viewYear.setWheelBackground(R.drawable.wheel_bgbottom_holo);
        viewYear.setWheelForeground(R.drawable.wheel_valbottom_holo);
        viewYear.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		viewYear.setViewAdapter(new YearAdapter(context));
		// Index 40, counted from the 1940 entry, selects 1980.
		viewYear.setCurrentItem(40);
		viewYear.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Rebuilding months resets both the month and day wheels to their first entries,
				// so their positions stay within the newly chosen year.
				initMonth();
			}
		});
		initMonth();
	}
	/**
	 * 初始化month
	 * 
	 */
	public void initMonth(){
		viewMonth=(WheelView) window.findViewById(R.id.hour);
		viewMonth.setVisibleItems(24);
		viewMonth.setWheelBackground(R.drawable.wheel_bgbottom_holo);
        viewMonth.setWheelForeground(R.drawable.wheel_valbottom_holo);
        viewMonth.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		// For the current year this list stops at the current month, so its size can be below
		// twelve.
		viewMonth.setViewAdapter(new MonthAdapter(context, (List<Map<String, Object>>) yearList.get(viewYear.getCurrentItem()).get("month")));
		viewMonth.setCurrentItem(0);
		// initMonth runs again after every year scroll, and findViewById returns the same wheel.
		// Without this check each run would attach one more listener, and one month scroll would
		// rebuild the days several times.
		if (listenedMonth != viewMonth) {
		listenedMonth = viewMonth;
		viewMonth.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				initDay();
			}
		});
		}
		initDay();
	}
	/**
	 * 初始化天
	 */
	public void initDay(){
		viewDay=(WheelView) window.findViewById(R.id.minute);
		viewDay.setVisibleItems(12);
		viewDay.setWheelBackground(R.drawable.wheel_bgbottom_holo);
        viewDay.setWheelForeground(R.drawable.wheel_valbottom_holo);
        viewDay.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		// Resetting to index 0 keeps the day valid. Moving from day 31 of January to February with
		// 28 entries would otherwise leave index 30 out of range.
		viewDay.setViewAdapter(new DayAdapter(context,(List<String>) ((List<Map<String, Object>>) yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("day")));
		viewDay.setCurrentItem(0);
	}
	/**
	 * 确定框监听
	 * @param listener
	 */
	public void setOnlcikok(OnDateClickListener listener){
		this.listener=listener;
	}
	
	/**
	 * 日历回调接口
	 */
	public interface OnDateClickListener{
		public void onclick(String year,String month,String day);
	}
	/**
	 * 获取日期全部数据
	 */
	public void getData(){
		// Rebuilds yearList from scratch from the device's current date on each call. For the
		// current year loopmonth is month+1, so months run from 1 to the current month: in March
		// (month 3) it adds months 1, 2 and 3, while earlier years get all twelve.
		Calendar calendar=Calendar.getInstance();
		yearList=new ArrayList<Map<String,Object>>();
		int year=calendar.get(Calendar.YEAR);
		int month=calendar.get(Calendar.MONTH)+1;//月份0-11
		int day=calendar.get(Calendar.DAY_OF_MONTH);
		for (int i = 1940; i < year+1; i++) {
			int loopmonth=13;
			if(i==year){
				loopmonth=month+1;
			}
			List<Map<String,Object>> month_list=new ArrayList<Map<String,Object>>();//月份列表
			for (int j = 1; j < loopmonth; j++) {
				// The default 31 is overwritten by every case, since j only takes the values 1 to
				// 12. February asks isLeapYear: 1940 gives 29 days, 1941 gives 28.
				int loopday=31;
				switch (j) {
				case 1:
					loopday=31;
					break;
				case 2:
					if(isLeapYear(i)){//闰年
						loopday=29;
					}else{
						loopday=28;
					}
					break;
				case 3:
					loopday=31;
					break;
				case 4:
					loopday=30;
					break;
				case 5:
					loopday=31;
					break;
				case 6:
					loopday=30;
					break;
				case 7:
					loopday=31;
					break;
				case 8:
					loopday=31;
					break;
				case 9:
					loopday=30;
					break;
				case 10:
					loopday=31;
					break;
				case 11:
					loopday=30;
					break;
				case 12:
					loopday=31;
					break;
				}
				List<String> day_list=new ArrayList<String>();
				// Days are stored as the strings "1" up to loopday, so April yields 30 entries.
				for (int k = 1; k < loopday+1; k++) {
					day_list.add(k+"");
				}
				Map<String,Object> month_map=new HashMap<String,Object>();
				month_map.put("month", j+"");
				month_map.put("day", day_list);
				month_list.add(month_map);
			}
			Map<String, Object> year_map=new HashMap<String, Object>();
			year_map.put("year", i+"");
			year_map.put("month", month_list);
			yearList.add(year_map);
		}
		
	}
	/**
	 * 判断是否是闰年
	 * @param year
	 * @return
	 */
	public static boolean isLeapYear(int year){
		// Applies the Gregorian rule. Years divisible by 400 are leap (2000); otherwise years
		// divisible by 4 but not by 100 are leap (2024); 1900 and 2023 are not. The initial true
		// is overwritten on every path.
		boolean d = true;
		if (year % 400 == 0) {
			d = true;
		} else {
			if (year % 4 == 0) {
				if (year % 100 == 0) {
					d = false;
				} else {
					d = true;
				}
			} else {
				d = false;
			}
		}
		return d;
	}
	/**
	 * 自定适配器
	 */
	public class YearAdapter extends AbstractWheelTextAdapter{
		/**
		 * Reads the outer yearList on every call, so it reflects the list built by the latest
		 * getData.
		 */
		protected YearAdapter(Context context) {
			super(context, R.layout.times_item_holo, 0);
			setItemTextResource(R.id.time);
		}
		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}
		@Override
		public int getItemsCount() {
		    return yearList.size();
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			return yearList.get(index).get("year")+"";
		}
	}
	/**
	 * 自定适配器
	 */
	public class MonthAdapter extends AbstractWheelTextAdapter{
		List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
		/**
		 * Shows the "month" string of each map in one year's month list; the empty initial list is
		 * replaced by the caller's list.
		 */
		protected MonthAdapter(Context context,List<Map<String, Object>> list) {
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
			return list.get(index).get("month")+"";
		}
	}
	/**
	 * 自定适配器
	 */
	public class DayAdapter extends AbstractWheelTextAdapter{
		List<String> list=new ArrayList<String>();
		/**
		 * Holds one month's day strings, taken from that month's "day" entry.
		 */
		protected DayAdapter(Context context, List<String> list) {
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
