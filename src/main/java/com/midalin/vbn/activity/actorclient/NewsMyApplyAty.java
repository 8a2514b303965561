/*
 * Shows the current user's applications as a paged list, with pull-to-refresh, endless scrolling,
 * a read-only filter toggle, per-profession counts of who viewed the user, and a pushed-item
 * badge. onCreate reads extras, builds the title bar, inflates and binds the layout, and then,
 * only if the network check passes, installs the adapter and listeners. setEvent posts the first
 * refresh. queryMyApply sends the page, size and filter to HttpSender; on success it replaces or
 * appends rows, updates the load-state helper and badge, advances pageNo and then calls
 * queryLookedNum. pageNo, pageCount and requestGeneration are shared by the refresh, scroll,
 * filter and retry paths.
 */
package com.midalin.vbn.activity.actorclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.NewsWhoLookMeAty;
import com.midalin.vbn.adapter.actorclient.NewsMyApplyRolesList_adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.LookedNumModel;
import com.midalin.vbn.modle.httpmodel.MyApplyPartModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//报名
public class NewsMyApplyAty extends BaseAtyActionBar {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;

    @Bind(R.id.tv_aclient_news_myApply_looked_partNum)
    TextView tv_aclient_news_myApply_looked_partNum;//看过我的，选角
    @Bind(R.id.tv_aclient_news_myApply_looked_brokerNum)
    TextView tv_aclient_news_myApply_looked_brokerNum;//看过我的，经纪
    @Bind(R.id.tv_aclient_news_myApply_looked_publisherNum)
    TextView tv_aclient_news_myApply_looked_publisherNum;//看过我的，发布
    @Bind(R.id.tv_aclient_news_myApply_looked_totalNum)
    TextView tv_aclient_news_myApply_looked_totalNum;//看过我的，总数

    @Bind(R.id.tv_aclient_news_myApply_haveReviewed)
    TextView tv_aclient_news_myApply_haveReviewed;//已读
    @Bind(R.id.iv_aclient_news_myApply_haveReviewed)
    ImageView iv_aclient_news_myApply_haveReviewed;//已读

    @Bind(R.id.layout_pushNews)
    RelativeLayout layout_pushNews;//推送的layout
    @Bind(R.id.tv_pushNews)
    TextView tv_pushNews;//推送数字


    @Bind(R.id.lv_aclient_news_myApply)
    RecyclerView lv_aclient_news_myApply;//option roles列表
    /**
     * Created in initRecycleView, which runs only when the network check passes. onClick creates
     * it on demand if it is still missing.
     */
    private NewsMyApplyRolesList_adapter rolesList_adapter;

    /**
     * These four counts are written only by handleLookedNum. A profession type missing from a
     * later response keeps its earlier count, which is then included again in the total.
     */
    private int totalLookedNum;//总被看过数
    private int actorLookedNum;//被选角看过数
    private int agentLookedNum;//被经济人看过数
    private int publisherLookedNum;//被发布者看过数

    /**
     * Taken from each list response. setPushNum writes the badge only while this is positive.
     */
    private int recommendCount;//推送数

    /**
     * Flipped by the read filter row. It is sent to the server only when true.
     */
    private boolean isRead;// 是否只看已读 true：只看已读 false：全部角色

