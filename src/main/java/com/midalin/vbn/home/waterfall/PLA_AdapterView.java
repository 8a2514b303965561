/*
 * Base view group for the waterfall list. Subclasses own the adapter through the two abstract
 * accessors. A single stored listener receives item clicks, which reach it only when a subclass
 * calls performItemClick.
 */
package com.midalin.vbn.home.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 瀑布流列表的基类：持有适配器，点击一项时回调OnItemClickListener。
 *
 * @param <T> 适配器类型
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ViewGroup {

	/**
	 * Only one listener is kept: setting another replaces it, and setting null turns clicks off,
	 * so performItemClick returns false.
	 */
	private OnItemClickListener mOnItemClickListener;

	/**
	 * 列表项点击的回调
	 */
	public interface OnItemClickListener {
		/**
		 * @param parent   被点击的列表
		 * @param view     被点击的项
		 * @param position 项的位置
		 * @param id       项的id
		 */
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * 回调点击监听
	 *
	 * @return 有监听时为true
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			// The click sound plays before the listener runs, and neither happens when no listener
			// is set.
			playSoundEffect(android.view.SoundEffectConstants.CLICK);
			mOnItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}
}
