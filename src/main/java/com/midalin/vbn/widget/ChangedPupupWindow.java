/*
 * Popup holding the alert layout's two-choice radio group, with a width chosen by the caller and a
 * height that fits the content. The boolean picks the starting choice: true checks the first
 * button and false checks the second. Later changes go to the listener passed in, and callers can
 * reach the group through the public radioGroup and mView fields.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.midalin.vbn.R;

public class ChangedPupupWindow extends PopupWindow {
	public View mView;
	private Context mContext;
	private LayoutInflater inflater;
	private int mWidth;
	public LinearLayout lv_alert;
	public RadioGroup radioGroup;
	private RadioButton rbtn1;
	private RadioButton rbtn2;
	boolean mCheck;
	RadioGroup.OnCheckedChangeListener mCheckedid;
	public ChangedPupupWindow(Context context, int width,boolean check, RadioGroup.OnCheckedChangeListener checkedid) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		mWidth = width;
		mCheck = check;
		initView();
		// Attached after initView has set the starting checks, so that setup doesn't fire the
		// listener; it must also follow initView because initView assigns radioGroup.
		radioGroup.setOnCheckedChangeListener(checkedid);
		initData();
		initLisner();
	}

	private void initLisner() {
		
	}

	private void initView() {
		mView = inflater.inflate(R.layout.alert, null);
		radioGroup = (RadioGroup) mView.findViewById(R.id.radioGroup);
		rbtn1 = (RadioButton) mView.findViewById(R.id.radioGroup2Button0);
		rbtn2 = (RadioButton) mView.findViewById(R.id.radioGroup2Button1);
		rbtn1.setChecked(mCheck);
		rbtn2.setChecked(!mCheck);
	}
	private void initData() {
		// 设置视图
		setContentView(mView);
		// 设置窗口的大小
		setWidth(mWidth);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 获取焦点
		setFocusable(true);
		setOutsideTouchable(true);
		// 设置背景颜色
		ColorDrawable colorDrawable = new ColorDrawable(0xffffff);
		// Alpha zero makes the background transparent; outside touches are enabled just above.
		setBackgroundDrawable(colorDrawable);

	}

}
