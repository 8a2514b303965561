/*
 * Shows a list of filter options chosen by an id from 1 to 7. When an option is tapped, its text
 * is written into the matching static text view (tv1 to tv7) of SelectPopupWindow and the window
 * dismisses itself. The constructor stores the id, inflates the layout, fills mData for that id,
 * binds it to the list and then attaches the click listener, in that order. The target text views
 * are static fields that are only set when a SelectPopupWindow is built, so one must exist before
 * an option is tapped.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项选择弹出窗口，选中后写入 SelectPopupWindow 对应的文本
 *
 */
public class SelectPopuWinII extends PopupWindow {

	private ListView lv_Option;
	private View mView;
	private Context mContext;
	private List<String> mData = new ArrayList<String>();
	/**
	 * Selects both the option set built in initDatas and the text view written on click, so the
	 * two switches must use the same numbers.
	 */
	private int mId;

	public SelectPopuWinII(Context context, int id) {
		// Set before initView runs, because initDatas reads it to decide which options to add.
		mId = id;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.popu_select2, null);
		mContext = context;
		setContentView(mView);
		// 设置大小
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置可以获取集点
		this.setFocusable(true);
		// 设置可以动画
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 设置背景颜色
		ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
		// Alpha is zero, so only the inflated layout is visible.
		this.setBackgroundDrawable(dw);

		initView();

		// Must follow initView, which is where lv_Option is assigned.
		initListener();

	}

	private void initView() {
		lv_Option = (ListView) mView.findViewById(R.id.lv_xuanxiang);
		initDatas();
		// The adapter is given mData after the line above has filled it.
		OptionAdapter adapter = new OptionAdapter(mContext, mData);
		lv_Option.setAdapter(adapter);
	}

	private void initDatas() {
		// An id outside 1 to 7 matches no case and leaves mData empty, so the list shows no rows.
		switch (mId) {
		case 1:
			mData.add("男");
			mData.add("女");
			mData.add("不限");
			break;
		case 2:

			mData.add("1-10");
			mData.add("11-20");
			mData.add("21-30");
			mData.add("31-40");
			mData.add("不限");

			break;
		case 3:

			mData.add("2015/12/12-2016/12/12");
			mData.add("2015/12/12-2016/12/12");
			mData.add("2015/12/12-2016/12/12");
			mData.add("2015/12/12-2016/12/12");
			mData.add("不限");
			break;
		case 4:

			mData.add("一星级");
			mData.add("二星级");
			mData.add("三星级");
			mData.add("四星级");
			mData.add("不限");

			break;
		case 5:

			mData.add("北京");
			mData.add("上海");
			mData.add("南京");
			mData.add("重庆");
			mData.add("天津");
			mData.add("河南");
			mData.add("三亚");
			mData.add("东莞");
			mData.add("浙江");
			mData.add("江苏");
			mData.add("深圳");
			mData.add("武汉");
			mData.add("大连");
			mData.add("辽宁");
			mData.add("不限");
			break;
		case 6:

			mData.add("专业");
			mData.add("业余");
			mData.add("不限");
			break;
		case 7:
			mData.add("当红明星");
			mData.add("一线明星");
			mData.add("二线明星");
			mData.add("不限");

			break;
		}

	}

	private void initListener() {
		lv_Option.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (mId) {
				case 1:
					// position indexes mData in the order it was filled; for example, id 2 with
					// position 1 puts "11-20" into tv2.
					SelectPopupWindow.tv1.setText(mData.get(position));
					dismiss();
					break;
				case 2:
					SelectPopupWindow.tv2.setText(mData.get(position));
					dismiss();
					break;
				case 3:
					SelectPopupWindow.tv3.setText(mData.get(position));
					dismiss();
					break;
				case 4:
					SelectPopupWindow.tv4.setText(mData.get(position));
					dismiss();
					break;
				case 5:
					SelectPopupWindow.tv5.setText(mData.get(position));
					dismiss();
					break;
				case 6:
					SelectPopupWindow.tv6.setText(mData.get(position));
					dismiss();
					break;
				case 7:
					SelectPopupWindow.tv7.setText(mData.get(position));
					dismiss();
					break;
				}
			}
		});
	}
}
