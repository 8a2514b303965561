/*
 * Shows the details of one entry named by the intent extras "jyx_id" or "zyy_id", with a
 * pull-to-refresh grid of its videos below. onCreate binds the views and reads both ids. It then
 * posts a details request that fills the title, the description, the cover image and a clickable
 * row, and a second request for page 1 of the video list. The callbacks share the fields page,
 * count, mList, mAdapter and selectItemBean. Pulling down reloads page 1, pulling up appends the
 * next page, and taps open either a video screen or JuZuXiangQing_JianZuActivity.
 */
package com.midalin.vbn.activity._17show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.personalcenter.JuZuXiangQing_JianZuActivity;
import com.midalin.vbn.adapter.AddVideoAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean._17show.RecommendVideoListBean;
import com.midalin.vbn.bean._17show.SelectItemBean;
import com.midalin.vbn.bean._17show.SelectShowBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompetitionDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tag for the Log.d call that prints the juzu object of the first details item.
	 */
	private String							TAG	= getClass().getSimpleName();
	@ViewInject(R.id.tv_global_left)
	public TextView							tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView							tv_global_title;

	@ViewInject(R.id.gv_select_show_gv)
	private PullToRefreshGridView			select_show_gv;
	@ViewInject(R.id.relative_juzu)
	private RelativeLayout					rel_juzu;
	@ViewInject(R.id.tex_ompetition_title)
	private TextView						tv_title;
	@ViewInject(R.id.textView1_ompetition_instructions)
	private TextView						tv_instructions;
	@ViewInject(R.id.textView1_juzu_name)
	private TextView						tv_juzu_name;
	@ViewInject(R.id.imageView1_fengmian)
	private ImageView						img_fengmian;
	private Context							context;
	private AddVideoAdapter					mAdapter;
	/**
	 * Holds the videos shown in the grid: a page-1 response replaces it, and any later page is
	 * appended to it.
	 */
	private List<RecommendBean>				mList			= new ArrayList<RecommendBean>();
	private RecommendVideoListBean			mBean			= new RecommendVideoListBean();
	private List<SelectItemBean>			list			= new ArrayList<SelectItemBean>();
	private SelectItemBean					selectItemBean;
	/**
	 * The number of the last page requested, which becomes the page parameter of the list request.
	 */
	private int								page			= 1;
	/**
	 * The number of items in the last successful list response; it starts at 0, so pulling up
	 * before page 1 arrives shows the no-more toast.
	 */
	private int								count			= 0;

	/**
	 * JyxID is sent as "jyid" in the details request and always as "xxid" in the list request, and
	 * it is passed to the adapter.
	 */
	private String							JyxID;
	private String							ZyyID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_details);
		// Injection must follow setContentView so the @ViewInject fields are bound before initView
		// and addListener use them.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(CompetitionDetailsActivity.this, tv_global_left, null, tv_global_title, "竞演详情", tv_global_right, "null");
		context = CompetitionDetailsActivity.this;
		JyxID = getIntent().getExtras().getString("jyx_id");
		ZyyID = getIntent().getExtras().getString("zyy_id");
		initView();
		initData();
		// The details and list requests are both asynchronous, so their responses may arrive in
		// either order.
		getDataFromNet(page);
		addListener();
	}

	private void initView() {
		// BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh of the OnRefreshListener2 set in addListener.
		select_show_gv.setMode(PullToRefreshBase.Mode.BOTH);

		// getLoadingLayoutProxy(false, true) gets the pull-up footer; the (true, false) calls
		// below set the labels of the pull-down header.
		select_show_gv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");// 刚开始上拉时显示的文本
		select_show_gv.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");// 上拉到一半，再松手时显示的文本
		select_show_gv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 加载过程中显示的文本

		select_show_gv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		select_show_gv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		select_show_gv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
	}

	private void initData() {
		HashMap<String, Object> map = new MyMap("17show", "jyxxq");
		map.put("usrid", SharePreferenceUtil.getU_id(CompetitionDetailsActivity.this));
		map.put("auid", SharePreferenceUtil.getU_oauth(CompetitionDetailsActivity.this));
		// JyxID wins when both ids are present; if TextUtil.isNotNull rejects both, neither id key
		// is sent.
		if (TextUtil.isNotNull(JyxID)) {
			map.put("jyid", JyxID);
		} else if (TextUtil.isNotNull(ZyyID)) {
			map.put("zyyid", ZyyID);
		}

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", map);
		HttpUtil.post(CompetitionDetailsActivity.this, MyProgressDialog.MSGType.IS_LOGINING, "http://203.0.113.10:81/ybnapi.php", map, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyProgressDialog.dimessDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				MyProgressDialog.dimessDialog();
				SelectShowBean lBean = new Gson().fromJson(arg0.result.toString(), SelectShowBean.class);
				// For any rst other than "0", a toast is shown and the row is hidden and disabled,
				// so onClick cannot be reached from it.
				if (!lBean.getRst().equals("0")) {
					ToastUtils.showMessage("暂时无法查看");
					rel_juzu.setVisibility(View.GONE);
					rel_juzu.setEnabled(false);
				} else if (lBean.getRst().equals("0")) {
					list = lBean.getData();
					// Each pass reads element 0, so the views and selectItemBean end up with the
					// first item; an empty list leaves the views as the layout set them.
					for (int i = 0; i < list.size(); i++) {
						selectItemBean = list.get(0);
						tv_title.setText(TextUtil.CCDecodeBase64(selectItemBean.getTitle()));
						// An empty cont clears the description instead of going through
						// CCDecodeBase64.
						if (TextUtils.isEmpty(selectItemBean.getCont())) {
							tv_instructions.setText("");
						} else {
							tv_instructions.setText(TextUtil.CCDecodeBase64(selectItemBean.getCont()));
						}
						if (!TextUtils.isEmpty(selectItemBean.getJuzu().getPic1_lj())) {
							ImageLoaderHelper.getImageLoader(context).displayImage(TextUtil.CCDecodeBase64(selectItemBean.getJuzu().getPic1_lj()), img_fengmian);
						}

						Log.d(TAG, selectItemBean.getJuzu().toString());
						// The row is shown only when the juzu title is non-empty, and the decoded
						// title is its label.
						if (TextUtils.isEmpty(selectItemBean.getJuzu().getTitle())) {
							rel_juzu.setVisibility(View.GONE);
							rel_juzu.setEnabled(false);
						} else {
							rel_juzu.setVisibility(View.VISIBLE);
							tv_juzu_name.setText(TextUtil.CCDecodeBase64(selectItemBean.getJuzu().getTitle()));
						}

					}

				}

			}
		});
	}

	/**
	 * The parameter hides the page field, so the callback's page == 1 test uses the value given at
	 * this call.
	 */
	private void getDataFromNet(int page) {
		HashMap<String, Object> map = new MyMap("17show", "xxsplb");
		map.put("pcnt", "");
		map.put("page", page + "");
		map.put("xxid", JyxID);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", map);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", map, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On failure only the dialog is closed; the grid keeps its current items and count
				// keeps its value.
				MyProgressDialog.dimessDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				String json_str = arg0.result.toString();
				Gson gson = new Gson();
				mBean = gson.fromJson(json_str, RecommendVideoListBean.class);
				ActivityUtil.identifyJsonCode(mBean.getRst());
				MyProgressDialog.dimessDialog();
				if (mBean.getRst().equals("0")) {
					// If page 3 returns 0 items, count becomes 0 and the next pull-up only shows
					// the toast, without a request.
					count = mBean.getData().size();
					// Page 1 builds a new adapter over the returned list; later pages call addAll
					// on that same list object and hand it back through setDataSourse.
					if (page == 1) {
						mList = mBean.getData();
						mAdapter = new AddVideoAdapter(context, mList, JyxID,2);
						select_show_gv.setAdapter(mAdapter);
					} else {
						mList.addAll(mBean.getData());
						mAdapter.setDataSourse(mList, JyxID,2);
					}
				}
			}
		});
	}

	private void addListener() {
		rel_juzu.setOnClickListener(this);
		select_show_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast holds only while the adapter returns RecommendBean items.
				RecommendBean rb = (RecommendBean) parent.getItemAtPosition(position);
				Bundle b = new Bundle();
				b.putInt("video_id", rb.getId());
				b.putInt("usrid", rb.getUsrid());
				ActivityUtil.openActivity(context, _17ShowDetailActivity2.class, b);
			}
		});

		select_show_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Pull-down starts again from page 1, and count keeps its old value until that
				// response sets it.
				page = 1;
				getDataFromNet(page);
				// The indicator is closed as soon as the request is posted, not when the response
				// arrives.
				select_show_gv.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				if (count <= 0) {
					Toast.makeText(mContext, "没有更多数据...", Toast.LENGTH_SHORT).show();
					select_show_gv.onRefreshComplete();
				} else {
					// Pre-increment: with page at 1, the field becomes 2 and page 2 is requested.
					getDataFromNet(++page);
					select_show_gv.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * Registered only on rel_juzu, so every click comes from that row and uses the jzid of the
	 * selectItemBean set by initData.
	 */
	@Override
	public void onClick(View v) {
		// 进入剧组详情页面
		Bundle bun = new Bundle();
		bun.putString("JZID", selectItemBean.getJzid());
		bun.putString("ISFROMJ", "YES");
		
		Intent intent = new Intent(this, JuZuXiangQing_JianZuActivity.class);
		intent.putExtras(bun);
		startActivity(intent);
	}

}
