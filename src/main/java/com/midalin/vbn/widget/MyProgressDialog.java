/*
 * Shows a modal progress dialog whose message is picked from a fixed set according to MSGType. The
 * static showDialog builds and shows a new dialog on each call and keeps it in a static field, and
 * dimessDialog closes that dialog if it is still showing. The dialog also closes itself whenever
 * its window loses focus.
 */
package com.midalin.vbn.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.midalin.vbn.R;

/**
 * 自定义的圆圈进度条,可以根据不同的情况传递参数显示不同的内容， 修改view_my_progress.xml文件来自定义样式
 * 使用MSGType中的进行规范
 */
public class MyProgressDialog extends Dialog {
	/**
	 * Holds only the latest dialog created by showDialog; any earlier one can no longer be reached
	 * through this field.
	 */
	private static MyProgressDialog mDialog;
	private MSGType mDefaultType = MSGType.IS_LOADING;


	private static final String is_registing = "正在注册...";
	private static final String is_getcode = "正在获取验证码...";
 	private static final String is_loading = "正在加载，请稍候...";
	private static final String is_download = "正在下载...";
	private static final String is_upload = "正在上传...";
	private static final String is_logout = "正在退出...";
	private static final String is_logining = "正在登录...";
	private static final String is_updating = "正在修改...";
	private static final String is_deleting = "正在删除";

	private MyProgressDialog(Context context, MSGType msgType) {
		super(context, R.style.MyProgressDialog);
		setContentView(R.layout.view_my_progress);
		TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
		String msg = "";
		// A null type falls back to the loading message, the same text that IS_LOADING gives.
		if (msgType != null) {
			switch (msgType) {
			case IS_REGISTING:
				msg = is_registing;
				break;
			case IS_GETCODE:
				msg = is_getcode;
				break;
			case IS_LOADING:
				msg = is_loading;
				break;
			case IS_DOWNLOAD:
				msg = is_download;
				break;
			case IS_UPLOAD:
				msg = is_upload;
				break;
			case IS_LOGOUT:
				msg = is_logout;
				break;
			case IS_LOGINING:
				msg = is_logining;
				break;
			case IS_UPDATING:
				msg = is_updating;
				break;
			case IS_DELETING:
				msg = is_deleting;
				break;
			default:
				break;
			}
		} else {
			msg = is_loading;
		}
		tv_msg.setText(msg);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing window focus, for example to another window coming to the front, dismisses the
		// dialog at once.
		if (!hasFocus){
			dismiss();
		}
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param msgType
	 *            消息类型，根据MSGType内的类型进行传递指定的类型
	 */
	public static void showDialog(Context context, MSGType msgType) {
		mDialog = new MyProgressDialog(context, msgType);
		mDialog.show();
	}

	public static void dimessDialog() {
		// Does nothing before the first showDialog call or when the latest dialog is already
		// closed.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * 显示的类型的标志
	 */
	public enum MSGType {
		IS_LOGINING,
		IS_LOGOUT,
		IS_UPLOAD,
		IS_DOWNLOAD,
		IS_LOADING,
		IS_GETCODE,
		IS_REGISTING,
		IS_UPDATING,
		
		IS_DELETING
	}
}
