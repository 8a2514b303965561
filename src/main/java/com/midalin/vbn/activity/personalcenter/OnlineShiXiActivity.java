/*
 * Shows a two-entry menu: the director entry opens DirectorActivity, and the actor entry opens
 * ActorActivity with ActorInfoList attached. Clicks reach OnClick through the xUtils @OnClick
 * binding, which ViewUtils.inject sets up in onCreate, so that call must stay after
 * setContentView.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.findpeople.all.AllPeopleBaseBean;
import com.midalin.vbn.bean.findpeople.all.AllPeopleList;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线试戏
 *
 *
 */
public class OnlineShiXiActivity extends BaseActivity {
	@ViewInject(R.id.tv_shixi_director)
	private TextView tv_director;
	@ViewInject(R.id.tv_shixi_actor)
	private TextView tv_actor;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	private AllPeopleBaseBean allPeopleBaseBean;

	private List<Integer> dataList = new ArrayList<Integer>();
	private List<AllPeopleList> InfoList = new ArrayList<AllPeopleList>();
	/**
	 * Declared as ArrayList rather than List because Bundle.putSerializable needs a Serializable,
	 * which ArrayList is and List is not.
	 */
	private ArrayList<AllPeopleList> ActorInfoList = new ArrayList<AllPeopleList>();
	private List<String> tdIdList1 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlineshixi);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "在线试戏", tv_global_right, "");
	}

	/**
	 * Bound only by ViewUtils.inject; without that call neither view responds.
	 */
	@OnClick({ R.id.tv_shixi_director, R.id.tv_shixi_actor })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shixi_director: // 导演
			ActivityUtil.openActivity(this, DirectorActivity.class);
			break;
		case R.id.tv_shixi_actor: // 演员
			Bundle bundle = new Bundle();
			// The list is stored as a Serializable under the key "YANYUAN", and the receiving
			// screen must read that same key.
			bundle.putSerializable("YANYUAN", ActorInfoList);
			Intent intent = new Intent(this, ActorActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
