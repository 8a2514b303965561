/*
 * Shows the user's crew page and a count of their crew requests taken from the server. It
 * registers with the default EventBus in onCreate and unregisters in onDestroy. While registered,
 * an "addJuZuSuccess" event triggers the request again, so the count refreshes after a request is
 * added elsewhere. Three rows open the request, online practice and submission screens.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.SearchJuZuByConditionListBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class MyJuZuActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	@ViewInject(R.id.tv_myjuzu_count)
	private TextView tv_myjuzu_count;
	int num = 0;

	/**
	 * Holds the most recent parsed list reply. It is replaced each time a load succeeds.
	 */
	private SearchJuZuByConditionListBean mBean = new SearchJuZuByConditionListBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before the first load, so an event posted while the screen is open
		// always triggers a reload.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_myjuzu);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"我的剧组", tv_global_right, "");
		getDataFromNet();
	}

	/**
	 * 从网络获取数据
	 */
	private void getDataFromNet() {
		HashMap<String, Object> m = new MyMap("juzu", "qblb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("usr", SharePreferenceUtil.getU_id(mContext));
		// pcnt is sent as the fixed value 100.
		m.put("pcnt", 100);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		Log.i("HttpUrl", "http://203.0.113.10:81/ybnapi.php");
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						// Failures are only logged. The count label keeps whatever text it already
						// had.
						Log.e("MyJuZuActivity", "request failed: " + arg1, arg0);
					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String json_str = arg0.result.toString();
						mBean = new Gson().fromJson(json_str,
								SearchJuZuByConditionListBean.class);
						System.out.println(json_str);
						MyProgressDialog.dimessDialog();
						ActivityUtil.identifyJsonCode(mBean.getRst());
						if (mBean.getRst().equals("0")) {
							// This is an exact match on the raw reply text. A success reply whose
							// data list holds one empty object gets the label with no count,
							// because that list would otherwise count as one item.
							if ("{\"rst\":\"0\",\"data\":[{}]}".equals(arg0.result
									.toString())) {
								tv_myjuzu_count.setText("我的建组需求");
							} else if (mBean.getData() != null && mBean.getData().size() !=0 && mBean.getData().get(0) != null) {
								tv_myjuzu_count
										.setText("我的建组需求(" + mBean.getData().size() + ")");
							}
						}
					}
				});
	}

	/** 点击事件 */
	@OnClick({ R.id.rl_myjuzu_xuqiu, R.id.rl_myjuzu_shixi,
			R.id.rl_myjuzu_tougao })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_myjuzu_xuqiu:
			ActivityUtil
					.openActivity(MyJuZuActivity.this, CreateGroupXuQiuActivity.class);
			break;
		case R.id.rl_myjuzu_shixi:
			ActivityUtil.openActivity(MyJuZuActivity.this, OnlineShiXiActivity.class);
			break;
		case R.id.rl_myjuzu_tougao:
			ActivityUtil.openActivity(mContext, TougaoActivity.class);
			break;
		}
	}

	/**
	 * EventBus calls this on the main thread for every String event. Only the exact text
	 * "addJuZuSuccess" starts a reload, and every other message is ignored.
	 */
	public void onEventMainThread(String msg) {
		if (msg.equals("addJuZuSuccess")) {
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops EventBus from calling into a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
