/*
 * Shows a popup at the bottom of the screen with three linked wheels for picking a year, month and
 * day. It reports the choice as zero-padded strings through OnDateClickListener. The constructor
 * builds yearList with getData, then inflates and shows the window and wires its buttons. It then
 * calls initYear, which chains to initMonth and initDay. The month wheel shows the selected year's
 * month list and the day wheel shows the selected month's day list, so finishing a scroll on one
 * wheel rebuilds the wheels to its right.
 */
package com.midalin.vbn.custom.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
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

/**
 * The context passed in must be an Activity, because the constructor and the dismiss listener cast
 * it in order to dim and restore its window.
 */
public class SelectActionTimePop extends PopupWindow {
	private Context context;
	private View mMenuView;
	private OnDateClickListener listener;

	private Button takePhotoBtn, pickPhotoBtn, cancelBtn;
	private String year, month, day;
	private WheelView viewYear, viewMonth, viewDay;
	/**
	 * Each entry maps "year" to a String and "month" to a list of twelve maps. Each of those maps
	 * "month" to a two-digit String and "day" to a list of two-digit day Strings.
	 */
	private List<Map<String, Object>> yearList;
	private String mTitle = "";
	private boolean isShowMinute;
	/**
	 * initMonth runs again after every year scroll, so this flag keeps the month scroll listener
	 * from being registered more than once.
	 */
	private boolean monthListenerAdded;
	/**
	 * getData sets these, and each wheel is reset to its index every time it is rebuilt.
	 */
	private int yearIndex, monthIndex, dayIndex;

	/**
	 * isShowUnLimit decides whether the any-time option is shown and wired. isShowMinute decides
	 * whether the day wheel and its label are visible.
	 */
	public SelectActionTimePop(Context context, View parent, final String title,
			boolean isShowUnLimit, boolean isShowMinute) {
		super();

		this.context = context;
		this.isShowMinute = isShowMinute;
		mTitle = title;

		// This must run before the wheels are built, because their adapters and starting items
		// read yearList and the index fields.
		getData();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_select_date, null);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		// The window is shown at once. Properties set after this point are pushed to the visible
		// window by the update() call below.
		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		this.setOutsideTouchable(true);
		this.setTouchable(true);

