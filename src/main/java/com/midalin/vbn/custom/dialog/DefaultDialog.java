/*
 * Shows a centered, non-cancelable message dialog with a title, body text and optional OK and
 * cancel buttons from the dialog_default layout. Each showDialog call creates and shows a fresh
 * AlertDialog, fills its views and wires both buttons. Either button closes the dialog, then calls
 * onOk or onCancle on the listener from setDefaultDialog if one is set.
 */
package com.midalin.vbn.custom.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.lisener.DefaultDialogLisener;

/**
 * 自定义提示框
 */
public class DefaultDialog{
	private Window window;
	private AlertDialog dialog;
	private Context context;
	private DefaultDialogLisener lisener;
	
	public DefaultDialog(Context context){
		this.context=context;
	}
	
	/**
	 * @param title dialog标题
	 * @param conent dialog描述信息
	 * @param showok 是否显示确定按钮
	 * @param showcancle 是否显示取消按钮
	 */
	public void showDialog(String title,String conent,boolean showok,boolean showcancle){
		dialog=new Builder(context).create();
		// The dialog is shown before the custom content is set, because AlertDialog installs its
		// own layout on first show, and that layout would otherwise replace this one.
		dialog.show();
		dialog.setCancelable(false);
		// Clearing these flags lets the window take focus and receive the soft keyboard, which the
		// input mode then asks to show.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); 
		window=dialog.getWindow();  
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_default);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView tvTitle=(TextView) window.findViewById(R.id.tvTitleDefaultDialog);
		tvTitle.setText(title);
		TextView tvContent=(TextView) window.findViewById(R.id.tvContentDefaultDialog);
		tvContent.setText(conent);
		if(!showok){
			Button btnOk=(Button) window.findViewById(R.id.btnOkDefaultDialog);
			btnOk.setVisibility(View.GONE);
		}
		if(!showcancle){
			Button btnCancle=(Button) window.findViewById(R.id.btnCancleDefaultDialog);
			btnCancle.setVisibility(View.GONE);
		}
		Button btnOk=(Button) window.findViewById(R.id.btnOkDefaultDialog);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener is read at click time, so a listener set after showDialog still
				// gets the callback.
				dialog.cancel();
				if(lisener!=null){
					lisener.onOk();
				}
			}
		});
		Button btnCancle=(Button) window.findViewById(R.id.btnCancleDefaultDialog);
		btnCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				if(lisener!=null){
					lisener.onCancle();
				}
			}
		});
	}
	/**
	 * 设置监听
	 */
	public void setDefaultDialog(DefaultDialogLisener lisener){
		this.lisener=lisener;
	}
}
