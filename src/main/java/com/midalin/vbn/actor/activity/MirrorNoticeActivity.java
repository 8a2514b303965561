/*
 * Shows the signed-in user's audition notices in a pull-to-refresh list that is paged from the
 * server, and lets the user open, mark read and delete them. onResume and both pull gestures go
 * through getData, which posts the user id and current page, then replaces the adapter's contents
 * on page 1 or appends to them on later pages. pageNo and xListViewListenerType are shared between
 * the gesture callbacks and the response handlers, so a response is handled according to the
 * values set by the gesture that started it. Tapping an item opens an actor or director detail
 * screen and marks the notice read; a long press asks for confirmation before deleting, and a
 * successful delete reloads page 1.
 */
package com.midalin.vbn.actor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.adapter.MirrorNoticeAdapter;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.xlistview.XListView;
import com.midalin.vbn.director.activity.DirectorTryPlayNotice;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.model.MirrorNoticeResult;
import com.midalin.vbn.model.MirrorNoticeResultDetail;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MirrorNoticeActivity extends BaseActivity {

	private XListView mXlvListMirrorNotice;
	private MirrorNoticeAdapter mXlvListMirrorNoticeAdapter;
	private List<MirrorNoticeResultDetail> mXlvListMirrorNoticeList;
	private MirrorNoticeResult mirrorNoticeResult;

	private ImageView mBack;
	private ImageView ivActTitleBack;
	
	/** 最后可见条目的索引 */
	private int visibleLastIndex = 0;
	/** 可见条目的总数 */
	private int visibleItemCount;
	/** 当前页数 */
	private int pageNo = 1;
	/** 1为下拉刷新，2为上拉加载更多 */
	private int xListViewListenerType = 1;
	/** 是否加载到最后一行 */
	private boolean isLastRow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mirrornotice);

		// setNetwork() gates setup: when it returns false, the views and listeners are never
		// initialised.
		if (setNetwork()) {
			initData();
			initView();
			initListener();
		}
	}

	@Override
	public void initView() {
		mXlvListMirrorNotice = (XListView) findViewById(R.id.xlvListMirrorNotice);
		mXlvListMirrorNotice.setPullRefreshEnable(true);
		// Load-more stays off until a response with data arrives; getData then turns it on or off
		// depending on what came back.
		mXlvListMirrorNotice.setPullLoadEnable(false);
		mXlvListMirrorNotice.setAutoLoadEnable(false);
		mXlvListMirrorNoticeAdapter = new MirrorNoticeAdapter(this);
		mXlvListMirrorNotice.setAdapter(mXlvListMirrorNoticeAdapter);
		// The title bar's R.id.search view is reused as the back button with the return icon, and
		// the user icon is hidden.
		ivActTitleBack = (ImageView) findViewById(R.id.search);
		ivActTitleBack.setImageDrawable(this.getResources().getDrawable(R.drawable.return_iv));
		ImageView iv_user = (ImageView) findViewById(R.id.user);
		iv_user.setVisibility(View.GONE);

	}

	@Override
	public void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the activity returns to the foreground, paging restarts at page 1 in refresh
		// mode, so the response clears the adapter instead of appending, and getData(false) shows
		// the progress dialog.
		pageNo = 1;
		xListViewListenerType = 1;
		mXlvListMirrorNoticeList = new ArrayList<MirrorNoticeResultDetail>();

		getData(false);

	}

	@Override
	public void initListener() {
		mXlvListMirrorNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				MirrorNoticeResultDetail entity = (MirrorNoticeResultDetail) parent.getAdapter().getItem(position);
				if (entity.getInviteId()!=null) {
					bundle.putString("inviteId", entity.getInviteId());
				}
				// A cached userType of "2" opens the actor detail screen with the actor invite
				// type; any other value, including null, opens the director screen with the
				// director invite type.
				if ("2".equals(MainApplication.getMainApplication().getAche()
						.getAsString("userType"))) {
					if(entity.getInviteActorType()!=null){
						Log.e("inviteType", entity.getInviteActorType());
						bundle.putString("inviteType", entity.getInviteActorType());
					}
					ActivityUtil.gotoActivity(MirrorNoticeActivity.this, ActorTryPlayNotice.class, bundle);
				} else {
					if(entity.getInviteDirectorType()!=null){
						Log.e("inviteType", entity.getInviteDirectorType());
						bundle.putString("inviteType", entity.getInviteDirectorType());
					}
					ActivityUtil.gotoActivity(MirrorNoticeActivity.this, DirectorTryPlayNotice.class, bundle);
				}

				// After navigating, the notice is marked read by its id, falling back to objId; if
				// both are empty, no request is sent.
				if (!ActivityUtil.isEmpty(entity.getId())) {
					updataMsgData(entity.getId());
				} else if (!ActivityUtil.isEmpty(entity.getObjId())) {
					updataMsgData(entity.getObjId());
				}
			}

		});

		ivActTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MirrorNoticeActivity.this.finish();

			}
		});
		
		mXlvListMirrorNotice.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				MirrorNoticeResultDetail entity = (MirrorNoticeResultDetail) parent.getAdapter().getItem(position);
				if (!ActivityUtil.isEmpty(entity.getId())) {
					showDialog(entity.getId(),true);
				} else if (!ActivityUtil.isEmpty(entity.getObjId())) {
					showDialog(entity.getObjId(),true);
				}

				
				Log.e("MirrorNoticeActivity", "LongClick");
				// Returning true consumes the long press, so the item click listener does not also
				// open the notice.
				return true;
			}
		});
		mXlvListMirrorNotice.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 with type 1 so the response clears the adapter;
				// passing true skips the progress dialog while the list header shows progress.
				xListViewListenerType = 1;
				pageNo = 1;
				getData(true);

			}

			@Override
			public void onLoadMore() {
				// Load-more advances pageNo before the request; the error handler steps it back if
				// the request fails.
				xListViewListenerType = 2;
				pageNo = pageNo + 1;
				Log.e("加载更多", "加载更多");
				getData(true);

			}
		});
	}
	/**
	 * Confirm passes receInfoId to delNotice. Cancel only dismisses when isCancel is true and also
	 * exits the app when it is false; every call here passes true. Because setCancelable(false) is
	 * set, the back key cannot close the dialog without a choice.
	 */
	private void showDialog(final String receInfoId,final boolean isCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示")
				.setIcon(R.mipmap.icon_80).setMessage("是否删除该条消息？")
				.setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						delNotice(receInfoId);
		
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(isCancel){
							dialog.dismiss();
						}else{
							dialog.dismiss();
							MainApplication.getMainApplication().exitApp();
						}
		
					}
				});
		builder.create().show();
	}
	// 获取数据请求
	private void getData(final boolean isShowDialog) {
		Log.e("获取视镜通知的列表", "获取视镜通知的列表:");
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
		} else {
			// When isShowDialog is false the progress dialog is shown; the pull gestures pass true
			// and rely on the list's header or footer instead.
			if(!isShowDialog){
				showProgressDialog();
			}
			String url = HttpUrlAdsEnum.BASE_URL.toString() + "user/queryReceInfoByUserId";
			// Method 1 is Volley's POST; the response body is parsed into MirrorNoticeResult.
			GsonRequest<MirrorNoticeResult> request = new GsonRequest<MirrorNoticeResult>(1, url,
					MirrorNoticeResult.class, null, new Response.Listener<MirrorNoticeResult>() {

						@Override
						public void onResponse(MirrorNoticeResult response) {
							closeProgressDialog();
							Log.i("ActorAuditionEntity", response.toString());
							if (response.getErrorCode() == 200 && response.getData() != null) {
								mXlvListMirrorNotice.setPullLoadEnable(true);
								// Page 1 replaces the list contents, and later pages append to
								// them.
								if (pageNo == 1) {
									mXlvListMirrorNoticeAdapter.clear();
								}
								mXlvListMirrorNoticeAdapter.add(response.getData());
								Log.e("通知条数", "response.getData().size()：" + response.getData().size());
								// This check runs only on page 1: fewer than 30 items turns
								// load-more off, so 12 items leaves no footer while exactly 30
								// keeps it on. Later pages stay loadable until one comes back with
								// null data.
								if (response.getData().size() < 30 && pageNo == 1) {
									mXlvListMirrorNotice.setPullLoadEnable(false);
								}
								mirrorNoticeResult = response;
							} else if (response.getErrorCode() == 200 && response.getData() == null) {
								if (pageNo == 1) {
									mXlvListMirrorNoticeAdapter.clear();
								}
								if (pageNo == 1 && xListViewListenerType == 1) {
									Toast_Util.showToastOnlyOne(MirrorNoticeActivity.this, "您还没有试镜通知消息", false);
								} else if (xListViewListenerType == 2) {
									Toast_Util.showBottomToastOnlyOne(MirrorNoticeActivity.this, "没有更多试镜通知消息",
											false);
									mXlvListMirrorNotice.setPullLoadEnable(false);
								}

							} else {
								ActivityUtil.showLongToast(MirrorNoticeActivity.this, response.getErrorMessage());
							}
							// Closes whichever indicator the gesture opened, for every response
							// outcome.
							handleRefreshStatus();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							closeProgressDialog();
							// A failed load-more undoes the page increment: pageNo 3 falls back to
							// 2, so the next load-more asks for page 3 again.
							if (xListViewListenerType == 2) {
								pageNo = pageNo - 1;
							}
							// Load-more is re-enabled after any failure, so the footer is
							// available to try again.
							mXlvListMirrorNotice.setPullLoadEnable(true);
							handleRefreshStatus();
							Log.d("VolleyError", error.toString());
							Toast_Util.showToastOnlyOne(MirrorNoticeActivity.this, "获取数据失败",false);

						}
					}) {

				// 添加请求参数
				@Override
				protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
					// Keys sit in a sorted TreeMap before HttpApi.postMD5String builds the posted
					// map; pageNo is read at the moment Volley builds the body.
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
					params.put("pageNo", String.valueOf(pageNo));
					return HttpApi.postMD5String(params);
				}
			};
			// 10-second timeout and one retry; the backoff multiplier of 1.0 keeps the retry's
			// timeout at 10 seconds.
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			initHttp().add(request);
		}
	}

	/**
	 * 刷新结束后调用
	 */
	private void handleRefreshStatus() {
		// Stops the header spinner after a refresh (type 1) or the footer spinner after a
		// load-more (type 2).
		if (xListViewListenerType == 1) {
			mXlvListMirrorNotice.stopRefresh();
		} else {
			mXlvListMirrorNotice.stopLoadMore();
		}

	}

	/**
	 * 单条消息状态修改为已读
	 * @param receInfoId
	 */
	private void updataMsgData(String receInfoId) {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
		} else {
			String url = HttpUrlAdsEnum.BASE_URL.toString() + "user/updateReceInfoById";
			// Copied to a final local so the anonymous request can read it in getParams.
			final String receId = receInfoId;
			GsonRequest<MirrorNoticeResult> request = new GsonRequest<MirrorNoticeResult>(1, url,
					MirrorNoticeResult.class, null, new Response.Listener<MirrorNoticeResult>() {

						@Override
						public void onResponse(MirrorNoticeResult response) {
							Log.i("ActorAuditionEntity", response.toString());
							// Only a non-200 code is shown to the user; success is silent and
							// network errors are only logged.
							if (response.getErrorCode() != 200) {
								ActivityUtil.showLongToast(MirrorNoticeActivity.this, response.getErrorMessage());
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.d("VolleyError", error.toString());

						}
					}) {

				// 添加请求参数
				@Override
				protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
					params.put("receInfoId", receId);
					return HttpApi.postMD5String(params);
				}
			};
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			initHttp().add(request);
		}
	}

	
	/**
	 * 删除试镜消息
	 * @param receInfoId
	 */
	public void delNotice(String receInfoId) {
		if (!isConnected()){
				ActivityUtil.showShortToast(this, "请链接网络");
		}
		else {
			String url  = HttpUrlAdsEnum.BASE_URL.toString() + "user/delReceInfoById";
			final String receId = receInfoId;
			GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(1, url, BaseEntity.class,
					null, new Response.Listener<BaseEntity>() {

						@Override
						public void onResponse(BaseEntity response) {
							Log.i("ActorAuditionEntity", response.toString());
							// A successful delete reloads page 1 with the progress dialog, which
							// clears the adapter and refills it with what the server still holds.
							if (response.getErrorCode() == 200) {
								pageNo = 1;
								getData(false);
							}
							else {
								ActivityUtil.showLongToast(MirrorNoticeActivity.this, response.getErrorMessage());
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.d("VolleyError", error.toString());
							ActivityUtil.showLongToast(MirrorNoticeActivity.this, "删除消息失败");

						}
					}){

				// 添加请求参数
				@Override
				protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
					TreeMap<String, String> params = new TreeMap<String, String>();
						params.put("userId", 
								MainApplication.getMainApplication().getAche().getAsString("id")
								);
						params.put("receInfoId", receId);
						return HttpApi.postMD5String(params);
				}
			};
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			initHttp().add(request);
		}
	}

}
