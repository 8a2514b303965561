/*
 * Shows a bottom-anchored popup with one scrolling wheel of strings, taken either from a
 * string-array resource or from a caller's list, and reports the chosen entry to a listener. Each
 * constructor fills the list first and then calls initViewAndData, which inflates the layout,
 * shows the window at once, dims the host activity and wires the wheel, labels and buttons.
 * Dismissal restores the activity's full opacity. The click handlers read the listener field only
 * when clicked, so setOnItemClcik can be called after construction, when the window is already on
 * screen. The context must be an Activity, because it is cast to one for the dimming.
 */
package com.midalin.vbn.custom.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.custom.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动控件 滚动选择
 * 
 */
public class SelectOneFlagPopunWindow extends PopupWindow {

	/**
	 * Inflated layout; the wheel, labels and buttons are all looked up inside it.
	 */
	private View contentView;

	/**
	 * A null listener makes the OK and unlimited controls simply dismiss the window.
	 */
	public ScrollingSelectionItemLisener listener;

	private WheelView wheelView;
	private int currentIndex;

	private String mTitle = "", mUnit = "";

	/**
	 * Sentinel value for arryId; any other value is passed to getStringArray as a resource id.
	 */
	private static final int NO_ARRAYID = -10000;
	/**
	 * Read by both the adapter and the OK handler, so they always see the same entries; the list
	 * constructors replace this default with the caller's own instance.
	 */
	private List<String> list = new ArrayList<String>();

	/**
	 * 
	 * @param context
	 * @param top
	 * @param title
	 *            弹出的标题
	 * @param arryId
	 *            数组的id 用于显示控件上数字
	 * @param isShowUnlimited
	 *            是否显示不限
	 */
	public SelectOneFlagPopunWindow(final Context context, View top,
			final String title, final int arryId,
			final boolean isShowUnlimited) {
		// The sentinel -10000 means no string array resource, and this constructor then leaves the
		// list empty.
		if (arryId != NO_ARRAYID) {
			initTagList(context, arryId);
		}
		initViewAndData(context, top, title, null, isShowUnlimited);
	}

	/**
	 * 
	 * @param context
	 * @param top
	 * @param title
	 *            弹出的标题
	 * @param unit
	 *            单位(如果为null 则不显示)
	 * @param arryId
	 *            数组的id 用于显示控件上数字
	 * @param isShowUnlimited
	 *            是否显示不限
	 */
	public SelectOneFlagPopunWindow(final Context context, View top,
			final String title, String unit, final int arryId,
			final boolean isShowUnlimited) {
		// Same sentinel check as the resource constructor without a unit; only the unit label
		// differs.
		if (arryId != NO_ARRAYID) {
			initTagList(context, arryId);
		}
		initViewAndData(context, top, title, unit, isShowUnlimited);
	}

	/**
	 * 
	 * @param context
	 * @param view
	 * @param title
	 * @param unit
	 * @param list
	 *            要显示数据
	 * @param isShowUnLimited
	 */
	public SelectOneFlagPopunWindow(Context context, View view, String title,
			String unit, List<String> list, boolean isShowUnLimited) {
		// The caller's list is stored as given, so the wheel shows that same instance.
		this.list = list;
		initViewAndData(context, view, title, unit, isShowUnLimited);
	}

	/**
	 * 
	 * @param context
	 * @param view
	 * @param title
	 * @param list
	 *            要显示数据
	 * @param isShowUnLimited
	 */
	public SelectOneFlagPopunWindow(Context context, View view, String title,
			List<String> list, boolean isShowUnLimited) {
		this.list = list;
		initViewAndData(context, view, title, null, isShowUnLimited);
	}

	/**
	 * Builds a fresh list in resource order; an empty array gives a wheel with no rows.
	 */
	private void initTagList(Context context, int arryId) {
		list = new ArrayList<String>();
		String str[] = context.getResources().getStringArray(arryId);
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
	}

	private void initViewAndData(final Context context, View top,
			final String title, final String unit,
			final boolean isShowUnlimited) {
		mTitle = title;
		mUnit = unit;

		// 加载popupWindow的布局文件
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the window's own width and height settings below decide its
		// size.
		contentView = inflater.inflate(R.layout.dialog_wheelview_one, null);
		// 设置PopupWindow的View
		this.setContentView(contentView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置PopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置PopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The window is visible from here on; the touch flags set after it are applied by the
		// update() call further down.
		this.showAtLocation(top, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		// Dims the host to 0.8 while the popup shows; the cast fails if the context is not an
		// Activity.
		backgroundAlpha((Activity) context, 0.8f);
		// Runs on every dismissal path (OK, cancel, unlimited or outside touch), so the dimming is
		// always undone.
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha((Activity) context, 1f);
			}

		});

		this.update();

		wheelView = (WheelView) contentView
				.findViewById(R.id.wheelview_one_one);
		wheelView.setVisibleItems(24);
		wheelView.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		wheelView.setWheelForeground(R.drawable.wheel_valbottom_holo);
		wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheelView.setViewAdapter(new MyAdapter(context, list));
		// Starting at index 0 means pressing OK without scrolling reports the first entry.
		wheelView.setCurrentItem(0);

		TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		tv_title.setText(mTitle);

		TextView tv_unit = (TextView) contentView.findViewById(R.id.tv_unit);
		// A unit that ToolsUtils.isEmpty rejects hides the label; the constructors without a unit
		// pass null here.
		if (!ToolsUtils.isEmpty(unit)) {
			tv_unit.setVisibility(View.VISIBLE);
			tv_unit.setText(unit);
		} else {
			tv_unit.setVisibility(View.GONE);
		}

		Button dialog_bottom_ok = (Button) contentView
				.findViewById(R.id.bt_wheelview_one_ok);
		dialog_bottom_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					// Index and text come from the same current item, e.g. item 2 reports (2,
					// list.get(2)).
					listener.onclick(wheelView.getCurrentItem(),
							list.get(wheelView.getCurrentItem()));
				}
				// Dismissing after the callback triggers the dismiss listener, which restores the
				// alpha.
				dismiss();
			}
		});

		Button button = (Button) contentView
				.findViewById(R.id.bt_wheelview_one_cancle);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		TextView tv_unlimited = (TextView) contentView
				.findViewById(R.id.tv_unlimited);
		// Only visibility depends on the flag; the click listener below is attached either way.
		if (isShowUnlimited) {
			tv_unlimited.setVisibility(View.VISIBLE);
		} else {
			tv_unlimited.setVisibility(View.GONE);
		}
		tv_unlimited.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					// Index 0 is also the first real entry's index, so only the text tells this
					// choice apart.
					listener.onclick(0, "不限");
				}
				dismiss();
			}
		});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public static void backgroundAlpha(Activity context, float bgAlpha) {
		// Read-modify-write of the window attributes; only alpha changes, other attributes are
		// written back as read.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().setAttributes(lp);
	}

	public void setOnItemClcik(ScrollingSelectionItemLisener listener) {
		this.listener = listener;
	}

	/**
	 * Wheel adapter that inflates times_item_holo for each row and puts the entry's text into its
	 * R.id.time view.
	 */
	public class MyAdapter extends AbstractWheelTextAdapter {
		List<String> list = new ArrayList<String>();

		// Constructor
		protected MyAdapter(Context context, List<String> list) {
			super(context, R.layout.times_item_holo, 0);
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
			// The wheel's row count follows the shared list's size.
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index);
		}
	}
}
