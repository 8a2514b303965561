/*
 * Shows a static about-us page: the layout is set, xUtils fills the annotated header views, and
 * ActivityUtil.setHeader sets the title with empty button texts.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutUsActivity extends BaseActivity {
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about_us);
		// Must follow setContentView, because injection looks the annotated ids up in the inflated
		// layout.
		ViewUtils.inject(this);
		
		ActivityUtil.setHeader(this, //上下文对象
				tv_global_left,	//左边的按钮
				"",	//左边按钮的内容
				tv_global_title,//中间的标题
				"关于我们",	//标题的内容
				tv_global_right,//右边在按钮
				"");		//右边按钮的内容
		
	}
}
