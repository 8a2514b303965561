/*
 * ScrollView that watches for a finger lift while it is scrolled exactly to the bottom. At that
 * point it shows a short toast and asks the registered listener to load more. The listener is
 * optional and is set after construction.
 */
package com.midalin.vbn.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

public class WaterfallScrollView extends ScrollView{

	public WaterfallScrollView(Context context) {
		super(context);
	}
	
	public WaterfallScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * This replaces any earlier listener, and passing null stops the loadMore calls.
	 */
	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}
	
	/**
	 * This stays null until setOnScrollListener is called, and while it is null the bottom check
	 * only shows the toast.
	 */
	private OnScrollListener listener ;
	
	public interface OnScrollListener {
		public void loadMore() ; 
		public void onRefresh();
	}
	
	@SuppressLint({ "ClickableViewAccessibility", "ClickableViewAccessibility" })
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first child's measured height is taken as the full scrollable content height.
		View contentView = getChildAt(0);
		// Exact match: bottom is 2000 = 1200 scrolled + 800 visible. Only the touch-up event at the
		// bottom shows the toast and calls loadMore.
		if (ev.getAction() == MotionEvent.ACTION_UP
				&& contentView.getMeasuredHeight() == getScrollY() + getHeight()) {
			Toast.makeText(getContext(), "到底了！", Toast.LENGTH_SHORT).show();
			if (listener != null) {
				listener.loadMore() ;
			}
		}

		// The event is always handed on to ScrollView afterwards, so normal scrolling and flinging
		// go on whether or not loadMore ran.
		return super.onTouchEvent(ev);
	}

	
}
