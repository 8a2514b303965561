/*
 * Shows a dialog at the bottom of the screen with one scrolling wheel listing the play-platform
 * names from a string-array resource. When OK is pressed, the chosen position and name go to a
 * registered listener. showDialog reloads the names on each call, lays out the window at full
 * width and opens the wheel on the first entry; cancel only closes the dialog. The listener field
 * is read only when OK is pressed, so it can be set before or after showDialog.
 */
package com.midalin.vbn.custom.dialog;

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
import java.util.List;

public class SelectPlayPlatformDialog {
	private Context context;
	private WheelView view;
	private int yearIndex;
	private List<String> list;
	private Window window;
	private Dialog dialog_one;
	public ScrollingSelectionItemLisener listener;
	private String mTitle = "请选择播出平台";

	public SelectPlayPlatformDialog(Context context) {
		this.context = context;
	}

	private void initTagList() {
		list = new ArrayList<String>();
		// Copies the resource array into a new list on each call. The wheel's adapter and the OK
		// handler then read that same list for the dialog being shown.
		String[] themeArray = context.getResources().getStringArray(R.array.play_platform_array);
		for (int i=0; i<themeArray.length; i++) {
			list.add(themeArray[i]);
		}
	}

	public void showDialog() {
		initTagList();
		dialog_one = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
		// The dialog is shown before its window content is set, so the custom layout below
		// replaces the default AlertDialog content.
		dialog_one.show();
		dialog_one.setCancelable(true);
		Window window = dialog_one.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_wheelview_one);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置窗口弹出动画
		window.setWindowAnimations(R.style.AnimBottom);
		
		view = (WheelView) window.findViewById(R.id.wheelview_one_one);		
		view.setVisibleItems(24);
		view.setWheelBackground(R.drawable.wheel_bgbottom_holo);
		view.setWheelForeground(R.drawable.wheel_valbottom_holo);
		view.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
		view.setViewAdapter(new MyDialogAdapter(context, list));
		// Opens on the first platform, since no earlier choice is kept between calls.
		view.setCurrentItem(0);
		
		TextView title = (TextView) window.findViewById(R.id.dialogTitle);
		title.setText(mTitle);
		
		Button dialog_bottom_ok = (Button) window.findViewById(R.id.bt_wheelview_one_ok);
		dialog_bottom_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					// The name is taken from the list at the index the wheel reports, so the
					// position and name match the row on screen.
					listener.onclick(view.getCurrentItem(), list.get(view.getCurrentItem()));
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
	
	
	public class MyDialogAdapter extends AbstractWheelTextAdapter {
		List<String> list = new ArrayList<String>();
		// Constructor
		protected MyDialogAdapter(Context context, List<String> yearList) {
			super(context, R.layout.times_item_holo, 0);
			// Tells the base wheel adapter which view in the times_item_holo row receives each
			// item's text from getItemText.
			setItemTextResource(R.id.time);
			this.list = yearList;
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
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
