/*
 * Popup for picking a date, and optionally a time, which it formats as text for a callback. It
 * extends BasePopupWindow, keeping its full width, focus and transparent background, but fits its
 * height to the content. The date picker starts at today. Confirm builds the string, dismisses the
 * window and then passes the string to OnConfirmListener; cancel or an outside touch only
 * dismisses.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.midalin.vbn.R;

import java.util.Calendar;

public class DatePopwin extends BasePopupWindow implements View.OnClickListener {
	private View mView;
	private Context mContext;

	// widget
	private TextView title;
	private DatePicker mDatePicker;
	private TimePicker mTimePicker;

	/**
	 * When true, the time picker is shown and the time is added to the result; the date picker is
	 * used either way.
	 */
	private boolean isShowDatePicker = true;

	// 确定事件监听器
	private OnConfirmListener mConfirmListener;

	/**
	 * Keeps the default of true, so both date and time are picked.
	 */
	public DatePopwin(Context context, OnConfirmListener onConfirmListener) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.popwin_date, null);
		mConfirmListener = onConfirmListener;
		setAtrributes();
		initView(context);
	}

	public DatePopwin(Context context, OnConfirmListener onConfirmListener, boolean showDatePicker) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.popwin_date, null);
		
		//设置title
		title = (TextView) mView.findViewById(R.id.tv_titlex);
		title.setText("请选择时间1");
		mView = LayoutInflater.from(context).inflate(R.layout.popwin_date, null);
		
		mConfirmListener = onConfirmListener;
		// false skips the time picker setup, so only the date goes into the result.
		isShowDatePicker = showDatePicker;
		setAtrributes();
		initView(context);
	}

	private void setAtrributes() {
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void initView(Context context) {
		mDatePicker = (DatePicker) mView.findViewById(R.id.dp_birth);
		if (isShowDatePicker) {
			mTimePicker = (TimePicker) mView.findViewById(R.id.tp_birth);
			// In 24-hour mode, getCurrentHour gives 0 to 23 straight into the result.
			mTimePicker.setIs24HourView(true);
			mTimePicker.setVisibility(View.VISIBLE);
		}
		TextView tv_confirm = (TextView) mView.findViewById(R.id.tv_confirm);
		TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
		tv_confirm.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		// Starts on today using Calendar's zero-based month, which DatePicker also uses; no change
		// listener is set because the values are read on confirm.
		mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				null);
		mDatePicker.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					v.setFocusable(true);
					v.setFocusableInTouchMode(true);
				}
			}
		});
		mDatePicker.setClickable(false);

		mView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;
				// ACTION_OUTSIDE arrives for touches outside the window; the listener dismisses
				// and returns true to mark the touch handled.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					DatePopwin.this.dismiss();
					result = true;
				}

				return result;
			}
		});
		this.setContentView(mView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;
		case R.id.tv_confirm:
			getTimeStr();
			break;
		}

	}

	/**
	 * 获取日期时间
	 */
	private void getTimeStr() {
		int year = mDatePicker.getYear();
		// DatePicker months run from 0 to 11, so 1 is added.
		int month = mDatePicker.getMonth() + 1;
		int day = mDatePicker.getDayOfMonth();
		String date2 = "";
		// There is no zero padding: month index 0 and day 5 give "-1-5", and hour 9 with minute 7
		// gives "9:7".
		String date1 = year + "-" + month + "-" + day;
		if (isShowDatePicker && mTimePicker != null) {
			date2 = date2 + mTimePicker.getCurrentHour() + ":" + mTimePicker.getCurrentMinute();
		}
		// Without the time part, the string ends with a trailing space after the date.
		String timeStr = date1 + " " + date2;
		// Dismissed before the callback, so the listener runs with the window already closed.
		dismiss();
		mConfirmListener.setTimeStr(timeStr);
	}

	/**
	 * 返回时间监听器
	 * 
	 */
	public interface OnConfirmListener {
		/**
		 * Receives "year-month-day hour:minute", or the date followed by a space when no time is
		 * picked.
		 */
		void setTimeStr(String time);
	}

}
