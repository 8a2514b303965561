/*
 * Full-screen filter panel with seven selectable rows and a confirm and a clear button; each row
 * shows its current value in a text view. Row clicks and confirm clicks go to the listener passed
 * in by the caller. The clear button is handled here and sets all seven values to "不限". The seven
 * text views are public static so that SelectPopuWinII can write a chosen option into them.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;

/**
 * 筛选条件弹出窗口
 */
public class SelectPopupWindow extends PopupWindow
{
	
	private LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7;
	
	/**
	 * Shared by every instance and reassigned in initView on each construction, so writers such as
	 * SelectPopuWinII reach the views of the most recently built window.
	 */
	public static TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7;
	
	private Button btnEnter,btnNull;
	
	private View mView ;
	
	private Context mContext;
	
	/**
	 * One listener serves all seven rows and the confirm button, so it has to tell them apart by
	 * the clicked View.
	 */
	private OnClickListener mClickListener;
	
	public SelectPopupWindow(Context context , OnClickListener clickListener)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.popu_select, null);
		mContext = context;
		mClickListener = clickListener;
		this.setContentView(mView);
		//设置大小
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		//设置可以获取集点
		this.setFocusable(true);
		//设置可以动画
		this.setAnimationStyle(R.style.mypopwindow_anim_style1);
		//设置背景颜色
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		// Opaque white, unlike the transparent background of the option popup.
		this.setBackgroundDrawable(dw);
		
		initView();
		
		// Runs after initView because it attaches listeners to the views found there.
		initListener();
		
	}

	private void initView() 
	{
		ll1 = (LinearLayout) mView.findViewById(R.id.ll1);
		ll2 = (LinearLayout) mView.findViewById(R.id.ll2);
		ll3 = (LinearLayout) mView.findViewById(R.id.ll3);
		ll4 = (LinearLayout) mView.findViewById(R.id.ll4);
		ll5 = (LinearLayout) mView.findViewById(R.id.ll5);
		ll6 = (LinearLayout) mView.findViewById(R.id.ll6);
		ll7 = (LinearLayout) mView.findViewById(R.id.ll7);
		
		tv1 = (TextView) mView.findViewById(R.id.tv1);
		tv2 = (TextView) mView.findViewById(R.id.tv2);
		tv3 = (TextView) mView.findViewById(R.id.tv3);
		tv4 = (TextView) mView.findViewById(R.id.tv4);
		tv5 = (TextView) mView.findViewById(R.id.tv5);
		tv6 = (TextView) mView.findViewById(R.id.tv6);
		tv7 = (TextView) mView.findViewById(R.id.tv7);

		btnNull = (Button) mView.findViewById(R.id.btn_toNull);
		btnEnter = (Button) mView.findViewById(R.id.btn_toEnter);
	}

	private void initListener() 
	{
		ll1.setOnClickListener(mClickListener);
		ll2.setOnClickListener(mClickListener);
		ll3.setOnClickListener(mClickListener);
		ll4.setOnClickListener(mClickListener);
		ll5.setOnClickListener(mClickListener);
		ll6.setOnClickListener(mClickListener);
		ll7.setOnClickListener(mClickListener);
		
		btnEnter.setOnClickListener(mClickListener);
		
		// The clear button does not reach the caller's listener and does not dismiss the window.
		btnNull.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				tv1.setText("不限");
				tv2.setText("不限");
				tv3.setText("不限");
				tv4.setText("不限");
				tv5.setText("不限");
				tv6.setText("不限");
				tv7.setText("不限");
			}
		});
		
	}
	
	
}
