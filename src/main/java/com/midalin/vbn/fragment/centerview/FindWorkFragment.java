/*
 * Fetches all casting calls in one request and shows them as text rows in a ListView. Two lists
 * run in parallel: names is the ArrayAdapter's own backing list, and zyyids holds the call id at
 * the same index. A tap at position p therefore opens FindworkDetailActivity with TYPE "1" and FWF
 * set to zyyids[p]. The request starts in onCreateView after the adapter is attached, and
 * onSuccess refills both lists before notifying the adapter.
 */
package com.midalin.vbn.fragment.centerview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findwork.FindworkDetailActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.juzu.JuzuBase;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIData;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIIZYY;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 找工作: 所有剧组 (juzu/qblb) 的招演员需求, 每行"剧组 - 角色", 点一行看需求详情并投递简历。
 */
public class FindWorkFragment extends BaseFragment {
	private ListView lv_findwork;
	/**
	 * The same object backs mAdapter, so it is only changed in place and never replaced; a new
	 * list would not reach the adapter.
	 */
	private List<String> names = new ArrayList<String>();
	/**
	 * One id per entry of names at the same index; the two lists must be cleared and filled
	 * together or a tap opens the wrong call.
	 */
	private List<String> zyyids = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_findwork, container, false);
		mView.setOnTouchListener(this);
		lv_findwork = (ListView) mView.findViewById(R.id.lv_findwork);
		mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names);
		lv_findwork.setAdapter(mAdapter);
		lv_findwork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("TYPE", "1");
				// position indexes the adapter's names list, which works only because zyyids was
				// filled in the same order and to the same length.
				bundle.putString("FWF", zyyids.get(position));
				Intent intent = new Intent(mContext, FindworkDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		getDataFromNet();
		return mView;
	}

	private void getDataFromNet() {
		MyMap m = new MyMap("juzu", "qblb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		// Only this single request is sent; there is no paging, so the list holds whatever one
		// reply carries.
		m.put("pcnt", "100");
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// MyProgressDialog.dimessDialog is called on both outcomes so the
						// IS_LOADING dialog requested in the post does not stay up.
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						MyProgressDialog.dimessDialog();
						JuzuBase jzbase = new Gson().fromJson(responseInfo.result.toString(), JuzuBase.class);
						// Any rst other than "0" goes to ActivityUtil.identifyJsonCode, and
						// because the lists are cleared only after this check, the previous rows
						// stay on screen.
						if (!"0".equals(jzbase.getRst())) {
							ActivityUtil.identifyJsonCode(jzbase.getRst());
							return;
						}
						names.clear();
						zyyids.clear();
						if (jzbase.getData() != null) {
							for (JuzuIData juzu : jzbase.getData()) {
								// Crews without a zhaoyanyuan list are skipped instead of breaking
								// the loop.
								if (juzu.getZhaoyanyuan() == null) {
									continue;
								}
								for (JuzuIIZYY zyy : juzu.getZhaoyanyuan()) {
									// A call gets a row only if its zyyid passes
									// TextUtil.isNotNull, which keeps names and zyyids the same
									// length; both titles go through TextUtil.CCDecodeBase64
									// before being joined with " - ".
									if (TextUtil.isNotNull(zyy.getZyyid())) {
										names.add(TextUtil.CCDecodeBase64(juzu.getTitle()) + " - "
												+ TextUtil.CCDecodeBase64(zyy.getTitle()));
										zyyids.add(zyy.getZyyid());
									}
								}
							}
						}
						// An empty result, including null data, shows a toast but still notifies
						// the adapter so the cleared rows disappear.
						if (names.isEmpty()) {
							ToastUtils.showMessage("暂无招募");
						}
						mAdapter.notifyDataSetChanged();
					}
				});
	}
}
