/*
 * Shows another user's posts in a pull-to-refresh list. onCreate injects the views and reads the
 * target user's id and name from the intent. Android calls onCreate before onResume, so show_u_id
 * is already set when onResume runs the first fetch. getWeBoData runs its request as a task from
 * TaskManagerFactory. getWeiBoInfoList then fills in forwarded-post details with one more request
 * per forwarded post. Only after that does it post the adapter update to the UI thread. Paging
 * works by enlarging pageCount and fetching the whole list again, not by appending.
 */
package com.midalin.vbn.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.CeyuimCircleAdapter;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.WeiBoDynamicBean;
import com.ceyuim.bean.WeiboDetailBean;
import com.ceyuim.model.WeiBoForWardModel;
import com.ceyuim.model.WeiboModel;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.L;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 他人微博界面
 * 
 */

public class WeiboOtherActivity extends BaseActivity {
	String tag = this.getClass().getSimpleName();

	@ViewInject(R.id.tv_global_title)
	private TextView title;

	@ViewInject(R.id.iv_return)
	private ImageView ivReturn;

	@ViewInject(R.id.lv_circle_me_dongtai)
	private PullToRefreshListView lvCircle;

	View rootView;
	private int sWidth; // 用户手机屏幕的宽度
	private String show_u_id, show_u_name; // 用户id 和 用户名称

	private CeyuimCircleAdapter adapter;

	private List<WeiboModel> weiboList;
	/**
	 * Total number of posts asked for in each request, sent as a string. It starts at 10 and grows
	 * by 10 on each pull-up, so after two pull-ups one request asks for 30 posts.
	 */
	private int pageCount = 10; // 条目数量
	private WeiboDetailBean weiboDeta; // 微博详情

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 使用 ViewUtils 获取控件
		rootView = View.inflate(mContext, R.layout.fg_vip_my_weibos__, null);
		setContentView(rootView);
		ViewUtils.inject(this, rootView);

		title.setText("帖子");

		initView();
		addListener();
		initData();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 设置支持上拉下拉模式,两者都支持
		lvCircle.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉刷新
		// 获取加载布局视图
		ILoadingLayout startLabels = lvCircle.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在加载...");
		startLabels.setReleaseLabel("放开刷新...");
		// 上拉加载更多
		ILoadingLayout endLabels = lvCircle.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多...");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松手加载...");

	}

	/**
	 * 添加监听
	 */
	private void addListener() {
		ivReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WeiboOtherActivity.this.finish();
			}
		});

		// 上拉下拉加载刷新
		lvCircle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down resets the count to the first page size before reloading, so a list
				// grown to 30 shrinks back to 10.
				pageCount = 10;
				getWeBoData();
			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Growing the count rather than moving a page index means each pull-up reloads
				// every earlier post too, for example 10 → 20.
				pageCount = pageCount + 10;
				getWeBoData();
			}
		});

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		sWidth = IMMethods.getScreenWidth(this);

		show_u_id = getIntent().getStringExtra("show_u_id");
		show_u_name = getIntent().getStringExtra("show_u_name");

		if (!(show_u_name == null) && show_u_name.length() > 0) {
			title.setText(show_u_name + "的帖子");
		}
	}

	/**
	 * 获取服务器数据
	 */
	private void getWeBoData() {
		// 启动线程任务获取数据
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void execute() {
				// 通过传入 user_id 获取Json数据
				String json = IMNetUtil.list_user_list(mContext, IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext),
						show_u_id, "0", pageCount + "", null);
				// A failed parse (null) and a non-zero errcode both take the failure branch below.
				WeiBoDynamicBean weibodn = IMParserJson.getBean(WeiBoDynamicBean.class, json);

				if (weibodn != null && weibodn.getErrcode() == 0) {

					// This local list shadows the field. The field is assigned inside
					// getWeiBoInfoList.
					List<WeiboModel> weiboList = weibodn.getWeibo(); // 获取微博信息列表
					getWeiBoInfoList(weiboList);

				} else {
					// The failure handling touches views, so it is posted to the UI thread.
					// onRefreshComplete must still be called here, or the pull indicator stays in
					// its loading state.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							lvCircle.onRefreshComplete();
							IMMethods.showMessage(mContext, "获取数据失败");
						}
					});
				}
			}

			@Override
			public void onTaskNumChanged(int i) {
			}
		});
	}

	/**
	 * 功能：获取的微博信息列表与转发信息进行合并, 根据 is_like 设置点赞状态
	 * 
	 * @param weiboLists
	 */
	private void getWeiBoInfoList(List<WeiboModel> weiboLists) {
		// Copies each post's is_like value into the isLike property, which the note above ties to
		// the like state.
		for (int i = 0; i < weiboLists.size(); i++) {
			String isLike = weiboLists.get(i).getIs_like();
			weiboLists.get(i).setIsLike(isLike);
		}
		// The new result replaces the field list outright, which is what lets a pull-down drop the
		// extra posts a pull-up added.
		this.weiboList = weiboLists;

		for (int i = 0; i < weiboList.size(); i++) {
			// 如果该微博有过转发行为，则获取被添加的数据
			if (!weiboList.get(i).getForward_id().equals("0")) {
				String forward_id = weiboList.get(i).getForward_id();
				// The lookup is a blocking request on the same task, so forwarded posts are
				// resolved one at a time. The adapter refresh below waits for all of them.
				getForWardInfo(i, forward_id);
			}
		}

		// 数据源为 weiboList, 刷新适配器
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The first successful load creates the adapter. Later loads only hand it the new
				// list.
				if (adapter != null) {
					adapter.setDataSource(weiboList);
					lvCircle.onRefreshComplete();
				} else {
					adapter = new CeyuimCircleAdapter(WeiboOtherActivity.this, weiboList, sWidth);// 列表内容适配
					lvCircle.setAdapter(adapter);
					lvCircle.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 功能：1. 获取转发微博详情
	 * 
	 * @param forward_id
	 *            ： 转发微博id
	 */
	private void getForWardInfo(int pos, String forward_id) {
		// 转发的微博详情
		String jsonData = IMNetUtil.info_detail(mContext, IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext),
				forward_id, null);
		L.e("jsonData", "微博详情jsonData: " + jsonData);
		// The weiboDeta field is overwritten on every call, so after the loop it holds only the
		// last forwarded post's detail.
		weiboDeta = IMParserJson.weiboDetail(jsonData);
		if (!(weiboDeta == null) && weiboDeta.getErrcode() == 0) {
			WeiBoForWardModel forwardWeiboBean = new WeiBoForWardModel(forward_id, weiboDeta.getAvatar(),
					weiboDeta.getU_name(), weiboDeta.getContent(), weiboDeta.getPublish_time(), weiboDeta.getPic1(),
					weiboDeta.getPic2(), weiboDeta.getPic3(), weiboDeta.getPic4(), weiboDeta.getPic5(),
					weiboDeta.getPic6(), weiboDeta.getPic7(), weiboDeta.getPic8(), weiboDeta.getPic9());

			// The forward data goes onto the item at pos in the field list. If a lookup fails,
			// that item is left without forward data and no error is shown.
			weiboList.get(pos).setWeibo_forword(forwardWeiboBean);
		}

	}

	@Override
	protected void onResume() {
		// Reloads on every resume, including the first display after onCreate and each return from
		// another screen.
		getWeBoData();
		super.onResume();
	}

}
