/*
 * Shows a three-column grid of star faces fetched page by page from the server, filtered either to
 * hot actors or to male or female actors. Views come from ButterKnife binding; onCreate then sets
 * up the grid, the load-result helper and the refresh and scroll listeners, and the first load
 * starts from a posted runnable. Every load goes through queryStarFace, which takes its filter
 * from isHot and gender and its page from pageNo. Pull-to-refresh and the filter buttons restart
 * at page 0 through refresh, while reaching the end of the list and tapping the footer ask for the
 * next page. requestGeneration is shared by refresh and the response callback so that answers to
 * superseded requests are dropped.
 */
package com.midalin.vbn.activity.crewclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.crewclient.StarFaceMatchingList_Adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.custom.view.SpacesItemDecoration;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.StarsFaceListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 星脸库
 */


public class StarFaceMatchingAty extends BaseAtyActionBar {

    /**
     * Bundle key under which setIntent stores the filter type name.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";
    @Bind(R.id.swipeRefreshLayout)
    android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.rb_star_face_matching_hotActor)
    RadioButton rb_star_face_matching_hotActor;
    @Bind(R.id.rb_star_face_matching_manActor)
    RadioButton rb_star_face_matching_manActor;
    @Bind(R.id.rb_star_face_matching_womanActor)
    RadioButton rb_star_face_matching_womanActor;
    @Bind(R.id.lv_star_face_matching_lv)
    RecyclerView lv_star_face_matching_lv;//星脸匹配列表
    private List<StarsFaceListModel.DataBean.StarsBean> starsBeanList;// 星脸列表
    private Context mContext;
    private String filterTypeName;
    private ModleTitleBar modleToolBar;
    private StarFaceMatchingList_Adapter starFaceMatchingList_adapter;
    /**
     * Zero-based index of the next page to request; refresh resets it to 0 and only a successful
     * response advances it.
     */
    private int pageNo = 0;
    /**
     * Kept as a string because it goes straight into the request map; the footer code parses it
     * back with Integer.valueOf.
     */
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_GRID);//每页展示条数
    private boolean isHot;//true 热门演员  || false 非热门演员
    private int gender;//非热门演员时 区分男女演员  2：男演员  3：女演员
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;// 对加载结果逻辑进行处理辅助类
    /**
     * Taken from the latest successful response and compared with pageNo to decide whether another
     * page exists; it is 0 until the first response arrives.
     */
    private int pageCount;//总页数
    private int requestGeneration;//每次刷新递增，丢弃旧请求的返回

    /***
     * 创建Intent
     *
     * @param activity
     * @param filterTypeName
     */
    public static void setIntent(Activity activity, String filterTypeName) {
        Intent intent = new Intent();
        intent.setClass(activity, StarFaceMatchingAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getBundle();
        setToolBar();
        // getBundle and setToolBar run before this call because modleToolBar must already exist
        // when it is handed over together with the layout.
        onCreate(savedInstanceState, this, R.layout.aty_crewclient_star_face_matching, modleToolBar);
        // Binding needs the layout that the call above has set.
        ButterKnife.bind(this);
        // If setNetwork returns false, the grid, defaults and listeners are never set up, so this
        // screen sends no request.
        if (setNetwork(true)) {
            initRecycleView();
            setDefaultParam();
            setEvent();
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr(mContext.getResources().getString(R.string.star_face_matching));
    }

    /***
     * 设置默认参数
     */
    private void setDefaultParam() {
        isHot = true;// 点击"热门演员" 为true
        gender = 0;//点击"男演员" 为2
        // setChecked does not fire the click listener, so this only marks the button; the first
        // request comes from the runnable posted in setEvent.
        rb_star_face_matching_hotActor.setChecked(true);
    }

    /****
     * RecycleView的初始化
     */
    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        lv_star_face_matching_lv.setLayoutManager(gridLayoutManager);

        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(16, 16);//设置宫格的间距
        lv_star_face_matching_lv.addItemDecoration(spacesItemDecoration);
        starFaceMatchingList_adapter = new StarFaceMatchingList_Adapter(this);
        lv_star_face_matching_lv.setAdapter(starFaceMatchingList_adapter);
        initLoadResultView();//初始化加载结果view
    }

    /***
     * 初始化加载结果view的逻辑处理
     */
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_starFace_noResult_tips));
        // The helper is given the list, the refresh layout and both result panels, and each
        // outcome is later reported to it through showOrHideView.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_star_face_matching_lv, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // A footer tap requests the next page without the refresh spinner; pageNo is
                // unchanged after a failure, so the same page is asked for again.
                queryStarFace(false);
            }
        });
    }


    /***
     * 请求接口
     * 查询星脸
     */
    public void queryStarFace(boolean isRefresh) {
        // The spinner is shown only for refresh loads; paging loads rely on the list footer
        // instead.
        swipeRefreshLayout.setRefreshing(isRefresh);//控制刷新
        Map<String, Object> map = new HashMap<>();
        // isHot is sent only when true and gender only when positive. Hot mode therefore sends
        // isHot true with page and size, and the male filter sends gender 2 with page and size and
        // no isHot key.
        if (isHot) {
            map.put("isHot", isHot);
        }
        if (gender > 0) {
            map.put("gender", gender);
        }
        map.put("page", pageNo);
        map.put("size", pageSize);
        // Captures the generation at send time. If refresh raises it before the answer arrives,
        // for example from 1 to 2 when the user taps another filter, the older answer is ignored.
        final int generation = requestGeneration;
        HttpSender.getInstance().starsFace(map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // The dialog is closed before the generation check, so it also closes when a stale
                // answer is dropped.
                closeProgressDialog();
                if (generation != requestGeneration) {
                    return;
                }

                if (object != null) {
                    StarsFaceListModel starsFaceListModel = (StarsFaceListModel) object;
                    if (starsFaceListModel != null && starsFaceListModel.getData() != null) {
                        starsBeanList = starsFaceListModel.getData().getStars();
                        pageCount = starsFaceListModel.getData().getPageCount();

                        LogUtil.log("组讯列表 crewsBeanList:" + String.valueOf(starsBeanList));
                        LogUtil.log("组讯列表 pageCount:" + pageCount);
                        LogUtil.log("组讯列表 pageNo:" + pageNo);
                        // Page 0 replaces the adapter contents so that a refresh or a filter
                        // switch clears the old faces; later pages are appended.
                        if (pageNo == 0) {
                            starFaceMatchingList_adapter.replace(starsBeanList);
                        } else {
                            starFaceMatchingList_adapter.add(starsBeanList);
                        }
                        // An empty page is reported as no result whatever page it is.
                        if (ToolsUtils.isEmptyList(starsBeanList)) {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);// 无结果
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);// 有结果
                        }
                        // Advanced even for an empty page, so the next load asks for the following
                        // index.
                        pageNo++;
                    } else {
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);// 无结果
                    }
                } else {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);// 无结果
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                // Failure paths leave pageNo unchanged, so the next scroll or footer retry asks
                // for the same page again.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);// 加载失败
            }

            @Override
            public void onNetError() {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);// 网络错误
            }

            @Override
            public void onSocketTimeout() {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);// 加载超时
            }
        });
    }

    @Override
    public void setEvent() {
        super.setEvent();
        //初始化刷新控件
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(this, swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posted so that it runs on the UI thread after onCreate returns; this starts the screen's
        // first request with the spinner showing.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        lv_star_face_matching_lv.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /***
     *
     * 手动刷新 | 自动刷新
     */
    public void refresh() {
        // Resetting pageNo makes the answer replace the adapter contents, and raising
        // requestGeneration makes any request still in flight obsolete.
        pageNo = 0;
        requestGeneration++;
        queryStarFace(true);
    }

    /***
     * 数据加载滑动监听
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_star_face_matching_lv);
            // A footer already in Loading means a page request is outstanding, so a second
            // end-of-list event would otherwise request the same page twice.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // With pageCount 3, pages 0, 1 and 2 are loaded; after the third success pageNo is 3,
            // so the footer switches to TheEnd instead of sending a request. Before the first
            // answer pageCount is 0, so this branch is not taken.
            if (pageNo < pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(StarFaceMatchingAty.this, lv_star_face_matching_lv, Integer.valueOf(pageSize), LoadingFooter.State.Loading, null);
                queryStarFace(false);
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(StarFaceMatchingAty.this, lv_star_face_matching_lv, Integer.valueOf(pageSize), LoadingFooter.State.TheEnd, null);

            }
        }
    };

    // 下拉刷新监听
    class MyOnRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
        public MyOnRefreshListener() {
        }

        @Override
        public void onRefresh() {
            refresh();
        }
    }

    @OnClick({R.id.rb_star_face_matching_hotActor, R.id.rb_star_face_matching_manActor, R.id.rb_star_face_matching_womanActor})
    public void onClick(View view) {
        // Each filter button sets the mode and restarts from page 0. Hot uses gender 0, so gender
        // is left out of the request; male and female use gender 2 or 3 with isHot false, so isHot
        // is left out.
        switch (view.getId()) {
            case R.id.rb_star_face_matching_hotActor:
                isHot = true;
                gender = 0;
                refresh();
                break;
            case R.id.rb_star_face_matching_manActor:
                isHot = false;
                gender = 2;
                refresh();
                break;
            case R.id.rb_star_face_matching_womanActor:
                isHot = false;
                gender = 3;
                refresh();
                break;
        }
    }
}