		// This dims the host window to 80% opacity while the popup is open, and the dismiss
		// listener restores full opacity.
		backgroundAlpha((Activity) context, 0.8f);
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha((Activity) context, 1f);
			}
		});
		update();

		TextView textView = (TextView) mMenuView.findViewById(R.id.dialogTitle);
		textView.setText(mTitle);

		Button dialog_bottom_ok = (Button) mMenuView
				.findViewById(R.id.dialog_bottom_ok);
		dialog_bottom_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The year, month and day are read by walking yearList with each wheel's
					// current item. For example, with the month wheel at 4 and the day wheel at 8,
					// the listener gets that year's string, "05" and "09". The popup is dismissed
					// whether or not a listener is set.
					Map<String, Object> yearMap = yearList.get(viewYear.getCurrentItem());
					Map monthMap = (Map) ((List) yearMap.get("month"))
							.get(viewMonth.getCurrentItem());
					listener.onclick(
							yearMap.get("year") + "",
							monthMap.get("month") + "",
							((List) monthMap.get("day")).get(viewDay.getCurrentItem()) + "");
				}
				dismiss();
			}
		});
		TextView tv_anyTime = (TextView) mMenuView.findViewById(R.id.tv_anyTime);
		if (isShowUnLimit) {
			tv_anyTime.setVisibility(View.VISIBLE);

			tv_anyTime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						// Three nulls stand for "no specific date".
						listener.onclick(null, null, null);
					}
					dismiss();
				}
			});
		}else {
			tv_anyTime.setVisibility(View.GONE);
		}

		Button button = (Button) mMenuView.findViewById(R.id.dialog_bottom_cancle);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		initYear();
	}

	/**
	 * This sets the alpha of the activity's whole window, where 1 is fully opaque and lower values
	 * fade it.
	 */
	public static void backgroundAlpha(Activity context, float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().setAttributes(lp);
	}

	public void initYear() {
		viewYear = (WheelView) mMenuView.findViewById(R.id.date);
		viewYear.setVisibleItems(24);
		viewYear.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewYear.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewYear.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		YearAdapter yearAdapter = new YearAdapter(context);
		viewYear.setViewAdapter(yearAdapter);
		// The list starts one year before the current year, so index 1 is the current year.
		viewYear.setCurrentItem(yearIndex);

		// Once the year wheel stops, the month wheel is rebuilt from the new year's month list,
		// and the day wheel is rebuilt through initMonth.
		viewYear.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				initMonth();
			}
		});

		initMonth();
	}

	public void initMonth() {
		viewMonth = (WheelView) mMenuView.findViewById(R.id.hour);
		viewMonth.setVisibleItems(24);
		viewMonth.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewMonth.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewMonth.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		// The adapter wraps the selected year's own month list from yearList.
		MonthAdapter monthAdapter = new MonthAdapter(context, (List<Map<String, Object>>) yearList.get(
				viewYear.getCurrentItem()).get("month"));
		viewMonth.setViewAdapter(monthAdapter);
		// On every rebuild the month wheel jumps back to the current month instead of keeping the
		// month shown before.
		viewMonth.setCurrentItem(monthIndex);

		if (!monthListenerAdded) {
		monthListenerAdded = true;
		viewMonth.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				initDay();
			}
		});
		}

		initDay();
	}

	public void initDay() {
		// The day wheel gets an adapter and a current item even when hidden, and the OK handler
		// still reads its current item.
		viewDay = (WheelView) mMenuView.findViewById(R.id.minute);
		TextView tv_minute = (TextView) mMenuView.findViewById(R.id.tv_minute);
		if (this.isShowMinute) {
			viewDay.setVisibility(View.VISIBLE);
			tv_minute.setVisibility(View.VISIBLE);
		} else {
			viewDay.setVisibility(View.GONE);
			tv_minute.setVisibility(View.GONE);
		}
		viewDay.setVisibleItems(24);
		viewDay.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		viewDay.setWheelForeground(R.drawable.wheel_valbottom_holo);
		viewDay.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		// This resolves yearList[year]["month"][month]["day"] using the current items of the year
		// and month wheels.
		DayAdapter dayAdapter = new DayAdapter(context, (List) ((Map) ((List) yearList.get(viewYear.getCurrentItem()).get("month")).get(viewMonth.getCurrentItem())).get("day"));
		viewDay.setViewAdapter(dayAdapter);
		// The day wheel is reset to today's day-of-month index each time it is rebuilt.
		viewDay.setCurrentItem(dayIndex);
	}

	public void setOnClickOK(OnDateClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 滚动时间的点击事件
	 */
	public interface OnDateClickListener {
		void onclick(String year, String month, String day);
	}

	/**
	 * Calendar.MONTH is zero-based, so one is added to get the month number, and one is subtracted
	 * again to get the wheel index. For example, a Calendar.MONTH of 4 gives month 5 and
	 * monthIndex 4.
	 */
	public void getData(){
		Calendar calendar = Calendar.getInstance();
		yearList = new ArrayList<Map<String,Object>>();
		// Every case of the switch below reassigns this, because the month loop only covers 1 to
		// 12.
		int day_all = 31;
		int yearCurrent = calendar.get(Calendar.YEAR);
		int monthCurrent = calendar.get(Calendar.MONTH)+1;
		int dayCurrent = calendar.get(Calendar.DAY_OF_MONTH);
		
		yearIndex = 1;
		monthIndex = monthCurrent-1;
		dayIndex = dayCurrent-1;
		
		// If the current year is Y, this adds Y-1 through Y+29, which is 31 entries.
		for(int i_year = yearCurrent-1;i_year<yearCurrent+30;i_year++){
			int month_all = (i_year == yearCurrent) ? monthCurrent : 1;
			List<Map<String, Object>> monthList = new ArrayList<Map<String,Object>>();
			for(int i_month = 1;i_month<13;i_month++){
				switch (i_month) {
					case 1 :
						day_all = 31;
						break;
					case 2 :
						if (isLeapYear(i_year)) {
							day_all = 29;
						} else {
							day_all = 28;
						}
						break;
					case 3 :
						day_all = 31;
						break;
					case 4 :
						day_all = 30;
						break;
					case 5 :
						day_all = 31;
						break;
					case 6 :
						day_all = 30;
						break;
					case 7 :
						day_all = 31;
						break;
					case 8 :
						day_all = 31;
						break;
					case 9 :
						day_all = 30;
						break;
					case 10 :
						day_all = 31;
						break;
					case 11 :
						day_all = 30;
						break;
					case 12 :
						day_all = 31;
						break;
					default :
						break;
					}
				
				List<String> dayList = new ArrayList<String>();
				for(int i_day=1;i_day<day_all+1;i_day++){
					// Days below 10 get a leading zero, so 7 becomes "07" and 12 stays "12". The
					// months are padded the same way.
					if(i_day<10)
					dayList.add("0"+i_day);
					else
					dayList.add(i_day+"");
				}
				
				Map<String, Object> monthMap = new HashMap<String, Object>();
				if(i_month<10)
				monthMap.put("month", "0"+i_month);
				else
				monthMap.put("month", i_month+"");
				monthMap.put("day", dayList);
				monthList.add(monthMap);
			}
			Map<String, Object> yearMap = new HashMap<String, Object>();
			yearMap.put("year", i_year+"");
			yearMap.put("month", monthList);
			yearList.add(yearMap);
		}
	}

	/**
	 * This applies the Gregorian rule. 1900 is not a multiple of 400 but is a multiple of both 4
	 * and 100, so it gives false. A year divisible by 4 but not by 100 gives true, and so does any
	 * multiple of 400.
	 */
	public static boolean isLeapYear(int year) {
		boolean isLeapYear = true;
		if (year % 400 != 0) {
			if (year % 4 == 0) {
				if (year % 100 == 0)
					isLeapYear = false;
			} else {
				isLeapYear = false;
			}
		}
		return isLeapYear;
	}
	
	/**
	 * Adapter for years
	 */
	public class YearAdapter extends AbstractWheelTextAdapter {

		/**
		 * Each item is inflated from times_item_holo, and its text is put in the child with id
		 * time.
		 */
		protected YearAdapter(Context context) {
			super(context, R.layout.times_item_holo, NO_RESOURCE);
			setItemTextResource(R.id.time);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			// This reads the outer yearList directly, so the count is the number of years getData
			// built.
			return yearList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return yearList.get(index).get("year")+"";
		}
	}
	
	/**
	 * Adapter for months
	 */
	public class MonthAdapter extends AbstractWheelTextAdapter {
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		/**
		 * The month list is the selected year's list from yearList, and getItemText shows each
		 * entry's "month" string.
		 */
		protected MonthAdapter(Context context, List<Map<String, Object>> list) {
			super(context, R.layout.times_item_holo, NO_RESOURCE);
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
			return list.get(index).get("month")+"";
		}
	}

	/**
	 * Adapter for days
	 */
	public class DayAdapter extends AbstractWheelTextAdapter {
		List<String> list = new ArrayList<String>();
		/**
		 * The list holds ready-made two-digit day strings, so each one is shown as is.
		 */
		protected DayAdapter(Context context, List<String> list) {
			super(context, R.layout.times_item_holo, NO_RESOURCE);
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
