/*
 * Lists the work types read from the worktype.json asset. Each top-level key becomes a code, and
 * its string value becomes the display name, shown through WorkTypeAdapter1. Tapping a row returns
 * that code and name as id and name extras, with result code 100, and closes the screen. sendData
 * posts a shenfen/tj request for one row and, on rst "0", returns the row's name with result code
 * 4356.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.WorkTypeBeanX;
import com.midalin.vbn.bean.personalcenter.person.SaveType;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.JsonUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择工种
 */
public class SelectGongZhongActivity extends BaseActivity {
	@ViewInject(R.id.lv_gongzhong)
	private ListView mList;
	WorkTypeAdapter1 mAdapter = null;
	public List<WorkTypeBeanX> workTypeList = new ArrayList<WorkTypeBeanX>();
	private TreeMap<String, String> typeMap = new TreeMap<String, String>();
	private int code = -1;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	private SaveType saveType;
	/**
	 * Result code sent back with a tapped row. The caller must check for 100, not RESULT_OK.
	 */
	private int ID = 100;
	private int GONGZHONG = 110;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_gongzhong);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title,
				"选择工种", null, "");
		String json = JsonUtil.getFromAssets(this, "worktype.json");
		Log.i("YYY", "json=" + json);
		try {
			JSONObject json_1 = new JSONObject(json);
			// Rows appear in the order that keys() yields them.
			Iterator<String> iterator = json_1.keys();
			int index = 0;
			while (iterator.hasNext()) {
				String key = iterator.next();
				try {
					WorkTypeBeanX workType = new WorkTypeBeanX();
					workTypeList.add(workType);
					workTypeList.get(index).setCode(key);
					workTypeList.get(index).setValue(json_1.getString(key));
					index++;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		mAdapter = new WorkTypeAdapter1(SelectGongZhongActivity.this,
				workTypeList);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(SelectGongZhongActivity.this,
						AddMajorActivity.class);
				intent.putExtra("id", workTypeList.get(position).getCode());
				intent.putExtra("name", workTypeList.get(position).getValue());
				// The id and name extras carry the row's code and display name back to the caller.
				SelectGongZhongActivity.this.setResult(ID, intent);
				finish();
			}
		});
	}

	private void sendData(final int position) {
		MyMap params = new MyMap("shenfen", "tj");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", auid);
		// Rows 0 and 1 map to shenfen "1" and all other rows to "2", so this depends on the order
		// of the list.
		if (position == 0 || position == 1) {
			params.put("shenfen", "1");
		} else {
			params.put("shenfen", "2");
		}
		params.put("juesezhiye", workTypeList.get(position).getCode());

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", params,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						// This toast appears for every response that reaches onSuccess, before the
						// rst is checked.
						ToastUtils.showToast(SelectGongZhongActivity.this,
								"连接成功");
						saveType = new Gson().fromJson(responseInfo.result.toString(),
								SaveType.class);
						MyProgressDialog.dimessDialog();
						if ("0".equals(saveType.getRst())) {
							Intent intent = new Intent();
							intent.putExtra("content", workTypeList
									.get(position).getValue().toString());
							// A fixed result code, 4356, with the chosen name under content. This
							// differs from the 100 used by row taps.
							setResult(4356, intent);
							finish();
							ToastUtils.showToast(SelectGongZhongActivity.this,
									"成功请求数据");
						} else {
							ToastUtils.showToast(SelectGongZhongActivity.this,
									"请求数据失败");
						}
						Log.i("result", "数据："
								+ responseInfo.result.toString());
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtils.showToast(SelectGongZhongActivity.this,
								"连接失败");
					}
				});
	}
}
