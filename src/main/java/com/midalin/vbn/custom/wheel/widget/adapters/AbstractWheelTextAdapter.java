/*
 * Builds text item views for a wheel. getItem inflates itemResourceId when no recycled view is
 * passed. It then finds the TextView whose id is itemTextResourceId, or uses the root view when
 * that id is NO_RESOURCE, and fills it with the subclass's getItemText. Subclasses supply only the
 * count and the text.
 */
package com.midalin.vbn.custom.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字项的滚轮适配器。每一项由 itemResource 布局生成，其中 id 为 itemTextResource 的TextView
 * （NO_RESOURCE 时为项的根view本身）显示 getItemText(index)。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** 没有资源 */
	protected static final int NO_RESOURCE = 0;

	protected Context context;
	protected LayoutInflater inflater;

	protected int itemResourceId;
	protected int itemTextResourceId;

	/**
	 * @param itemResource 项的布局
	 * @param itemTextResource 布局中显示文字的TextView的id，或 NO_RESOURCE
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置项布局中显示文字的TextView的id
	 */
	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/**
	 * 第index项的文字
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range positions get null; WheelView puts an empty view in that slot.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			// Passing the parent with attach false lets the layout's params be read without adding
			// the view; the caller adds it.
			convertView = inflater.inflate(itemResourceId, parent, false);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			CharSequence text = getItemText(index);
			// Null text is shown as empty, clearing any text left in a reused view.
			textView.setText(text == null ? "" : text);
		}
		return convertView;
	}

	private TextView getTextView(View view, int textResource) {
		if (textResource == NO_RESOURCE) {
			// With no id given, only a root that is itself a TextView gets text; otherwise the
			// view is returned unchanged.
			return view instanceof TextView ? (TextView) view : null;
		}
		View textView = view.findViewById(textResource);
		return textView instanceof TextView ? (TextView) textView : null;
	}
}
