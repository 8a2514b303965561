/*
 * First step of adding a competition show: lists the user's groups, lets the user tap one, and
 * passes it to ShowJueSeActivity. The list reloads in every onResume, so a group created through
 * AddJuZuActivity shows up on return. The chosen group is kept in arrayBean, and the next step
 * refuses to proceed until one is set.
 */
package com.midalin.vbn.activity._17show;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.personalcenter.AddJuZuActivity;
import com.midalin.vbn.adapter.GroupNameAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.bean.personalcenter.SearchJuZuByConditionListBean;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * 添加竞演秀第一步: 从我的剧组 (juzu/qblb) 里选一个, 下一步到ShowJueSeActivity选角色; 也可新建剧组。
 */
public class ShowJuZuActivity extends BaseActivity implements View.OnClickListener {
	private ListView lv_shuju;
	private TextView tv_name;
	private List<DataArrayBean> data;
	/**
	 * Null until the user taps a row; a reload in onResume does not reset it.
	 */
	private DataArrayBean arrayBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_juzu);
		ViewUtils.inject(this);
		lv_shuju = (ListView) findViewById(R.id.lv_shuju);
		tv_name = (TextView) findViewById(R.id.porint_juzu);
		findViewById(R.id.textView2_new_juzu).setOnClickListener(this);
		findViewById(R.id.textView4_xiayibu).setOnClickListener(this);
		lv_shuju.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the data list from the latest successful load, which is
				// also the list the adapter shows.
				arrayBean = data.get(position);
				// Group titles are stored encoded, so the label shows the decoded title.
				tv_name.setText("已选择 :" + TextUtil.CCDecodeBase64(arrayBean.getTitle()));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume rather than onCreate refreshes the list after returning from
		// AddJuZuActivity.
		initData();
	}

	private void initData() {
		HashMap<String, Object> hashMap = new MyMap("juzu", "qblb");
		hashMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		hashMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		// Both usrid and usr carry the same stored user id.
		hashMap.put("usr", SharePreferenceUtil.getU_id(mContext));
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", hashMap,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						MyProgressDialog.dimessDialog();
						SearchJuZuByConditionListBean searBean = new Gson().fromJson(arg0.result.toString(),
								SearchJuZuByConditionListBean.class);
						// On success both data and a new adapter are replaced; on any other rst
						// the old list stays on screen.
						if ("0".equals(searBean.getRst())) {
							data = searBean.getData();
							lv_shuju.setAdapter(new GroupNameAdapter(mContext, data));
						} else {
							ActivityUtil.identifyJsonCode(searBean.getRst());
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("网络请求失败");
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView2_new_juzu:
			ActivityUtil.openActivity(mContext, AddJuZuActivity.class);
			break;
		case R.id.textView4_xiayibu:
			// Moving on requires a tapped group, otherwise only a toast is shown.
			if (arrayBean == null) {
				ToastUtils.showMessage("您还没有选择剧组");
			} else {
				Bundle b = new Bundle();
				// The chosen group goes to ShowJueSeActivity under the key "juese".
				b.putSerializable("juese", arrayBean);
				ActivityUtil.openActivity(mContext, ShowJueSeActivity.class, b);
				// Finished after moving on, so back from the next step does not return to this
				// screen.
				finish();
			}
			break;
		}
	}
}
