/*
 * Shows a bottom-anchored dialog with three linked wheels for picking a year, a month and a day,
 * and reports the chosen strings through OnDateClickListener when OK is pressed. getData builds a
 * nested list of every year from 2010 through next year. Each year holds twelve months with their
 * day strings. getData also sets the starting positions from today, or from the strings given to
 * the constructor. showDialog then sets up the layout and calls initYear, which chains into
 * initMonth and then initDay. Finishing a scroll on the year wheel reruns initMonth, and on the
 * month wheel reruns initDay, so the inner wheels get adapters for the outer selection. Every
 * adapter reads the shared yearList, so getData must run before any wheel is built.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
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
 * 滚轮的底部弹出框
 * 
 */
public class ScrollingSelectionBottomDateSelecteDiadlog {
	private Context context;
	private AlertDialog dialog;
	private Window window;
	private WheelView viewYear;
	private WheelView viewMonth;
	private WheelView viewDay;
	/**
	 * The month wheel that already has the scroll listener, so repeated initMonth calls attach it
	 * only once per wheel instance.
	 */
	private WheelView listenedMonth;
	/**
	 * dayIndex and monthIndex hold 1-based day and month numbers and are turned into positions
	 * when applied; yearIndex is already a position in yearList, counted from 2010.
	 */
	private int dayIndex;
	private int monthIndex;
	private int yearIndex;
	/**
	 * One map per year: "year" holds the year string and "month" a list of twelve maps, each with
	 * a two-digit "month" string and a "day" list of two-digit day strings.
	 */
	private List<Map<String, Object>> yearList;

	/**
	 * Optional starting date from the four-argument constructor; getData uses them instead of
	 * today only if all three are non-null.
	 */
	private String year;
	private String month;
	private String day;
	private OnDateClickListener listener;

	public interface OnDateClickListener {
		void onclick(String year, String month, String day);
	}

	public ScrollingSelectionBottomDateSelecteDiadlog(Context context) {
		this.context = context;
	}

