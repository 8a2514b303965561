/*
 * Shows the signed-in user's system notices in a paged list with pull-to-refresh and
 * scroll-to-load-more, and lets an entry be deleted after a confirmation dialog. onCreate reads
 * the filter name, builds the title bar, sets the layout, binds views, and only then wires the
 * guide entry, the list and the events; setEvent posts the first refresh. refresh (also reached by
 * the pull gesture), the footer retry and the end-of-list scroll listener each call
 * querySystemNews, sharing pageNo, pageCount and refreshGeneration with it. Deletion runs through
 * deleteSystemNews, which removes the row from the adapter once the server answers.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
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
import com.midalin.vbn.adapter.common.News_System_List_Adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.SystemNewsModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息界面
 */
public class NewsSystemAty extends BaseAtyActionBar {

    /**
     * Extras key that setIntent writes and getBundle reads, so both sides must keep using this
     * constant.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.rl_aclient_news_system_use_strategy)
    RelativeLayout rl_aclient_news_system_use_strategy;
    @Bind(R.id.tv_aclient_news_system_use_strategy)
    TextView tv_aclient_news_system_use_strategy;
    @Bind(R.id.lv_aclient_news_system)
    RecyclerView lv_aclient_news_system;

    /**
     * Built in setToolBar and handed to the base onCreate, so it has to exist before that call.
     */
    private ModleTitleBar modleToolBar;
    private News_System_List_Adapter news_system_list_adapter;
    /**
     * Switches the list between loaded, empty, error and footer states; created in
     * initLoadResultView.
     */
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * Stays null when the activity is started without extras.
     */
    private String filterTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order here matters: setToolBar must fill modleToolBar before the base onCreate
        // receives it, and ButterKnife.bind can only find views after the layout is set.
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_aclient_news_system, modleToolBar);
        ButterKnife.bind(this);
        // When setNetwork(true) returns false, no listener is attached and no page is requested.
        if (setNetwork(true)) {
            setUserStrategyView();
            initRecycleView();
            setEvent();
        }
    }

    /**
     * 打开系统消息界面
     *
     * @param context
     * @param filterTypeName 筛选类型名称
     */
    public static void setIntent(Context context, String filterTypeName) {
        // The filter name travels as a String extra under FILTER_TYPENAME; a null value is stored
        // as is.
        Intent intent = new Intent(context, NewsSystemAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterTypeName = bundle.getString(FILTER_TYPENAME);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("系统消息");
    }

    /**
     * 设置系统消息用法说明
     */
    private void setUserStrategyView() {
        // A missing preference gives 0, which then takes whichever case matches it, if any.
        int defaultProfessionType = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID", 0);
        // A profession id that matches neither constant leaves the guide text and click behaviour
        // as the layout defines them.
        switch (defaultProfessionType) {
            case Constants.PROFESSIONTYPEID_ACTOR:
                tv_aclient_news_system_use_strategy.setText(mContext.getResources().getString(R.string.userStrategyOfActorClient));
                rl_aclient_news_system_use_strategy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserStrategyOfActorClientAty.setIntent(NewsSystemAty.this);
                    }
                });
                break;
            case Constants.PROFESSIONTYPEID_PUBLISHER:
                tv_aclient_news_system_use_strategy.setText(mContext.getResources().getString(R.string.userStrategyOfCrewClient));
                rl_aclient_news_system_use_strategy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserStrategyOfCrewClientAty.setIntent(NewsSystemAty.this);
                    }
                });
                break;
        }
    }

    private void initRecycleView() {
        // The adapter is created here and onItemDelete must follow it, since that method registers
        // its listener on this adapter.
        lv_aclient_news_system.setLayoutManager(new LinearLayoutManager(this));
        news_system_list_adapter = new News_System_List_Adapter(this);
        lv_aclient_news_system.setAdapter(news_system_list_adapter);
        onItemDelete();
        initLoadResultView();
    }

    private void initLoadResultView() {
        // The helper receives the list, refresh layout and both result panels, so it must be built
        // after ButterKnife.bind.
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_systemNew_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this,
                lv_aclient_news_system, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper
                .OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // Retries the current pageNo without resetting it, so a failed page is fetched
                // again rather than skipped.
                querySystemNews(false);
            }
        });
    }

    private void onItemDelete() {
        news_system_list_adapter.setOnClickListener(new News_System_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemDeleteClick(final int position, final int id) {
                LogUtil.log("position:" + position + "---id:" + id);
                // Only positive ids open the confirmation; any other id is logged and ignored.
                if (id > 0) {
                    CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(mContext);
                    commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
                    commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
                        @Override
                        public void onclick() {
                            deleteSystemNews(position, id);
                        }
                    });
                }
            }
        });
    }

    /**
     * Total pages reported by the last successful response; the scroll listener stops loading once
     * pageNo reaches it.
     */
    private int pageCount;
    /**
     * Zero-based index of the next page to request; it advances only after a response carrying
     * data.
     */
    private int pageNo = 0;
    /**
     * Bumped by refresh; each request keeps the value it started with so that older responses can
     * be told apart.
     */
    private int refreshGeneration = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    private List<SystemNewsModel.DataBean.NoticesBean> noticesBeanList;

    /**
     * 查询系统消息
     */
    private void querySystemNews(final boolean isRefresh) {
        // Pull-to-refresh passes true to show the spinner, while load-more and retry pass false
        // and rely on the footer instead.
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);//当前页码
        map.put("size", pageSize);
        // Example: a request for page 2 starts with generation 1, then the user pulls to refresh
        // and the value becomes 2, so the late page-2 result is dropped instead of being appended
        // to the new first page.
        final int generation = refreshGeneration;

        int userId = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "USERID", 0);
        HttpSender.getInstance().querySystemNews(userId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Results are applied only while the activity is still running and no refresh has
                // started since this request.
                if (NewsSystemAty.this != null && !NewsSystemAty.this.isFinishing() && generation == refreshGeneration) {
                    if (object != null) {
                        SystemNewsModel mSystemNewsModel = (SystemNewsModel) object;

                        if (mSystemNewsModel != null) {
                            if (mSystemNewsModel.getData() != null) {
                                noticesBeanList = mSystemNewsModel.getData().getNotices();
                                pageCount = mSystemNewsModel.getData().getPageCount();
                                LogUtil.log("系统消息 noticesBeanList:"+ noticesBeanList);
                                LogUtil.log("系统消息 pageCount:"+ pageCount);
                                // Page 0 replaces the whole list, which clears stale rows after a
                                // refresh; later pages are appended.
                                if (pageNo == 0) {
                                    news_system_list_adapter.replace(noticesBeanList);
                                } else {
                                    news_system_list_adapter.add(noticesBeanList);
                                }

                                // The empty state also gets pageNo, so the helper can tell an
                                // empty first page from an empty later page.
                                if (ToolsUtils.isEmptyList(noticesBeanList)) {
                                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                                } else {
                                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                                }
                                // Example: with pageCount 3, three successful loads move pageNo
                                // from 0 to 3, after which the scroll listener shows TheEnd.
                                pageNo = pageNo + 1;
                            }
                        }
                    } else {
                        // A null result counts as "no data" at the current page, and pageNo is not
                        // advanced.
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                // Failures leave pageNo unchanged, so the footer retry asks for the same page
                // again.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
            }

            @Override
            public void onNetError() {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
            }

            @Override
            public void onSocketTimeout() {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
            }
        });
    }

    /**
     * 删除系统消息
     *
     * @param position
     * @param id
     */
    private void deleteSystemNews(final int position, int id) {
        // Every callback path closes this dialog.
        showProgressDialog();
        int userId = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "USERID", 0);
        HttpSender.getInstance().deleteSystemNews(userId, id, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                if (object != null) {
                    // position indexes the adapter's combined list, so the empty check below
                    // uses the adapter's item count.
                    LogUtil.log("删除position:" + position);
                    news_system_list_adapter.removeItem(position);
                    // Once the last row is removed, the empty panel is shown without asking the
                    // server again.
                    if (news_system_list_adapter.getItemCount() == 0) {
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                    }
                    ToastUtil.showToastOnlyOne(mContext, "删除成功");
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                closeProgressDialog();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }
        });
    }

    @Override
    public void setEvent() {
        // setEvent is public, so it bails out for a finishing activity before it attaches
        // listeners or starts a load.
        if (this == null || this.isFinishing()) {
            return;
        }
        super.setEvent();

        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(this,
                swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // The first load is posted so it runs after the layout has been attached; it turns the
        // spinner on and calls refresh to start at page 0.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        // Added after the first refresh is queued, so load-more works from the same pageNo state.
        lv_aclient_news_system.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Created with the activity and attached in setEvent; it fires when the list is scrolled to
     * its end.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aclient_news_system);
            // An in-flight page keeps the footer in Loading, which blocks duplicate requests while
            // the list sits at its end.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
            } else {
                LogUtil.log("pageNo:"+pageNo);
                LogUtil.log("pageCount:"+pageCount);
                // pageNo is already one past the last loaded page, so pageNo < pageCount means
                // more pages remain on the server.
                if (pageNo < pageCount) {
                    RecyclerViewStateUtils.setFooterViewState(NewsSystemAty.this, lv_aclient_news_system, 10, LoadingFooter.State.Loading, null);
                    querySystemNews(false);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(NewsSystemAty.this, lv_aclient_news_system, 10, LoadingFooter.State.TheEnd, null);
                }
            }
        }

    };

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Goes through refresh so a pull gesture also resets the page and invalidates requests
            // still in flight.
            refresh();
        }
    }

    public void refresh() {
        // The generation must be bumped before the new request captures it; otherwise a stale
        // response could still match.
        refreshGeneration++;
        pageNo = 0;
        querySystemNews(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the base teardown, clearing the view fields the binder set.
        ButterKnife.unbind(this);
    }

}
