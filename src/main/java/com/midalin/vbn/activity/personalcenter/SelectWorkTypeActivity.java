/*
 * Shows a list of work types and submits the tapped one to the server for the current user.
 * onCreate builds workTypeList from the map returned by JsonUtil.getWorkType plus two fixed
 * entries, then binds it to the list. A tap goes straight to sendData when no "sfid" extra was
 * given. Otherwise deleteShenFen first posts an "sc" request for that sfid and calls sendData only
 * after the server answers rst "0". A successful submit posts "updateSFID" on EventBus and closes
 * the screen.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择工作类型
 *
 */
public class SelectWorkTypeActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;

	@ViewInject(R.id.lv_worktype)
	private ListView mList;
	@ViewInject(R.id.tv_worktype)
	private TextView tv_worktype;
	
	
	/**
	 * Holds the last parsed server reply and is overwritten by whichever callback ran most
	 * recently.
	 */
	private SaveType saveType;
	/**
	 * Read from the launching intent. When it is null or empty a tap only adds; otherwise the
	 * entry with this id is deleted before the new one is sent.
	 */
	private String sfid;
	WorkTypeAdapter1 mAdapter = null;
	/**
	 * The adapter is built from this same list, so a click position indexes it directly in
	 * sendData.
	 */
	public List<WorkTypeBeanX> workTypeList = new ArrayList<WorkTypeBeanX>();
	Map<String, String> typeMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_worktype);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title,
				"选择您的工作类型", null, "");
		sfid = getIntent().getStringExtra("sfid");
		typeMap = JsonUtil.getWorkType(mContext);
		// Map entries come first, in the map's own iteration order, with the key as code and the
		// value as label.
		Set<String> keys = typeMap.keySet();
		for (String key : keys) {
			WorkTypeBeanX workType = new WorkTypeBeanX();
			workType.setCode(key);
			workType.setValue(typeMap.get(key));
			workTypeList.add(workType);
		}
		// Codes "1" and "3" are appended after the map entries, so they always end the list.
		WorkTypeBeanX actorType = new WorkTypeBeanX();
		actorType.setCode("1");
		actorType.setValue("演员");
		workTypeList.add(actorType);
		
		WorkTypeBeanX otherType = new WorkTypeBeanX();
		otherType.setCode("3");
		otherType.setValue("其他");
		workTypeList.add(otherType);
		mAdapter = new WorkTypeAdapter1(this, workTypeList);
		mList.setAdapter(mAdapter);

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (TextUtils.isEmpty(sfid)) {
					sendData(position);
				} else {
					deleteShenFen(position);
				}

			}
		});

	}
	/**
	 * Builds the "tj" request from the stored user id and oauth value plus the chosen code. Codes
	 * "1" and "2" send shenfen "1", and any other code sends "2". For example, the appended entry
	 * with code "3" posts shenfen "2" and juesezhiye "3".
	 */
	private void sendData(final int position) {
		MyMap m = new MyMap("shenfen", "tj");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);

		if ("1".equals(workTypeList.get(position).getCode())
				|| "2".equals(workTypeList.get(position).getCode())) {
			m.put("shenfen", "1");
		} else {
			m.put("shenfen", "2");
		}
		m.put("juesezhiye", workTypeList.get(position).getCode());
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						saveType = new Gson().fromJson(responseInfo.result.toString(), SaveType.class);
						MyProgressDialog.dimessDialog();
						// Only rst "0" counts as success. Any other value goes to
						// identifyJsonCode, and the screen stays open.
						if ("0".equals(saveType.getRst())) {
							ToastUtils.showToast(SelectWorkTypeActivity.this,
									"成功");
							EventBus.getDefault().post("updateSFID");
							finish();
						}else{
							ActivityUtil.identifyJsonCode(saveType.getRst());
						}
						Log.i("result", "数据：" + responseInfo.result.toString());

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
						ToastUtils.showToast(SelectWorkTypeActivity.this,
								"连接失败");

					}
				});
	}
	/**
	 * The position is carried through so the same tapped entry is sent once the delete succeeds. A
	 * failed connection shows a toast and sends nothing.
	 */
	private void deleteShenFen(final int position){
		MyMap m = new MyMap("shenfen", "sc");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		m.put("sfid", sfid);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						MyProgressDialog.dimessDialog();
						saveType = new Gson().fromJson(responseInfo.result.toString(), SaveType.class);
						if ("0".equals(saveType.getRst())) {
							sendData(position);
						}else{
							ActivityUtil.identifyJsonCode(saveType.getRst());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
						ToastUtils.showToast(SelectWorkTypeActivity.this,
								"连接失败");

					}
				});
		}

}
