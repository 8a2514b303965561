/*
 * Full-screen popup that shows the alert_dialog layout's two buttons over a dark, translucent
 * background. Both buttons report to the listener passed in, so that listener has to tell them
 * apart by view id, btn_actor or btn_professional.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.midalin.vbn.R;

public class BlackPopupWindow extends PopupWindow {
	
	private Button btn_findactor;
	private Button btn_findprofe;
	private View mView;
	private View.OnClickListener mClickListener;
	
	
	public BlackPopupWindow(Context context,View.OnClickListener clickListener){
	mView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_dialog, null);
	btn_findactor = (Button) mView.findViewById(R.id.btn_actor);
	btn_findprofe = (Button) mView.findViewById(R.id.btn_professional);
	mClickListener = clickListener;
	btn_findactor.setOnClickListener(mClickListener);
	btn_findprofe.setOnClickListener(mClickListener);
		// 设置视图
		this.setContentView(mView);
		// 设置窗口的大小
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 获取焦点
		this.setFocusable(true);
		// 设置背景颜色
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 0xB0000000 is black with alpha 0xB0 (176 of 255), about 69% opaque.
		this.setBackgroundDrawable(dw);
	}
}
