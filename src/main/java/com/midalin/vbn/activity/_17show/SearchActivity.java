/*
 * Searches videos by fetching one page of the recommended list and keeping the items whose decoded
 * title contains the keyword. Filtering happens on the device, so only videos within that one
 * fetched page can match. Results replace the adapter's data, and tapping one opens the detail
 * screen with its video id and user id.
 */
package com.midalin.vbn.activity._17show;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.RecommendAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean._17show.RecommendVideoListBean;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索17秀视频: 取推荐视频列表 (17show/tjsplb), 留下标题含关键字的视频; 点视频看详情。
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_search;
	private GridView gv_search;
	private List<RecommendBean> mList = new ArrayList<RecommendBean>();
	private RecommendAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_17show_search);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "搜索", tv_global_right, "搜索");
		et_search = (EditText) findViewById(R.id.et_search);
		gv_search = (GridView) findViewById(R.id.gv_search);
		mAdapter = new RecommendAdapter(mContext, mList);
		gv_search.setAdapter(mAdapter);
		gv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter, which holds mList, so positions match the
				// filtered results.
				RecommendBean rb = (RecommendBean) parent.getItemAtPosition(position);
				Bundle b = new Bundle();
				b.putInt("video_id", rb.getId());
				b.putInt("usrid", rb.getUsrid());
				ActivityUtil.openActivity(mContext, _17ShowDetailActivity2.class, b);
			}
		});
		tv_global_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_global_right) {
			String key = et_search.getText().toString().trim();
			if (!TextUtil.isNotNull(key)) {
				ToastUtils.showMessage("请输入关键字");
				return;
			}
			search(key);
		}
	}

	/**
	 * Always requests pcnt 100 and page 1, so at most the first 100 items are searched.
	 */
	private void search(final String key) {
		MyMap m = new MyMap("17show", "tjsplb");
		m.put("pcnt", "100");
		m.put("page", "1");
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						// The progress dialog is dismissed first in both callbacks, so it closes
						// whatever the outcome.
						MyProgressDialog.dimessDialog();
						RecommendVideoListBean mBean = new Gson().fromJson(responseInfo.result.toString(),
								RecommendVideoListBean.class);
						// Any rst other than "0" goes to ActivityUtil.identifyJsonCode and leaves
						// the previous results on screen.
						if (!"0".equals(mBean.getRst())) {
							ActivityUtil.identifyJsonCode(mBean.getRst());
							return;
						}
						// Earlier results are cleared only once a successful response arrives.
						mList.clear();
						if (mBean.getData() != null) {
							for (RecommendBean rb : mBean.getData()) {
								// Titles are stored encoded, so they are decoded before matching.
								// contains is a case-sensitive substring test: key "舞" matches
								// "街舞大赛", and an undecodable title (null) never matches.
								String biaoti = TextUtil.CCDecodeBase64(rb.getBiaoti());
								if (biaoti != null && biaoti.contains(key)) {
									mList.add(rb);
								}
							}
						}
						// The adapter is still updated after the toast, so an empty search also
						// clears the old results from the grid.
						if (mList.isEmpty()) {
							ToastUtils.showMessage("没有找到相关视频");
						}
						mAdapter.setDataSourse(mList);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("网络请求失败");
					}
				});
	}
}
