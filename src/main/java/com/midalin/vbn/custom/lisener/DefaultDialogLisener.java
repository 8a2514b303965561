/*
 * Callback interface with one no-argument method for each of a dialog's two button outcomes.
 */
package com.midalin.vbn.custom.lisener;

public interface DefaultDialogLisener {

	public void onOk();//确定按钮执行
	
	public void onCancle();	//取消按钮执行

}
