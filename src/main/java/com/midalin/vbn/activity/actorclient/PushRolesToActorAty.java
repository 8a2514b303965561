/*
 * Shows a paged list of recommended roles in a RecyclerView, with pull-to-refresh and load-more on
 * scroll. When the is_push preference is set, the screen first makes sure the user is logged in
 * and has the actor profession type, switching it on the server if needed, before it loads
 * anything; otherwise it loads straight away. Both paths end in setEvent, which rereads the stored
 * profession id, attaches the refresh and scroll listeners and starts the first page.
 * queryRolesList sends professionId, page and size, then replaces or appends adapter data
 * depending on pageNo and advances pageNo. The scroll listener compares pageNo with the server's
 * pageCount to decide whether another page exists.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.adapter.actorclient.RolesList_adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.LoginCallbackInterface;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.midalin.vbn.modle.httpmodel.RolesBean;
import com.midalin.vbn.modle.httpmodel.RolesListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*推送角色列表页面*/
public class PushRolesToActorAty extends BaseAtyActionBar {
	/**
	 * Built in setToolBar and passed to the base onCreate overload, so it must exist before that
	 * call.
	 */
	private ModleTitleBar modleToolBar;
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.rl_loadData_error)
	RelativeLayout rl_loadData_error;
	@Bind(R.id.rl_loadData_noResult)
	RelativeLayout rl_loadData_noResult;
	@Bind(R.id.tv_loadData_noResult)
	TextView tv_loadData_noResult;
	@Bind(R.id.lv_aClient_all_parts)
	RecyclerView lv_aClient_all_parts;
	/**
	 * Page 0 replaces its contents and every later page is appended.
	 */
	private RolesList_adapter allNewPartList_adapter;

    /**
     * Switches between the list, error and no-result views. It is created in initLoadResultView,
     * so the request callbacks that use it depend on initRecycleView having run first.
     */
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
	/**
	 * Zero-based index of the next page to request. refresh resets it to 0, and it advances only
	 * after a response that carries data.
	 */
	private int pageNo = 0;
	private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
	/**
	 * Page total from the last response; loading more stops once pageNo reaches it.
	 */
	private int pageCount;
	/**
	 * Read from the DEFAULT_PROFESSIONID preference, 0 when absent, and sent as professionId with
	 * every query.
	 */
	private int profressionId;//当前用户身份id
    /**
     * Public and static, so it can be reached without a reference to this activity. It is set just
     * before the login screen starts and cleared in onDestroy, which releases the anonymous
     * callback's hold on this activity.
     */
    public static LoginCallbackInterface loginCallbackInterface = null;
	private List<RolesBean> rolesBeanList;
	public static final String FILTER_TYPENAME = "filterTypeName";
	private String filterTypeName;
	/**
	 * The filter name travels under FILTER_TYPENAME, where getBundle reads it back.
	 */
	public static void setIntent(Activity mContext, String filterTypeName) {
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, PushRolesToActorAty.class);

		Bundle mBundle = new Bundle();
		mBundle.putString(FILTER_TYPENAME, filterTypeName);
		mIntent.putExtras(mBundle);

		mContext.startActivity(mIntent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read again in setEvent, because a profession switch during the push flow can change the
		// stored value.
		profressionId = ToolsUtils.getIntOfSharedPreferences(mContext,
				"DEFAULT_PROFESSIONID", 0);
        // Must run before the base onCreate overload, since modleToolBar is created here and
        // passed to it.
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_push_parts, modleToolBar);
        // Binds after the layout is set; initRecycleView below would otherwise work on null views.
        ButterKnife.bind(this);
        // Nothing is initialised or loaded when setNetwork(true) returns false.
        if (setNetwork(true)) {
            initRecycleView();
            // 从推送进入时需要先登录并确认身份
            boolean isPush = ToolsUtils.getBooleanOfSharedPreferences(mContext, "is_push", false);
            // A push entry goes through login and the profession check, both of which end in
            // setEvent; a normal entry loads directly.
            if(isPush) {
                isLogin();
            } else {
                setEvent();
            }
        }
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			// filterTypeName stays null when the intent carries no extras.
			filterTypeName = mBundle.getString(FILTER_TYPENAME);
		}
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr("最新推荐");
	}

	/**判断用户是否登录*/
	private void isLogin() {
		LogUtil.log("PushRolesToActorAty");
		// A logged-in user goes straight to the profession check; otherwise the check waits until
		// the login callback fires.
		if (LoginUtil.getInstance().isLogin(mContext)) {
			isNeedChangeId(Constants.PROFESSIONTYPEID_ACTOR);
		} else {
            /*先设置登录成功的回调接口，然后启动登录界面*/
            loginCallbackInterface = new LoginCallbackInterface() {
                @Override
                public void callBack(boolean isSuccess) {
                    isNeedChangeId(Constants.PROFESSIONTYPEID_ACTOR);
                }
            };
            LoginOrRegisterAty.setIntent(mContext);
		}
	}

	/**
	 * 判断是否需要切换身份
	 */
	private void isNeedChangeId(int mProfessionTypeId) {
		// Stored default profession type, 0 when absent. If it already equals the requested type,
		// the alias is set and the list loads with no server call; otherwise changeID switches it
		// first.
		int professionTypeId = ToolsUtils.getIntOfSharedPreferences(mContext,
				"DEFAULT_PROFESSIONTYPEID", 0);
		LogUtil.log("PushRolesToActorAty用户身份类型:professionTypeId:"
				+ professionTypeId+"----mProfessionTypeId"+mProfessionTypeId);
		if (professionTypeId == mProfessionTypeId) {
            new PushManager(this).setAlias();
            LogUtil.log("不需要切换身份");
            setEvent();
        } else {
			LogUtil.log("需要切换身份");
			changeID(mProfessionTypeId);
		}
	}

	/*切换身份*/
	private void changeID(int mProfessionTypeId) {
        int userId = ToolsUtils.getIntOfSharedPreferences(mContext,
                "USERID", 0);
		// Switches the user, identified by the stored USERID (0 when absent), to the requested
		// profession type.
		HttpSender.getInstance().changeProfessionsTypeId(userId,
				mProfessionTypeId, new SendCallBack() {
					@Override
					public void onSucceeed(Object object) {
						LoginModel loginModel = (LoginModel) object;
						// The returned profile is stored before setAlias and setEvent run, so both
						// see the new profession. A response without data shows the error view
						// instead.
						if (loginModel != null && loginModel.getData() != null) {
							ToastUtil.showToastOnlyOne(mContext, "切换身份成功");
							// 先存入默认身份信息
							LoginUtil.getInstance().getDefaultProfessionInfo(
									mContext, loginModel);
							LogUtil.log("用户身份类型:professionTypeId:"
									+ ToolsUtils.getIntOfSharedPreferences(
											mContext,
											"DEFAULT_PROFESSIONTYPEID",
											0));
                            new PushManager(mContext).setAlias();
                            setEvent();
						} else {
							mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
						}
					}

					@Override
					public void onNetError() {
						mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
					}

					@Override
					public void onSocketTimeout() {
						mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
					}

					@Override
					public void onError(String errorMsg) {
						// Only shows the message; setEvent is not reached, so no list request
						// follows.
						ToastUtil.showToastOnlyOne(mContext, errorMsg);
					}
				});
	}

	/*初始化recycle_view*/
	private void initRecycleView() {
		lv_aClient_all_parts.setLayoutManager(new LinearLayoutManager(this));
		// 创建adapter
		allNewPartList_adapter = new RolesList_adapter(this);
		lv_aClient_all_parts.setAdapter(allNewPartList_adapter);
        initLoadResultView();
    }
    /**
     * Sets the no-result text and builds the helper. A footer click requests the current pageNo
     * again without the refresh spinner.
     */
    private void initLoadResultView(){
        tv_loadData_noResult
                .setText(getResources().getString(R.string.loadData_allParts_noResult_tips));
        //初始化封装类
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(
                this, lv_aClient_all_parts,
                swipeRefreshLayout, rl_loadData_error,
                rl_loadData_noResult);
        //设置监听事件
        mHandleLoadDataResultHelper
                .setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
                    @Override
                    public void onFooterClick() {
                        queryRolesList(false);
                    }
                });
    }

	/*
    * 查询角色列表
	 */
	private void queryRolesList(boolean isRefresh) {
        // The spinner shows only for refreshes; footer retries and load-more pass false.
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<>();
		// The page sent is whatever pageNo holds, so callers choose the page by setting pageNo
		// before calling.
		map.put("professionId", profressionId);
		map.put("page", pageNo);
		map.put("size", pageSize);
		HttpSender.getInstance().queryPushRolesList(map, new SendCallBack() {

			@Override
			public void onSucceeed(Object object) {
                // Responses that arrive while the activity is finishing are dropped, so no views
                // are touched.
                if (PushRolesToActorAty.this == null
                        || PushRolesToActorAty.this.isFinishing()) {
                    return;
                }
                if (object != null) {
					RolesListModel rolesListModel = (RolesListModel) object;
					if (rolesListModel != null
							&& rolesListModel.getData() != null) {
						rolesBeanList = rolesListModel.getData().getRoles();
						pageCount = rolesListModel.getData().getPageCount();
                        LogUtil.log("全部角色 rolesBeanList:"+String.valueOf(rolesBeanList));
                        LogUtil.log("全部角色 pageCount:"+pageCount);
                        // Example: refresh sets pageNo to 0, so the first response replaces the
                        // list and pageNo becomes 1. The next load-more appends page 1 and leaves
                        // pageNo at 2.
                        if (0 == pageNo) {
							allNewPartList_adapter.replace(rolesBeanList);
                        } else {
							allNewPartList_adapter.add(rolesBeanList);
                        }
                        // An empty page shows the no-result state but still advances pageNo below.
                        if (ToolsUtils.isEmptyList(rolesBeanList)) {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        pageNo++;
					}
				} else {
					// A null response shows the no-result state and leaves pageNo unchanged.
					mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }
            }

			@Override
			public void onNetError() {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
            }

			@Override
			public void onSocketTimeout() {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
            }

			@Override
			public void onError(String errorMsg) {
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
                // Toasts and shows the error view while keeping pageNo, so a footer retry asks for
                // the same page.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
            }
		});
	}

	@Override
	public void setEvent() {
		super.setEvent();
		// Returns early once the activity is finishing, since the push flow reaches here from
		// asynchronous callbacks.
		if (PushRolesToActorAty.this == null || isFinishing()) {
			return;
		}
		// Reread because changeID may have stored a new default profession since onCreate.
		profressionId = ToolsUtils.getIntOfSharedPreferences(mContext,
				"DEFAULT_PROFESSIONID", 0);
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
		//设置刷新事件
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting defers the first load until the view is laid out, so the spinner set here is
        // visible.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh(false);
            }
        });
        lv_aClient_all_parts.addOnScrollListener(endlessRecyclerOnScrollListener);
    }
    /**
     * Resetting pageNo to 0 makes the next response replace the list. isClearData also empties the
     * adapter at once; every call shown passes false.
     */
    public void refresh(boolean isClearData) {
        if(isClearData && allNewPartList_adapter != null){
            allNewPartList_adapter.clear();
        }
        pageNo = 0;
        queryRolesList(true);
    }
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh(false);
        }
    }

    /**
     * Requests the next page when the list is scrolled to its end, and ignores the event while the
     * footer is still in the loading state.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aClient_all_parts);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // Example: with pageCount 3, pages 0, 1 and 2 load as pageNo moves to 1, 2 and 3. At
            // pageNo 3 the footer switches to the end state instead of requesting.
            if (pageNo < pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(PushRolesToActorAty.this,
                        lv_aClient_all_parts, 10, LoadingFooter.State.Loading, null);
                queryRolesList(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(PushRolesToActorAty.this,
                        lv_aClient_all_parts, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

	@Override
	protected void onDestroy() {
		// Unbinds the views and drops the static login callback so neither outlives this activity.
		super.onDestroy();
		ButterKnife.unbind(this);
		loginCallbackInterface = null;
	}
}
