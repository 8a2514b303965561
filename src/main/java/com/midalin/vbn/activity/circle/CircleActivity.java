/*
 * Activity that loads the public weibo list into a pull-to-refresh list and shows each forwarded
 * post beside the post that forwarded it. getWeiboData shows a wait dialog and fetches the list in
 * a data task. On success, getWeiBoInfoList stores the list and posts a first adapter update.
 * Still on the task, it fetches each forwarded post's details one by one through getForWardInfo,
 * then posts a second update. refeshUI copies the user id, session and avatar from
 * SharePreferenceUtil into IMSharedUtil, and starts ChatService after a delay.
 */
package com.midalin.vbn.activity.circle;

import android.content.Intent;
import android.os.Bundle;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.service.ChatService;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseSimpleActivity;
import com.midalin.vbn.adapter.CeyuimCircleAdapter;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.ceyuim.bean.WeiboDetailBean;
import com.ceyuim.bean.WeiboListBean;
import com.ceyuim.model.WeiBoForWardModel;
import com.ceyuim.model.WeiboModel;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.FaceConversionUtil;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.L;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CircleActivity extends BaseSimpleActivity {

	/**
	 * The field is filled by ViewUtils.inject in onCreate, so nothing may touch ptrLV before that
	 * call.
	 */
	@ViewInject(R.id.ptrlv_fg_circle)
	private PullToRefreshListView ptrLV;
	private String weibo_id, count;
	private int sWidth;
	/**
	 * Overwritten by each getForWardInfo call, so it holds only the last detail fetched.
	 */
	private WeiboDetailBean weiboData;
	private List<WeiboModel> weiboList;
	private CeyuimCircleAdapter adapter;
	private int countNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_circle);

		ViewUtils.inject(this);

		initOnCreate();

		setHeaderIm(this, "圈子");
	}

	@Override
	protected void refeshUI() {
		saveInCeyuim();
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void initData() {
		getWeiboData();
		
	}
	
	/**IM SDK 初始化
	 * 
	 */
	protected void saveInCeyuim() {
		// The face text is loaded on its own thread while the user details below are stored at
		// once on the calling thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(getApplicationContext());
			}
		}).start();
		
		IMSharedUtil.setUserId(this, SharePreferenceUtil.getU_id(mContext));// 存储用户信息
		IMSharedUtil.setUserSessionId(this,SharePreferenceUtil.getU_oauth(mContext));// 存储用户信息
		IMSharedUtil.setAvaTar(this, SharePreferenceUtil.getU_avatar(mContext));// 存储用户头像
		new Thread() {
			@Override
			public void run() {
				try {
					// ChatService starts 3000 ms after this call, on a separate thread, so the
					// caller is not blocked.
					Thread.sleep(3000);// 开启聊天服务
					Intent service = new Intent(
							CircleActivity.this,
							ChatService.class);
					startService(service);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**获取微博列表
	 */
	public void getWeiboData(){
		CommonUtils.startDialog(CircleActivity.this, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
			}
			
			@Override
			public void execute() {
				String jsonData;
				String app_id = IMToolsUtil.app_id;
				String u_id = IMSharedUtil.getUserId(CircleActivity.this);
				jsonData = IMNetUtil.list_public_list(CircleActivity.this, app_id, u_id, weibo_id, count, null);
				L.e("jsonData", "获取最新微博json == " + jsonData);
				final WeiboListBean bean = IMParserJson.weiboList(jsonData);
				// Success requires a parsed bean with errcode 0. Otherwise the refresh indicator
				// and dialog are closed, and err_info or a generic failure message is shown.
				if(bean != null && bean.getErrcode() == 0){
					getWeiBoInfoList(bean.getWeibo());
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ptrLV.onRefreshComplete();
							CommonUtils.stopDialog();
							if(bean != null){
								IMMethods.showMessage(CircleActivity.this, ""+bean.getErr_info());
							} else {
								IMMethods.showMessage(CircleActivity.this, "获取数据失败");
							}
						}
					});
				}
			}
		});
	}
	/**循环获取微博转发信息*/
	private void getWeiBoInfoList(List<WeiboModel> weiboLists) {

		// Each item's is_like value is copied into its IsLike property before the list is shown.
		for (int i = 0; i < weiboLists.size(); i++) {
			weiboLists.get(i).setIsLike(weiboLists.get(i).getIs_like());
		}
		
		weiboList = weiboLists;
		if(CircleActivity.this != null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The first update shows the posts at once, before any forwarded content is
					// attached. The adapter is built on the first load and only given the new list
					// after that.
					if (adapter != null) {
						adapter.setDataSource(weiboList);
						ptrLV.onRefreshComplete();
						CommonUtils.stopDialog();
					} else {
						adapter = new CeyuimCircleAdapter(CircleActivity.this, weiboList, sWidth);
						CommonUtils.stopDialog();
						ptrLV.setAdapter(adapter);
					}
				}
			});
			
			// A forward_id of "0" means the item forwards nothing. For any other item the details
			// are fetched with a blocking request, in list order, on the task thread.
			for (int i = 0; i < weiboList.size(); i++) {
				if(!weiboList.get(i).getForward_id().equals("0")){
					getForWardInfo(i, weiboList.get(i).getForward_id());
				}
			}
			if(CircleActivity.this != null){
				// Second update: the same list now carries the attached forwarded models, so the
				// adapter redraws with them.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (adapter != null) {
							adapter.setDataSource(weiboList);
							ptrLV.onRefreshComplete();
							CommonUtils.stopDialog();
						} else {
							adapter = new CeyuimCircleAdapter(CircleActivity.this, weiboList, sWidth);
							CommonUtils.stopDialog();
							ptrLV.setAdapter(adapter);
						}
					}
				});
			}
		}
	}
	/**获取转发微博信息
	 */
	private void getForWardInfo(int i,String id){
		String jsonData;
		String app_id = IMToolsUtil.app_id;
		String u_id = IMSharedUtil.getUserId(CircleActivity.this);
		final String weibo_id = id;
		jsonData = IMNetUtil.info_detail(CircleActivity.this, app_id, u_id, weibo_id, null);
		L.e(TAG, "微博详情jsonData: " + jsonData);
		weiboData = IMParserJson.weiboDetail(jsonData);
		// If the detail request fails or returns a nonzero errcode, the item keeps no forwarded
		// model, and the loop goes on to the next item.
		if(weiboData != null && weiboData.getErrcode() == 0){
			// The model is built from the forwarded post's id, author avatar and name, content,
			// publish time and nine picture slots, then set on the list item at index i.
			WeiBoForWardModel forwardWeiboBean = new WeiBoForWardModel(id, 
					weiboData.getAvatar(), 
					weiboData.getU_name(), 
					weiboData.getContent(), 
					weiboData.getPublish_time(), 
					weiboData.getPic1(), 
					weiboData.getPic2(), 
					weiboData.getPic3(), 
					weiboData.getPic4(), 
					weiboData.getPic5(), 
					weiboData.getPic6(), 
					weiboData.getPic7(), 
					weiboData.getPic8(), 
					weiboData.getPic9());
			weiboList.get(i).setWeibo_forword(forwardWeiboBean);
		}
	}
}
