/*
 * Shows a date picker at the bottom of the screen with three linked wheels for year, month and
 * day, and reports the choice as zero-padded strings. getData builds a nested table: a list of
 * year maps, each holding the year string under "year" and a list of month maps under "month".
 * Each month map holds a two-digit month under "month" and its two-digit day strings under "day".
 * showDialog calls getData, shows the window and then runs initYear, initMonth and initDay in that
 * order, because each wheel's adapter is taken from the row currently chosen on the wheel before
 * it. When the month wheel stops scrolling, the day wheel is given that month's day list; the
 * listener gets the chosen strings on OK, three nulls on the any-time control, and nothing on
 * cancel.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.wheel.widget.OnWheelScrollListener;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.custom.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDateDiadlog {
	
	private Context context;
	private AlertDialog dialog;
	private WheelView viewYear, viewMonth, viewDay;
	private Window window;
	/**
	 * Starting positions of the three wheels, filled in by getData from today's date.
	 */
	private int yearIndex, monthIndex, dayIndex;
	private String year, month, day;
	private OnDateClickListener listener;
	/**
	 * Nested year, month and day table that the wheels, the adapters and the OK handler all read.
	 * It stays null until getData runs.
	 */
	private List<Map<String, Object>> yearList;
	private String mTitle = "";
	
	
	public SelectDateDiadlog(Context context) {
		this.context = context;
	}	
	public SelectDateDiadlog(Context context, String year, String month,
			String day) {
		this.context = context;
		this.year = year;
		this.month = month;
		this.day = day;
	}
	
	public void showDialog(String title) {
		mTitle = title;
		// The table has to exist before the wheels are set up below. It is rebuilt on every call,
		// so the wheels reopen on today's date each time.
		getData();
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// Clearing these flags lets the dialog window take focus and work with the input method,
		// and the soft input mode asks for the keyboard to be shown with it.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_select_date);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		//设置窗口弹出动画
		window.setWindowAnimations(R.style.AnimBottom);
		
		// Sets up the year wheel, which in turn sets up the month wheel and then the day wheel.
		initYear();
		
		TextView textView = (TextView) window.findViewById(R.id.dialogTitle);
		textView.setText(mTitle);
		
		Button dialog_bottom_ok = (Button) window.findViewById(R.id.dialog_bottom_ok);
		dialog_bottom_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					// Each value is looked up by the wheels' current positions: first the year
					// map, then that year's month list, then that month's day list. The same lists
					// back the adapters, so the indices match the rows shown.
					listener.onclick(
							yearList.get(viewYear.getCurrentItem()).get("year")+"", 
							((List<Map<String,Object>>)yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("month")+"", 
							((List<String>)((List<Map<String,Object>>)yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("day")).get(viewDay.getCurrentItem())+"");
				}
				dialog.dismiss();
			}
		});
		TextView tv_anyTime = (TextView) window.findViewById(R.id.tv_anyTime);
		tv_anyTime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					// Choosing any time reports null for all three parts, so listeners have to
					// handle a missing date.
					listener.onclick(null, null, null);
				}
				dialog.dismiss();
			}
		});
		Button button = (Button) window.findViewById(R.id.dialog_bottom_cancle);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	
	public void initYear() {
		viewYear = (WheelView) window.findViewById(R.id.date);
		viewYear.setVisibleItems(24);
		viewYear.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewYear.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewYear.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
		viewYear.setViewAdapter(new YearAdapter(context));
		// Index 0 is the current year, because getData starts the table there.
		viewYear.setCurrentItem(yearIndex);
		viewYear.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
				
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				
			}
		});

		// The month wheel's adapter depends on viewYear's current item, so it can only be built
		// once the year wheel is set up.
		initMonth();
	}
	
	public void initMonth() {
		viewMonth = (WheelView) window.findViewById(R.id.hour);
		viewMonth.setVisibleItems(24);
		viewMonth.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewMonth.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewMonth.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
		// The month list comes from the selected year. Every year in the table holds the same
		// twelve months, so a month position means the same month in any year.
		viewMonth.setViewAdapter(new MonthAdapter(context, (List<Map<String, Object>>) yearList.get(viewYear
				.getCurrentItem()).get("month")));
		viewMonth.setCurrentItem(monthIndex);
		viewMonth.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Once the month wheel stops, the day wheel gets that month's day list, so the day
				// count follows the month, for example 28 or 29 entries for February depending on
				// the year.
				List<String> days = (List<String>) ((List<Map<String, Object>>)yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("day");
				viewDay.setViewAdapter(new DayAdapter(context, days));
				// If the old day does not exist in the new month, the selection moves to the last
				// day. With day 31 (index 30) selected and a 30-day month chosen, 30 is not below
				// 30, so the wheel moves to index 29, which is day "30".
				if (viewDay.getCurrentItem() >= days.size()) {
					viewDay.setCurrentItem(days.size() - 1);
				}
			}
		});
		initDay();
	}
	
	public void initDay() {
		viewDay = (WheelView) window.findViewById(R.id.minute);
		viewDay.setVisibleItems(24);
		viewDay.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewDay.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewDay.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
		viewDay.setViewAdapter(new DayAdapter(context, (List<String>) ((List<Map<String, Object>>)yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("day")));
		// dayIndex is today's day minus one. That position exists in the list shown, because the
		// wheels open on the current year and month.
		viewDay.setCurrentItem(dayIndex);
	}
	
	
	public void setOnClickOK(OnDateClickListener listener) {
		this.listener = listener;
	}
	
	public class MonthAdapter extends AbstractWheelTextAdapter {
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();

		protected MonthAdapter(Context context, List<Map<String,Object>> list) {
			super(context, R.layout.times_item_holo, 0);
			setItemTextResource(R.id.time);
			this.list = list;
		}

		
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}
		
		@Override
		public int getItemsCount() {
			return list.size();
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			// Concatenating with an empty string turns the stored value into text, and a missing
			// key shows as "null" instead of throwing.
			return ""+list.get(index).get("month");
		}
	}
	
	public class DayAdapter extends AbstractWheelTextAdapter {
		List<String> list = new ArrayList<String>();

		protected DayAdapter(Context context, List<String> list) {
			super(context, R.layout.times_item_holo, 0);
			setItemTextResource(R.id.time);
			this.list = list;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			
			return view;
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
	 * Has no list of its own. It reads the enclosing yearList on each call, so it reflects
	 * whatever table getData built last.
	 */
	public class YearAdapter extends AbstractWheelTextAdapter {
		// Constructor
		protected YearAdapter(Context context) {
			super(context,R.layout.times_item_holo, 0);
			setItemTextResource(R.id.time);
		}
		
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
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
	
	
	public interface OnDateClickListener {
		void onclick(String year, String month, String day);
	}
	
	
	public void getData() {
		Calendar calendar = Calendar.getInstance();
		int i_year, i_month, i_day, day_all = 31, month_all;
		yearList = new ArrayList<Map<String,Object>>();
		int yearCurrent = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding one gives the 1 to 12 values used for indices
		// and labels.
		int monthCurrent = calendar.get(Calendar.MONTH)+1;
		int dayCurrent = calendar.get(Calendar.DATE);
		// Year rows begin at the current year, so its position is 0. Month and day positions are
		// the 1-based values minus one: month 3 and day 15 give indices 2 and 14.
		yearIndex = 0;
		monthIndex = monthCurrent-1;
		dayIndex = dayCurrent-1;
		// Builds thirty years, the current year and the twenty-nine after it, so no earlier year
		// can be chosen.
		for (i_year = yearCurrent; i_year < yearCurrent+30; i_year++) {
			if (i_year == yearCurrent) {
				month_all = monthCurrent;
			} else {
				month_all = 1;
			}
			List<Map<String,Object>> monthList = new ArrayList<Map<String,Object>>();
			// Every year gets all twelve months, each with its own day list.
			for (i_month = 1; i_month < 13; i_month++) {
				
				switch (i_month) {
				case 1:
					day_all = 31;
					break;
				case 2:
					// February's length depends on the year being built, so leap years get 29 day
					// entries and other years 28.
					if (isLeapYear(i_year)) {
						day_all = 29;
					} else {
						day_all = 28;
					}
					break;
				case 3:
					day_all = 31;
					break;
				case 4:
					day_all = 30;
					break;
				case 5:
					day_all = 31;
					break;
				case 6:
					day_all = 30;
					break;
				case 7:
					day_all = 31;
					break;
				case 8:
					day_all = 31;
					break;
				case 9:
					day_all = 30;
					break;
				case 10:
					day_all = 31;
					break;
				case 11:
					day_all = 30;
					break;
				case 12:
					day_all = 31;
					break;
				default:
					break;
				}
				List<String> dayList = new ArrayList<String>();
				// Days run from 1 to day_all inclusive and are padded to two digits, so 5 becomes
				// "05", the same padding used for the month labels.
				for (i_day = 1; i_day < day_all+1; i_day++) {
					if (i_day < 10) {
						dayList.add("0" + i_day);
					} else {
						dayList.add(i_day + "");
					}
				}
				HashMap<String, Object> monthMap = new HashMap<String, Object>();
				if (i_month < 10) {
					monthMap.put("month", "0" + i_month);
				} else {
					monthMap.put("month", i_month + "");
				}
				
				monthMap.put("day", dayList);
				
				monthList.add(monthMap);
			}
			
			HashMap<String, Object> yearMap = new HashMap<String, Object>();
			yearMap.put("year", i_year + "");
			yearMap.put("month", monthList);
			
			yearList.add(yearMap);
		}
	}
	
	
	public static boolean isLeapYear(int year) {
		// Century years are leap years only when divisible by 400, and other years when divisible
		// by 4. 1900 gives false, 2000 gives true and 2004 gives true.
		if (year % 100 == 0 ? year % 400 == 0 : year % 4 == 0) {
			return true;
		} else {
			return false;
		}
	}
}
