/*
 * Inflates its layout into itself as root, so the layout's views become its children; with no
 * AttributeSet constructor it is created in code rather than from XML.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.midalin.vbn.R;

/**
 * 修改剧组-角色列表的头部：添加角色。
 * 内容为布局 R.layout.edit_alter_part_info_header，由列表所在的界面用 findViewById 取其中的控件。
 */
public class Edit_AlterPartInfo_header extends RelativeLayout {

	public Edit_AlterPartInfo_header(Context context) {
		super(context);
		inflate(context, R.layout.edit_alter_part_info_header, this);
	}
}
