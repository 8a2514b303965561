/*
 * Shows a full-screen popup at the bottom of an Activity that lists the given strings, and returns
 * the ListView so the caller attaches the item click handling. The window is kept in a static
 * field that each call overwrites; a tap on the linearLayout view or outside the window dismisses
 * it.
 */
package com.midalin.vbn.custom.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.midalin.vbn.R;

import java.util.List;

/**
 * 添加一张图片的底部选择框（如"相机"、"相册"）。点击选项由调用者设置的 OnItemClickListener 处理，
 * 点击选项以外的地方关闭。
 */
public class AddOnePicturePop {

	/**
	 * Refers only to the most recent popup; a caller can dismiss it from its item click listener.
	 */
	public static PopupWindow mPopWindow;

	/**
	 * 在界面底部弹出选择框
	 *
	 * @param activity 所在界面
	 * @param list 选项
	 * @return 选项列表，调用者给它设置 OnItemClickListener
	 */
	public static ListView addOnePicture(Activity activity, List<String> list) {
		View view = LayoutInflater.from(activity).inflate(R.layout.select_pup, null);
		mPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopWindow.setContentView(view);
		ListView mListView = (ListView) view.findViewById(R.id.listView);
		mListView.setAdapter(new ArrayAdapter<String>(activity, R.layout.select_pup_item, R.id.textView, list));
		// Captured locally so the dismiss listener closes this call's window even after a later
		// call replaces mPopWindow.
		final PopupWindow popupWindow = mPopWindow;
		view.findViewById(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return mListView;
	}
}
