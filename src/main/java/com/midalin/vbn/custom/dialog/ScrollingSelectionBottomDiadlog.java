/*
 * Shows a dialog at the bottom of the screen with one scrolling wheel and passes the chosen row to
 * a registered listener. With the Activity-only constructor, showDialog first builds the rows as
 * every year from 1900 to the current year and opens the wheel on the current year. With the
 * title-and-list constructor, the caller's list is shown as given and the wheel opens on its first
 * row. showDialog then lays out the window and wires the OK and cancel buttons. The listener field
 * is read only when OK is pressed, so it can be set before or after showDialog.
 */
package com.midalin.vbn.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.custom.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScrollingSelectionBottomDiadlog {
	private Activity context;
	private WheelView wheelView;
	/**
	 * Row the wheel opens on. getData sets it to the current year's position; it stays 0 when the
	 * caller supplies the list.
	 */
	private int yearIndex;
	private List<String> list;
	private Window window;
	private Dialog dialog_one;
	public ScrollingSelectionItemLisener listener;
	private String mTitle = "请选择参演年份";
	
	public ScrollingSelectionBottomDiadlog(Activity context) {
		this.context = context;
	}

	/** 选项由调用方给出（标题title，选项list），不再生成年份 */
	private boolean fixedList;

	public ScrollingSelectionBottomDiadlog(Activity context, String title, List<String> list) {
		this.context = context;
		this.mTitle = title;
		this.list = list;
		this.fixedList = true;
	}
	
	public void getData() {
		Calendar calendar = Calendar.getInstance();
		int i_year;
		list = new ArrayList<String>();
		int yearCurrent = calendar.get(Calendar.YEAR);
		// Years start at 1900, so the current year's row is its offset from 1900, which is also
		// the last row the loop below adds.
		yearIndex = yearCurrent - 1900;
		for (i_year = 1900; i_year <= yearCurrent; i_year++) {
			list.add(String.valueOf(i_year));
		}
	}
	
	
	public void showDialog() {
		// Only the Activity-only constructor leaves fixedList false, so year rows are generated
		// only then and a caller's list is never replaced.
		if (!fixedList) getData();
		
		dialog_one = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
		// The window content is replaced only after show() has built the default AlertDialog
		// content, so the custom layout, bottom gravity and full width set below are what stay
		// visible.
		dialog_one.show();
		dialog_one.setCancelable(true);
		Window window = dialog_one.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_wheelview_one);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置窗口弹出动画
		window.setWindowAnimations(R.style.AnimBottom);
		
		wheelView = (WheelView) window.findViewById(R.id.wheelview_one_one);		
		wheelView.setVisibleItems(24);
		wheelView.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		wheelView.setWheelForeground(R.drawable.wheel_valbottom_holo);
		wheelView.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
		// The adapter reads wheelView to enlarge the selected row, so the field has to be assigned
		// before the adapter is set.
		wheelView.setViewAdapter(new MyDialogAdapter(context, list));
		wheelView.setCurrentItem(yearIndex);
		
		TextView title = (TextView) window.findViewById(R.id.dialogTitle);
		title.setText(mTitle);
		
		Button dialog_bottom_ok = (Button) window.findViewById(R.id.bt_wheelview_one_ok);
		dialog_bottom_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					// The text is taken from the same list object the adapter displays, so the
					// index and the text refer to the same row.
					listener.onclick(wheelView.getCurrentItem(), list.get(wheelView.getCurrentItem()));
				}
				dialog_one.dismiss();
			}
		});
		Button button = (Button) window.findViewById(R.id.bt_wheelview_one_cancle);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog_one.dismiss();
			}
		});
	}
	
	public void setOnItemClcik(ScrollingSelectionItemLisener lisener) {
		this.listener = lisener;
	}

	/**
	 * Wraps the second listener type in a ScrollingSelectionItemLisener, so the OK handler deals
	 * with a single listener field; a later call to either overload replaces the earlier listener.
	 */
	public void setOnItemClcik(final com.midalin.vbn.custom.lisener.ScrollingSelectionBottomDailogLisener lisener) {
		this.listener = new ScrollingSelectionItemLisener() {
			public void onclick(int index, String istName) {
				lisener.onclick(index, istName);
			}
		};
	}
	
	
	public class MyDialogAdapter extends AbstractWheelTextAdapter {
		List<String> list = new ArrayList<String>();
		// Constructor
		protected MyDialogAdapter(Context context, List<String> yearList) {
			super(context, R.layout.times_item_holo, 0);
			setItemTextResource(R.id.time);
			this.list = yearList;
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView time = (TextView) view.findViewById(R.id.time);
			// The row at the wheel's current position is drawn at size 16 and every other row at
			// 14. The size is applied each time a row view is produced, including recycled views.
			if (wheelView.getCurrentItem() == index) {
				time.setTextSize(16);
			} else {
				time.setTextSize(14);
			}
			return view;
		}
		
		@Override
		public int getItemsCount() {
			return list.size();
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index);

		}
	}
	
}
