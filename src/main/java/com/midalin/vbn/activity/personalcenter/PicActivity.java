/*
 * Displays up to three images whose values arrive as the extras pic1, pic2 and pic3. Each present
 * value is passed through CCDecodeBase64 and given to the shared image loader, and each absent one
 * has its ImageView hidden.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 图集
 * 
 *
 */
public class PicActivity extends BaseActivity {

	@ViewInject(R.id.img_tuji_pic1) private ImageView img_pic1;
	@ViewInject(R.id.img_tuji_pic2) private ImageView img_pic2;
	@ViewInject(R.id.img_tuji_pic3) private ImageView img_pic3;
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "查看图集", tv_global_right, "");
		// The intent must carry extras, because a null bundle makes the getString calls below
		// throw.
		Bundle bundle = this.getIntent().getExtras(); // 获得传过来的 图集
		String pic1 = bundle.getString("pic1");
		String pic2 = bundle.getString("pic2");
		String pic3 = bundle.getString("pic3");
		// TextUtils.isEmpty treats null and "" alike, so a missing key and an empty value both
		// hide the view with GONE, and it then takes up no layout space.
		if (!TextUtils.isEmpty(pic1)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(pic1), img_pic1);
		} else {
			img_pic1.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(pic2)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(pic2), img_pic2);
		} else {
			img_pic2.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(pic3)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(TextUtil.CCDecodeBase64(pic3), img_pic3);
		} else {
			img_pic3.setVisibility(View.GONE);
		}
	}
}
