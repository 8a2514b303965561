/*
 * Shows a full-screen drop-down popup holding a DatePicker below an anchor view, through one
 * shared instance. showPupupWindow stores the Activity, anchor and callback, builds a fresh
 * fade-in animation, and configures a window when none exists for that Activity. It then fades in
 * the content and anchors the window under the view.
 */
package com.midalin.vbn.custom.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.midalin.vbn.R;
import com.midalin.vbn.modle.HandlePopListInterface;

public class Menu_Popwindow_DatePicker {

	private View mView;// 绑定到该view的横下方

	private AlphaAnimation animation;

	private Activity mContext;

	private View showPupWindow = null;

	// 子列表
	private ListView childListView = null;

	public PopupWindow mPopupWindow = null;
	
	private DatePicker datePicker;
	
	private HandlePopListInterface handlePopListInterface;
	
	private String mCurrentAreaName;
	
	private String mCurrentAreaCode;
	
	
	private static Menu_Popwindow_DatePicker instance;

	public static Menu_Popwindow_DatePicker getInstance() {
		if (instance == null) {
			synchronized (Menu_Popwindow_DatePicker.class) {
				if (instance == null) {
					instance = new Menu_Popwindow_DatePicker();
				}
			}
		}
		return instance;
	}
	/**
	 * 日期选择对话框
	 * @param context
	 * @param v
	 * @param handlePopListInterface
	 */
	public void showPupupWindow(Activity context, View v,
			final HandlePopListInterface handlePopListInterface) {

		// mContext and mView must be set before setPopAnimation and initPopuWindow run, because
		// both read them; a null v fails when its screen location is read.
		mContext = context;
		mView = v;
		this.handlePopListInterface = handlePopListInterface;

		setPopAnimation();

		// The popup is built for the current Activity. The dismiss listener here clears mPopupWindow, so
		// a later call builds a new window and view.
		if (null == mPopupWindow || mPopupWindow.getContentView().getContext() != context) {

			showPupWindow = LayoutInflater.from(mContext).inflate(
					R.layout.pop_filter_datepicker, null);

			initPopuWindow(showPupWindow);

			// 日历控件
			datePicker = (DatePicker) showPupWindow.findViewById(R.id.datePicker);
			

		}

		showPupWindow.setAnimation(animation);
		showPupWindow.startAnimation(animation);
		showPupWindow.setFocusable(true);

		mPopupWindow.showAsDropDown(mView, 0, 0);

		// The listener is set again on every show, replacing any earlier one on the same window.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow = null;
				showPupWindow = null;
				datePicker = null;
				mView = null;
			}
		});

		
	}

	/**
	 * 设置添加屏幕的背景透明度渐变动画
	 */
	private void setPopAnimation() {
		int[] location = new int[2];

		mView.getLocationOnScreen(location);

		animation = new AlphaAnimation(0F, 1F);
		// The content fades from fully transparent to opaque over 300 milliseconds; a new
		// animation object is made on every show.
		animation.setDuration(300);

		
	}



	public void initPopuWindow(View view) {
		// The window fills the parent in both dimensions, and the last argument makes it
		// focusable, so it takes focus while shown.
		mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(
				R.color.half_translucent));
		// ColorDrawable alpha runs from 0 to 255, so 8 leaves the background color almost fully
		// transparent.
		dw.setAlpha(8);
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.update();
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);

		view.setFocusableInTouchMode(true);
	}

	
	/**
	 * Sets the Activity window's alpha, where 1 is opaque and 0 fully transparent; it needs
	 * mContext from an earlier show.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().setAttributes(lp);
	}




	
}
