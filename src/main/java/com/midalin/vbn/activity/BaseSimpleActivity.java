/*
 * Abstract base that adds a configurable title bar and a three-step init template. Every
 * setHeaderIm overload fills in defaults and passes them down to the ten-argument version. The
 * defaults are the return_main drawable for the left view, empty strings, and no right images.
 * That version looks up the header views, sets text and drawables, and wires clicks on the left
 * and right views to leftOnClick and rightOnClick. Subclasses supply refeshUI, addListener and
 * initData and run them through initOnCreate.
 */
package com.midalin.vbn.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;

public abstract class BaseSimpleActivity extends BaseActivity {
	public String TAG;
	protected TextView tv_title;
	protected TextView tv_right;
    protected TextView tv_left;
    protected TextView tv_right_two;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Uses the runtime class, so each subclass gets its own simple name, e.g.
    	// "ClassedDetailActivity".
    	TAG = getClass().getSimpleName();
    }

    @Override
    protected void onStart() {
    	super.onStart();
    }
	
	/**
	 * Runs the three abstract hooks in a fixed order: UI first, then listeners, then data.
	 * onCreate does not call this, so a subclass calls it itself once its layout is set.
	 */
	protected void initOnCreate() {
		refeshUI();
		addListener();
		initData();
	}

	public void setHeaderIm(Context context ,String title) {
		setHeaderIm(context, true, R.drawable.btn_return_main, title);
	}
	
	
	public void setHeaderIm(Context context, String left ,String title) {
		setHeaderIm(context, left ,true, R.drawable.btn_return_main, title, "", false,0, false,0);
	}
		
	public void setHeaderIm(Context context, String left ,int leftImgId, String title) {
		setHeaderIm(context, left ,true, leftImgId, title, "", false,0, false,0);
	}

	public void setHeaderIm(Context context, String left, String title, String right) {
		setHeaderIm(context, left, true, R.drawable.btn_return_main, title, right, false,0, false,0);
	}
	
	/**
	 * Goes through the six-argument overload with the right image off.
	 */
	public void setHeaderIm(Context context, boolean isLeftShowImg, int leftImgId, String title) {
		setHeaderIm(context, isLeftShowImg, leftImgId, title, false, 0);
	}
	
	/**
	 * Uses the default return_main drawable for the left image.
	 */
	public void setHeaderIm(Context context, boolean isLeftShowImg, String title, boolean isRightShowImg, int rightImgId) {
		setHeaderIm(context, isLeftShowImg, R.drawable.btn_return_main, title, isRightShowImg, rightImgId);
	}
		
	public void setHeaderIm(Context context, boolean isLeftShowImg, int leftImgId, String title, boolean isRightShowImg, int rightImgId) {
		
		setHeaderIm(context, "", isLeftShowImg, leftImgId, title, "", isRightShowImg, rightImgId, false, 0);
	}

	/**
	 * Looks the views up again in the given context, overwriting the injected fields. The context
	 * is cast to Activity, so it must be one. A null or empty string leaves that view's text
	 * unchanged, because TextUtils.isEmpty covers both cases.
	 */
	public void setHeaderIm(Context context, String left, boolean isLeftShowImg, int leftImgId, String title, String right,boolean isRightShowImgone, int rightImgIdone, boolean isRightShowImgTwo, int rightImgIdTwo) {
		
		tv_global_left = (TextView) ((Activity) context).findViewById(R.id.tv_global_left);
		tv_global_title = (TextView)((Activity) context).findViewById(R.id.tv_global_title);
		tv_global_right = (TextView) ((Activity) context).findViewById(R.id.tv_global_right);
		tv_right_two = (TextView) ((Activity) context).findViewById(R.id.tv_global_title_rightTwo);
		
		if(!TextUtils.isEmpty(title)){
			tv_global_title.setText(title);
		}
		if(!TextUtils.isEmpty(left)){
			tv_global_left.setText(left);
		}
		if(!TextUtils.isEmpty(right)){
			tv_global_right.setText(right);
		}
		
		// The three main views are made visible whatever the flags say; only the second right view
		// depends on a flag.
		tv_global_left.setVisibility(View.VISIBLE);
		tv_global_title.setVisibility(View.VISIBLE);
		tv_global_right.setVisibility(View.VISIBLE);
		
		// The second right view is only shown or hidden here; it gets no drawable or listener.
		if (isRightShowImgTwo) {
			tv_right_two.setVisibility(View.VISIBLE);
		} else {
			tv_right_two.setVisibility(View.GONE);
		}

		if (isRightShowImgone) {
			// setCompoundDrawables draws using the drawable's own bounds, so bounds are set first.
			// For example, an image with minimum size 40 by 40 gets bounds 0,0,40,40. The image is
			// placed in the start slot, before the text.
			Drawable drawable = context.getResources().getDrawable(rightImgIdone);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_global_right.setCompoundDrawables(drawable, null, null, null);
		}
		if (isLeftShowImg) {
			
			Drawable drawable = context.getResources().getDrawable(leftImgId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_global_left.setCompoundDrawables(drawable, null, null, null);
		}
		
		// Clicks go through overridable methods, so subclasses change the behaviour without
		// rebinding listeners.
		tv_global_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leftOnClick();
			}
		});
		
		tv_global_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rightOnClick(v);
			}
		});
	}

	/**
	 * Does nothing by default; subclasses override it to handle taps on the right header view.
	 */
	protected void rightOnClick(View view) {
		
	}

	/**
	 * overridePendingTransition must come right after finish for the exit animation to apply to
	 * this close.
	 */
	protected void leftOnClick() {
		finish();
		overridePendingTransition(R.anim.activity_left_exit, R.anim.activity_left_exit_hide);
	}
	
	
	/**
	  * 功能：更新UI
	  */
	protected abstract void refeshUI();
	
	
	/**
	  * 功能：添加监听事件
	  */
	protected abstract void addListener();
	
	
	/**
	  * 功能：初始化数据
	  */
	protected abstract void initData();
	
	
	
}