	/**
	 * 传入年月日
	 * 
	 * @param context
	 * @param year
	 * @param month
	 * @param day
	 */
	public ScrollingSelectionBottomDateSelecteDiadlog(Context context, String year, String month, String day) {
		this.context = context;
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * set dialog style
	 */
	public void showDialog() {
		// The data must exist before initYear, since every adapter and the starting positions come
		// from it.
		getData();
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_bottom);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Builds all three wheels in order, because initYear ends by calling initMonth, which ends
		// by calling initDay.
		initYear();
		Button btnOk = (Button) window.findViewById(R.id.dialog_bottom_ok);
		btnOk.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Walks yearList with the wheels' current positions: the year map, then its
					// month map at the month position, then that month's day list at the day
					// position, turning each value into a string.
					listener.onclick( yearList.get(viewYear.getCurrentItem()).get("year")+"", 
							((List<Map<String, Object>>)yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("month")+""
							, ((List<String>)((List<Map<String, Object>>)yearList.get(viewYear.getCurrentItem()).get("month"))
									.get(viewMonth.getCurrentItem()).get("day")).get(viewDay.getCurrentItem())+""
							);
				}
				// The dialog closes whether or not a listener was set.
				dialog.dismiss();
			}
		});

		Button btnCancle = (Button) window.findViewById(R.id.dialog_bottom_cancle);
		btnCancle.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * 初始化年份
	 */
	public void initYear() {
		viewYear = (WheelView) window.findViewById(R.id.date);

		viewYear.setVisibleItems(24);

		viewYear.setWheelBackground(R.drawable.wheel_bgbottom_holo);

		viewYear.setWheelForeground(R.drawable.wheel_valbottom_holo);

		viewYear.setShadowColor(0XffffffFF, 0x88FFFFFF, 0x00FFFFFF);
		viewYear.setViewAdapter(new YearAdapter(context));
		// With no constructor date this selects the current year, since yearIndex is the current
		// year minus 2010 and the list starts at 2010.
		viewYear.setCurrentItem(yearIndex);
		// When the year wheel stops, the month wheel gets a new adapter for the chosen year and is
		// reset to the starting month, which in turn resets the day wheel.
		viewYear.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				initMonth();
			}
		});
		initMonth();
	}

	/**
	 * 初始化月份
	 */
	public void initMonth() {
		viewMonth = (WheelView) window.findViewById(R.id.hour);

		viewMonth.setVisibleItems(24);

		viewMonth.setWheelBackground(R.drawable.wheel_bgbottom_holo);

		viewMonth.setWheelForeground(R.drawable.wheel_valbottom_holo);

		viewMonth.setShadowColor(0XffffffFF, 0x88FFFFFF, 0x00FFFFFF);
		// The adapter gets the twelve-month list of whichever year is selected now.
		viewMonth.setViewAdapter(new MonthAdapter(context, (List<Map<String, Object>>) yearList.get(viewYear.getCurrentItem()).get("month")));
		// monthIndex is a 1-based month, so month 3 selects position 2; every year holds all
		// twelve months, so this lands on the same month in any chosen year.
		viewMonth.setCurrentItem(monthIndex-1);// 数据的下标
		// initMonth runs again after each year scroll but finds the same view, so without this
		// check each run would add another listener and one month scroll would rebuild the day
		// wheel several times.
		if (listenedMonth != viewMonth) {
		listenedMonth = viewMonth;
		viewMonth.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				initDay();
			}
		});
		}
		initDay();
	}

	/**
	 * 初始化日期
	 */
	public void initDay() {
		viewDay = (WheelView) window.findViewById(R.id.minute);

		viewDay.setVisibleItems(12);

		viewDay.setWheelBackground(R.drawable.wheel_bgbottom_holo);

		viewDay.setWheelForeground(R.drawable.wheel_valbottom_holo);

		viewDay.setShadowColor(0XffffffFF, 0x88FFFFFF, 0x00FFFFFF);

		// Day strings come from the month selected on the month wheel, within the year selected on
		// the year wheel.
		DayAdapter dayAdapter = new DayAdapter(context, (List<String>)((List<Map<String, Object>>) yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem()).get("day"));
		viewDay.setViewAdapter(dayAdapter);
		// dayIndex is a 1-based day, clamped to the month length before 1 is taken off: a starting
		// day of 31 in a 29-day February gives min(31, 29) - 1 = 28, which is the last entry "29".
		viewDay.setCurrentItem(Math.min(dayIndex, dayAdapter.getItemsCount())-1);
	}

	/**
	 * 点击确定按钮回调函数
	 * 
	 * @param listener
	 */
	public void setOnlcikok(OnDateClickListener listener) {
		// The OK handler reads this field at click time, so it may be set before or after
		// showDialog.
		this.listener = listener;
	}

	/**
	 * 获取数据，从2010年到明年年底
	 */
	public void getData() {
		Calendar calendar = Calendar.getInstance();
		yearList = new ArrayList<Map<String,Object>>();
		int yearCurrent = calendar.get(Calendar.YEAR);	
		int monthCurrent = calendar.get(Calendar.MONTH) + 1;
		int dayCurrent = calendar.get(Calendar.DAY_OF_MONTH);	
		yearIndex = yearCurrent - 2010;
		monthIndex = monthCurrent;
		dayIndex = dayCurrent;
		// A constructor date replaces today only when all three strings are set, and each must
		// parse as an integer or parseInt throws NumberFormatException; a year five past 2010
		// gives yearIndex 5.
		if (this.year != null && this.month != null && this.day != null) {
			yearIndex = Integer.parseInt(this.year) - 2010;
			monthIndex = Integer.parseInt(this.month);
			dayIndex = Integer.parseInt(this.day);
		}
		int month = 1;
		int maxDay = 31;
		// Runs from 2010 up to and including next year, so the year wheel has yearCurrent - 2010 +
		// 2 entries.
		for (int year = 2010; year < yearCurrent + 2; year++) {
			if (year == yearCurrent) {
				month = monthCurrent;
			}else {
				month = 1;
			}
			List<Map<String, Object>> monthList = new ArrayList<Map<String,Object>>();
			for (int i = 1; i < 13; i++) {
				// Sets the month length; only February depends on the year.
				switch (i) {
				case 1:
					maxDay = 31;
					break;
				case 2:
					if (isLeapYear(year)) {
						maxDay = 29;
					}else {maxDay = 28;}
					break;
				case 3:
					maxDay = 31;
					break;
				case 4:
					maxDay = 30;
					break;
				case 5:
					maxDay = 31;
					break;
				case 6:
					maxDay = 30;
					break;
				case 7:
					maxDay = 31;
					break;
				case 8:
					maxDay = 31;
					break;
				case 9:
					maxDay = 30;
					break;
				case 10:
					maxDay = 31;
					break;
				case 11:
					maxDay = 30;
					break;
				case 12:
					maxDay = 31;
					break;
				default:
					break;
				}
				List<String> dayList = new ArrayList<String>();
				// Days 1 to maxDay with single digits padded, so a 30-day month yields "01" to
				// "30".
				for (int j = 1; j < maxDay+1; j++) {
					if (j < 10) {
						dayList.add("0"+j);
					}else {
						dayList.add(""+j);
					}
				}
				Map<String, Object> dayListMap = new HashMap<String, Object>();
				// Month keys are padded the same way, "01" to "12".
				if (i < 10) {
					dayListMap.put("month", "0"+i);
				}else {
					dayListMap.put("month", ""+i);
				}
				dayListMap.put("day", dayList);
				monthList.add(dayListMap);
			}
			Map<String, Object> monthListMap = new HashMap<String, Object>();
			monthListMap.put("year", year+"");
			monthListMap.put("month", monthList);
			yearList.add(monthListMap);
		}
	}

	/**
	 * Gregorian rule: a year divisible by 400 is leap (2000); otherwise it is leap if divisible by
	 * 4 but not by 100 (2012 yes, 1900 no).
	 */
	public static boolean isLeapYear(int year) {
		boolean isLeapYear;
		if (year % 400 != 0) {
			if (year % 4 == 0) {
				if (year % 100 == 0) {
					isLeapYear = false;
				} else {
					isLeapYear = true;
				}
			} else {
				isLeapYear = false;
			}
		} else {
			isLeapYear = true;
		}
		return isLeapYear;
	}

	/**
	 * 年字段
	 * 
	 */
	public class YearAdapter extends AbstractWheelTextAdapter {

		/**
		 * Reads the outer yearList directly, so the year wheel shows the list built by the latest
		 * getData.
		 */
		protected YearAdapter(Context context) {
			super(context, R.layout.times_item_holo, 0);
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

	/**
	 * 月份字段
	 * 
	 */
	public class MonthAdapter extends AbstractWheelTextAdapter {
		/**
		 * Holds the month maps of one year, passed in by initMonth; the empty list here is
		 * replaced in the constructor.
		 */
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();

		protected MonthAdapter(Context context, List<Map<String, Object>> list) {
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
			// Shows the padded month string, such as "03".
			return list.get(index).get("month")+"";
		}
	}

	/**
	 * 日期字段
	 * 
	 */
	public class DayAdapter extends AbstractWheelTextAdapter {
		/**
		 * Holds the day strings of one month, already padded by getData.
		 */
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
}