    /**
     * The extras key shared by setIntent, which writes it, and getBundle, which reads it.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";
    private String filterTypeName;

    private int newsTotalNum;

    private ModleTitleBar modleTitleBar;

    /**
     * The zero-based page the next request asks for. refresh and the filter toggle reset it to 0,
     * and it advances only after a successful response with data. For example, once pages 0 and 1
     * have loaded it is 2, so a failed request retries the same page.
     */
    private int pageNo = 0;
    /**
     * Incremented each time a page-0 request starts. Each callback captures the value current at
     * send time and drops its success result if a newer restart has happened since.
     */
    private int requestGeneration;//每次从第0页重新请求时加1
    /**
     * Taken from the server on each success. The scroll listener compares pageNo against it to
     * decide between loading more and showing the end footer.
     */
    private int pageCount;//总页数

    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);

    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * setToolBar must run before the base onCreate overload because that overload receives
     * modleTitleBar. Binding comes after it because the required views must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_aclient_news_myapply, modleTitleBar);
        ButterKnife.bind(this);
        // When setNetwork(true) returns false, neither the adapter nor the refresh and scroll
        // listeners are installed, so nothing loads.
        if (setNetwork(true)) {
            initRecycleView();
            setEvent();
        }
    }

    /**
     * Starts this screen with filterTypeName stored in the extras under FILTER_TYPENAME.
     */
    public static void setIntent(Context con, String filterTypeName) {
        Intent intent = new Intent(con, NewsMyApplyAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        intent.putExtras(bundle);
        con.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        // With no extras, filterTypeName stays null.
        if (null != bundle) {
            filterTypeName = bundle.getString(FILTER_TYPENAME);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleTitleBar = new ModleTitleBar();
        modleTitleBar.setShowLeft(true);
        modleTitleBar.setShowRight(true);
        modleTitleBar.setShowTitle(true);
        modleTitleBar.setTitleStr("我申请的");
        // Caps the right-hand label: a value of 1200 shows the capped 999+ text, 35 shows the
        // number, and 0 or less leaves it blank.
        if (newsTotalNum > 0) {
            if (newsTotalNum > 999) {
                modleTitleBar.setRightStr("总数999+");
            } else {
                modleTitleBar.setRightStr("总数" + newsTotalNum);
            }
        } else {
            modleTitleBar.setRightStr("");
        }
    }

    /**
     * Sets a vertical list with the adapter before creating the load-result helper, which takes
     * the list view as an argument.
     */
    private void initRecycleView() {
        lv_aclient_news_myApply.setLayoutManager(new LinearLayoutManager(this));
        rolesList_adapter = new NewsMyApplyRolesList_adapter(this);
        lv_aclient_news_myApply.setAdapter(rolesList_adapter);
        initLoadResultView();
    }

    //初始化载入数据是的状态
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_myApplyNews_noResult_tips));
        // The helper receives the list, the refresh layout and the error and no-result panels.
        // showOrHideView switches among these views according to the load outcome.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_aclient_news_myApply, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // A footer tap retries at the current pageNo without resetting it. Since pageNo
                // advances only on success, this re-requests the page that failed.
                queryMyApply(false);
            }
        });
    }

    /**
     * 查询看过当前Actor的人数
     */
    private void queryLookedNum() {
        // The profession id comes from shared preferences and falls back to 0 when it is absent.
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().queryLookedNum(profressionID, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Skips the update once the activity is finishing or unbind has nulled the views,
                // because a response can arrive after the screen is destroyed.
                if (NewsMyApplyAty.this != null && !NewsMyApplyAty.this.isFinishing() && tv_aclient_news_myApply_looked_totalNum != null) {
                    if (null != object) {
                        LookedNumModel lookedNumModel = (LookedNumModel) object;
                        if (lookedNumModel != null && lookedNumModel.getData() != null) {
                            handleLookedNum(lookedNumModel);
                        }
                    }
                } else {
                    LogUtil.log("this.isFinishing():" + NewsMyApplyAty.this.isFinishing());
                }
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onNetError() {

            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }

    /**
     * 组装各类用户看过人数的数据
     *
     * @param lookedNumModel 看过人数数据
     */
    private void handleLookedNum(LookedNumModel lookedNumModel) {
        if (NewsMyApplyAty.this != null && !NewsMyApplyAty.this.isFinishing()) {
            List<LookedNumModel.DataBean.SeencountBean> seencount = lookedNumModel.getData().getSeencount();
            if (!ToolsUtils.isEmptyList(seencount)) {
                for (int i = 0; i < seencount.size(); i++) {
                    LookedNumModel.DataBean.SeencountBean seencountBean = seencount.get(i);
                    if (seencountBean != null) {
                        int typeId = seencountBean.getTypeId();//2 选脚色；3 经济人；4 发布人
                        // Routes each entry's visitor count by profession type. Unknown type ids
                        // are ignored, and if one type appears twice, the last entry wins.
                        switch (typeId) {
                            case Constants.PROFESSIONTYPEID_ACTOR:
                                actorLookedNum = seencountBean.getVisitorCount();
                                break;
                            case Constants.PROFESSIONTYPEID_BROKER:
                                agentLookedNum = seencountBean.getVisitorCount();
                                break;
                            case Constants.PROFESSIONTYPEID_PUBLISHER:
                                publisherLookedNum = seencountBean.getVisitorCount();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            //看过我的选脚色的数
            if (actorLookedNum == 0) {
                tv_aclient_news_myApply_looked_partNum.setVisibility(View.INVISIBLE);
            } else {
                tv_aclient_news_myApply_looked_partNum.setVisibility(View.VISIBLE);
                if (actorLookedNum > 99) {
                    tv_aclient_news_myApply_looked_partNum.setText("99+");
                } else {
                    tv_aclient_news_myApply_looked_partNum.setText(String.valueOf(actorLookedNum));
                }
            }
            //看过我的经济人的数
            if (agentLookedNum == 0) {
                tv_aclient_news_myApply_looked_brokerNum.setVisibility(View.INVISIBLE);
            } else {
                tv_aclient_news_myApply_looked_brokerNum.setVisibility(View.VISIBLE);
                if (agentLookedNum > 99) {
                    tv_aclient_news_myApply_looked_brokerNum.setText("99+");
                } else {
                    tv_aclient_news_myApply_looked_brokerNum.setText(String.valueOf(agentLookedNum));
                }
            }
            //看过我的发布人的数
            if (publisherLookedNum == 0) {
                tv_aclient_news_myApply_looked_publisherNum.setVisibility(View.INVISIBLE);
            } else {
                tv_aclient_news_myApply_looked_publisherNum.setVisibility(View.VISIBLE);
                if (publisherLookedNum > 99) {
                    tv_aclient_news_myApply_looked_publisherNum.setText("99+");
                } else {
                    tv_aclient_news_myApply_looked_publisherNum.setText(String.valueOf(publisherLookedNum));
                }
            }
            //看过我的总人数
            totalLookedNum = actorLookedNum + agentLookedNum + publisherLookedNum;
            if (totalLookedNum == 0) {
                tv_aclient_news_myApply_looked_totalNum.setText(totalLookedNum + "人看过您");
            } else {
                if (totalLookedNum > 99) {
                    tv_aclient_news_myApply_looked_totalNum.setText("99+");
                } else {
                    tv_aclient_news_myApply_looked_totalNum.setText(totalLookedNum + "人看过您");
                }
            }
        } else {
            LogUtil.log("this.isFinishing():" + NewsMyApplyAty.this.isFinishing());
        }
    }

    /**
     * 查询当前Actor option roles
     */
    private void queryMyApply(boolean isRefresh) {
        // isRefresh only controls the spinner. The page sent is the pageNo at call time, but the
        // callback reads pageNo again when the response arrives.
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        // Only a restart from page 0 bumps the generation, so next-page requests share the current
        // one. For example, if a page-2 request is sent with generation 3 and the user then pulls
        // to refresh, generation becomes 4 and the late page-2 result is discarded.
        if (pageNo == 0) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        map.put("size", pageSize);
        // When the filter is off, the key is left out entirely rather than sent as false.
        if (isRead) {
            map.put("isRead", isRead);//仅在只看已读时传
        }
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().queryMyApply(profressionID, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                if (generation != requestGeneration) {
                    return;
                }
                if (NewsMyApplyAty.this != null && !NewsMyApplyAty.this.isFinishing() && tv_pushNews != null) {
                    if (null != object) {
                        MyApplyPartModel myApplyPartModel = (MyApplyPartModel) object;
                        if (myApplyPartModel != null && myApplyPartModel.getData() != null) {
                            List<MyApplyPartModel.DataBean.ApplicationsBean> rolesBeanList = myApplyPartModel.getData().getApplications();
                            pageCount = myApplyPartModel.getData().getPageCount();                 //总页数
                            recommendCount = myApplyPartModel.getData().getRecommendCount();                 //推送的总条数

                            LogUtil.log("全部角色 rolesBeanList:" + rolesBeanList);
                            LogUtil.log("全部角色 pageCount:" + pageCount);
                            LogUtil.log("全部角色 recommendCount:" + recommendCount);
                            // Page 0 replaces the adapter contents, and any later page is appended
                            // to them.
                            if (pageNo == 0) {
                                rolesList_adapter.replace(rolesBeanList);
                            } else {
                                rolesList_adapter.add(rolesBeanList);
                            }
                            if (ToolsUtils.isEmptyList(rolesBeanList)) {
                                // pageNo is passed so the helper can tell which page came back
                                // empty.
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                            } else {
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                            }
                            setPushNum();
                            // pageNo advances only here, after the rows are applied, and the
                            // viewer counts are then re-queried after every successful page.
                            ++pageNo;
                            queryLookedNum();
                        }
                    } else {
                        // A null response still refreshes the viewer counts and shows the
                        // no-result state, but it leaves pageNo unchanged.
                        queryLookedNum();
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                } else {
                    LogUtil.log("this.isFinishing():" + NewsMyApplyAty.this.isFinishing());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                // None of the failure paths advance pageNo, so the footer retry and the scroll
                // listener request the same page again.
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
     * 设置推送数
     */
    private void setPushNum() {
        // Shows values above 99 as 99+. A count of 0 leaves the badge's current text untouched.
        if (recommendCount > 0) {
            if (recommendCount > 99) {
                tv_pushNews.setText("99+");
            } else {
                tv_pushNews.setText(String.valueOf(recommendCount));
            }
        }
    }

    @Override
    public void setEvent() {
        super.setEvent();
        if (NewsMyApplyAty.this != null && !NewsMyApplyAty.this.isFinishing()) {
            SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);//设置下拉刷新控件风格样式
            swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    refresh();//页面载入即加载option roles

                }
            });
            // Adds the scroll listener only on this path, so endless loading starts together with
            // the first refresh.
            lv_aclient_news_myApply.addOnScrollListener(endlessRecyclerOnScrollListener);
        } else {
            LogUtil.log("this.isFinishing():" + NewsMyApplyAty.this.isFinishing());
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        pageNo = 0;
        queryMyApply(true);
    }

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {

            refresh();//下拉也会加载option roles
        }
    }

    /**
     * recycleView上拉加载
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aclient_news_myApply);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            if (pageNo < pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(NewsMyApplyAty.this, lv_aclient_news_myApply, 10, LoadingFooter.State.Loading, null);
                queryMyApply(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(NewsMyApplyAty.this, lv_aclient_news_myApply, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    /**
     * 改变图片
     */
    private void changeImageDrawable(ImageView imageView, boolean isRead) {
        if (isRead) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox_selected));
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox));
        }

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.rl_aclient_news_myApply_lookMe, R.id.rl_aclient_news_myApply_haveReviewed, R.id.layout_pushNews})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_aclient_news_myApply_lookMe://谁看过我
                NewsWhoLookMeAty.setIntent(mContext, null);
                break;
            case R.id.rl_aclient_news_myApply_haveReviewed://已读
                // The toggle updates the checkbox, restarts from page 0 and clears the adapter so
                // that old rows disappear before the filtered page arrives. The adapter may be
                // missing if onCreate skipped initRecycleView.
                isRead = !isRead;
                changeImageDrawable(iv_aclient_news_myApply_haveReviewed, isRead);
                pageNo = 0;
                if (rolesList_adapter == null) {
                    initRecycleView();
                }
                rolesList_adapter.clear();
                queryMyApply(true);
                break;
            case R.id.layout_pushNews://推送
                PushRolesToActorAty.setIntent(this, null);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // After unbind the view fields are null, so callbacks still pending fail their null check
        // and only log.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
