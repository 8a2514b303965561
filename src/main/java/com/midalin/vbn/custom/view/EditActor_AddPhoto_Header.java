/*
 * Inflates its layout into itself as the root, so the layout's views become its own children;
 * having no AttributeSet constructor, it is created in code, not from XML.
 */
package com.midalin.vbn.custom.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.midalin.vbn.R;

/**
 * 编辑演员资料-照片列表的头部：添加照片。
 * 内容为布局 R.layout.edit_actor_add_photo_header，由列表所在的界面用 findViewById 取其中的控件。
 */
public class EditActor_AddPhoto_Header extends RelativeLayout {

	public EditActor_AddPhoto_Header(Context context) {
		super(context);
		inflate(context, R.layout.edit_actor_add_photo_header, this);
	}
}
