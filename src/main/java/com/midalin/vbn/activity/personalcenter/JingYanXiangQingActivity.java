/*
 * Shows a pull-to-refresh grid built from the DataArrayBean passed under "bean", and opens
 * CompetitionDetailsActivity for a tapped item, passing that item's jyid as "jyx_id". onCreate
 * injects the views, sets the header title and then calls initData, which builds the adapter from
 * the bean and attaches the item click listener.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity._17show.CompetitionDetailsActivity;
import com.midalin.vbn.adapter.JingYanXiuXiangQingAdapter;
import com.midalin.vbn.bean._17show.SelectItemBean;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JingYanXiangQingActivity extends BaseActivity{
	/**
	 * Set to this in onCreate and used both to build the adapter and to launch the detail screen.
	 */
	private Context mCotext;
	@ViewInject(R.id.jyxxq_show_gv)
	private PullToRefreshGridView select_show_gv;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	private JingYanXiuXiangQingAdapter xiangQingAdapter;
	private DataArrayBean mBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingyanxiuixangqing);
		ViewUtils.inject(this);
		mCotext = this;
		ActivityUtil.setHeader(JingYanXiangQingActivity.this, tv_global_left,
				null, tv_global_title, "竞演秀", tv_global_right, "");
		initData();
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		// getExtras is used without a null check, so the caller must supply a bundle whose "bean"
		// entry is a serialized DataArrayBean, or this cast fails.
		mBean = (DataArrayBean) b.getSerializable("bean");
		xiangQingAdapter = new JingYanXiuXiangQingAdapter(mCotext, mBean);
		select_show_gv.setAdapter(xiangQingAdapter);
		select_show_gv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// The item is cast to SelectItemBean, so the adapter's getItem must return
						// that type for every position.
						SelectItemBean bean = (SelectItemBean) parent
								.getItemAtPosition(position);
						Bundle b = new Bundle();
						b.putString("jyx_id", bean.getJyid());
						ActivityUtil.openActivity(mCotext,
								CompetitionDetailsActivity.class, b);
					}
				});

	}

}
