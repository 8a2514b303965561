/*
 * A header screen for entering a QQ number, with a save label on the right of the header. The
 * layout also holds the et_userwx field, which this screen hides, and the QQ field gets a numeric
 * keypad.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class EditQQActivity extends BaseActivity{
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;

	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;

	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	@ViewInject(R.id.et_userqq)
	private EditText et_qq;
	@ViewInject(R.id.et_userwx)
	private EditText et_wx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editqq_weixin);
		ViewUtils.inject(this);
		// 加载标题头
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "QQ", tv_global_right,"保存");
		et_qq.setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘
		// Hidden so that only the QQ field shows in the shared layout.
		et_wx.setVisibility(View.GONE);
	}
	@OnClick(R.id.tv_global_right)
	public void OnClick(View v){
		switch (v.getId()) {
		case R.id.tv_global_right:
			String qq = et_qq.getText().toString().trim();
			
			break;

		default:
			break;
		}
	}

}
