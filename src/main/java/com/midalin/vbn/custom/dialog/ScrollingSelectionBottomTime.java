/*
 * Shows a bottom dialog with four wheels for picking a year-month, a day, an hour and a minute,
 * and passes the chosen strings to OnTimeClickListener when OK is pressed. showDialog first fills
 * three lists. dateList holds the months from the current one through December of next year, each
 * with its remaining days; hourList holds "01" to "24" and minuteList holds "0" to "59". initDate
 * builds the date wheel and then the day, hour and minute wheels. Finishing a scroll on the date
 * wheel rebuilds only the day wheel, for the chosen month. Hour and minute start 21 minutes ahead
 * of now.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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

public class ScrollingSelectionBottomTime {
	private Context context;
	private AlertDialog dialog;
	private Window window;
	private WheelView viewDate;
	private WheelView viewDay;
	private WheelView viewHour;
	private WheelView viewMinute;
	private int yearIndex;
	private int monthIndex;
	private int dayIndex;
	/**
	 * Positions in hourList and minuteList, set by getData to the current time plus 21 minutes.
	 */
	private int hourIndex;
	private int minuteIndex;
	/**
	 * One map per month: "date" is an unpadded year-month string and "day" is its list of day
	 * strings, which starts at today for the current month.
	 */
	private List<Map<String, Object>> dateList;
	private List<String> hourList;
	private List<String> minuteList;

	private String year;
	private String month;
	private String day;
	private OnTimeClickListener listener;

	public interface OnTimeClickListener {
		void onTime(String date, String day, String hour, String minute);
	}

	public ScrollingSelectionBottomTime(Context context) {
		this.context = context;
	}

	/**
	 * set dialog style
	 */
	public void showDialog() {
		// All three lists must exist before initDate, since the adapters and the OK handler read
		// them.
		getData();
		getMinuteData();
		getHourList();
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_item_four);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		initDate();
		Button btnOk = (Button) window.findViewById(R.id.dialog_bottom_ok);
		btnOk.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Sends the selected date string, that month's selected day string, and the
					// hour and minute strings at the wheels' positions.
					listener.onTime(dateList.get(viewDate.getCurrentItem()).get("date") + "",
							((List<String>) dateList.get(viewDate.getCurrentItem()).get("day")).get(viewDay.getCurrentItem()) + "", hourList.get(viewHour.getCurrentItem()), minuteList.get(viewMinute.getCurrentItem()));
				}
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
	 * 初始化年月
	 */
	public void initDate() {
		viewDate = (WheelView) window.findViewById(R.id.date);

		viewDate.setVisibleItems(24);

		viewDate.setWheelBackground(R.drawable.wheel_bgbottom_holo);

		viewDate.setWheelForeground(R.drawable.wheel_valbottom_holo);

		viewDate.setShadowColor(0XffffffFF, 0x88FFFFFF, 0x00FFFFFF);
		viewDate.setViewAdapter(new DateAdapter(context));
		// Position 0 is the current month, the first entry of dateList.
		viewDate.setCurrentItem(0);
		viewDate.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Gives the day wheel a new adapter for the chosen month and puts it back at
				// position 0.
				initDay();

			}
		});
		initDay();
		initHour();
		initMinute();
	}

	/**
	 * 初始化日
	 */
	public void initDay() {
		viewDay = (WheelView) window.findViewById(R.id.day);

		viewDay.setVisibleItems(24);

		viewDay.setWheelBackground(R.drawable.wheel_bgbottom_holo);

		viewDay.setWheelForeground(R.drawable.wheel_valbottom_holo);

		viewDay.setShadowColor(0XffffffFF, 0x88FFFFFF, 0x00FFFFFF);
		viewDay.setViewAdapter(new DefaultAdapter(context, (List<String>) dateList.get(viewDate.getCurrentItem()).get("day")));
		// For the current month position 0 is today; for any later month it is the 1st.
		viewDay.setCurrentItem(dayIndex);
	}

	public void initHour() {
		viewHour = (WheelView) window.findViewById(R.id.hour);
		viewHour.setVisibleItems(24);
		viewHour.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewHour.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewHour.setShadowColor(0XffffffFF, 0x88FFFFFF, 0x00FFFFFF);
		viewHour.setViewAdapter(new DefaultAdapter(context, hourList));
		// hourList begins at "01", so position n shows hour n + 1.
		viewHour.setCurrentItem(hourIndex);
	}

	public void initMinute() {
		viewMinute = (WheelView) window.findViewById(R.id.minute);
		viewMinute.setVisibleItems(24);
		viewMinute.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewMinute.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewMinute.setShadowColor(0XffffffFF, 0x88FFFFFF, 0x00FFFFFF);
		viewMinute.setViewAdapter(new DefaultAdapter(context, minuteList));
		viewMinute.setCurrentItem(minuteIndex);
	}

	/**
	 * 获取数据，从今天到明年年底
	 */
	public void getData() {
		Calendar calendar = Calendar.getInstance();
		dateList = new ArrayList<Map<String, Object>>();
		int yearCurrent = calendar.get(Calendar.YEAR);
		int monthCurrent = calendar.get(Calendar.MONTH) + 1;
		int dayCurrent = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.HOUR is the 12-hour field, 0 to 11, so the AM_PM step below adds 12 in the
		// afternoon.
		int hourCurrent = calendar.get(Calendar.HOUR);
		Log.e("hourCurrent", "hourCurrent：" + hourCurrent);
		int minuteCurrent = calendar.get(Calendar.MINUTE);

		yearIndex = yearCurrent - 2010;
		monthIndex = monthCurrent;
		// The current month's day list begins at today, so today sits at position 0.
		dayIndex = 0;
		// Position is hour - 1 because hourList starts at "01"; the minute and PM steps below
		// adjust it.
		hourIndex = hourCurrent-1;
		minuteIndex = minuteCurrent;
		// 默认选中21分钟之后的时间
		if (minuteCurrent >= 40) {
			// At 10:45 the hour position becomes 10 ("11") and the minute becomes 45 - 40 + 1 = 6,
			// which is 11:06; at 10:15 the hour position stays 9 ("10") and the minute becomes 36.
			hourIndex++;
			minuteIndex = minuteCurrent - 40 + 1;
		}else{
			minuteIndex = minuteCurrent+21;
		}
		int apm = calendar.get(Calendar.AM_PM);
		Log.e("apm", "apm：" + apm);
		// At 3:15 PM the hour field is 3, giving position 2 + 12 = 14, the entry "15".
		if (apm == 1) {
			hourIndex += 12;
		}
		// Midnight hour before minute 40 falls below the first entry; it is shown as "24".
		if (hourIndex < 0) {
			hourIndex = 23;
		}
		int month = 1;
		int day = 1;
		int maxDay = 31;
		// Covers the current year from the current month onward, then all twelve months of next
		// year; with a current month of 11 that is 2 + 12 = 14 entries.
		for (int year = yearCurrent; year < yearCurrent + 2; year++) {
			if (year == yearCurrent) {
				month = monthCurrent;
			} else {
				month = 1;
			}
			for (int i = month; i < 13; i++) {
				switch (i) {
				case 1:
					maxDay = 31;
					break;
				case 2:
					if (isLeapYear(year)) {
						maxDay = 29;
					} else {
						maxDay = 28;
					}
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
				// Only the first entry starts at today; every other month starts at the 1st.
				if (year == yearCurrent && i == month) {
					day = dayCurrent;
				} else {
					day = 1;
				}
				List<String> dayList = new ArrayList<String>();
				// Days are unpadded, so a list starting on the 28th of a 30-day month holds "28",
				// "29" and "30".
				for (int j = day; j < maxDay + 1; j++) {
					dayList.add(j+"");
				}
				Map<String, Object> dayListMap = new HashMap<String, Object>();
				// The month number is not padded either, so month 3 gives a string ending in "-3".
				dayListMap.put("date", year + "-" + i);
				dayListMap.put("day", dayList);
				dateList.add(dayListMap);
			}
		}
	}

	/**
	 * Sixty unpadded entries, so each position equals its minute.
	 */
	public void getMinuteData() {
		minuteList = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			minuteList.add(i+"");
		}
	}

	/**
	 * Hours run 1 to 24 with single digits padded; there is no "00", and midnight shows as "24".
	 */
	public void getHourList() {
		hourList = new ArrayList<String>();
		for (int i = 1; i < 25; i++) {
			if (i < 10) {
				hourList.add("0"+i);
			}else {
				hourList.add(""+i);
			}
		}
	}

	/**
	 * Same Gregorian rule as the date dialog: divisible by 400 is leap; otherwise leap if
	 * divisible by 4 but not by 100.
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
	 * 点击确定按钮回调函数
	 * 
	 * @param listener
	 */
	public void setOnTimeClickListener(OnTimeClickListener listener) {
		// The OK handler reads this field at click time, so it may be set after showDialog.
		this.listener = listener;
	}

	/**
	 * String-list adapter shared by the day, hour and minute wheels; it keeps the caller's list
	 * itself rather than a copy.
	 */
	public class DefaultAdapter extends AbstractWheelTextAdapter {
		List<String> list = new ArrayList<String>();

		protected DefaultAdapter(Context context, List<String> list) {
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
	 * Reads dateList directly and shows each entry's "date" string.
	 */
	public class DateAdapter extends AbstractWheelTextAdapter {

		protected DateAdapter(Context context) {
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
			return dateList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return dateList.get(index).get("date") + "";
		}
	}
}
