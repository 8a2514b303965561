/*
 * Callback for a chosen entry, given its index and name.
 */
package com.midalin.vbn.custom.lisener;

/**
 * 功能：选择条目接口
 */
public interface ScrollingSelectionItemLisener {

   void onclick(int index,String istName);
}
