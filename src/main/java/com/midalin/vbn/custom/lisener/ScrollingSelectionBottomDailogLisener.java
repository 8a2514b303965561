/*
 * Single-method callback that passes back an integer id together with its text.
 */
package com.midalin.vbn.custom.lisener;

public interface ScrollingSelectionBottomDailogLisener {

	public void onclick(int id,String text);//点击去查看位置，索引
	
}
