/*
 * Lists new roles page by page, with sex, age and playback-platform filters. When setNetwork(true)
 * passes, onCreate loads the tag lists and a saved profession id, then wires the filter buttons,
 * the RecyclerView and the swipe-to-refresh control. setEvent posts the first refresh, which
 * resets pageNo, advances requestSeq and calls queryRolesList. Each response replaces or appends
 * adapter rows and advances pageNo, and scrolling to the end asks for more until pageNo reaches
 * pageCount. Picking a filter value stores its label and calls refresh(true).
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.actorclient.RolesList_adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectOneFlagPopunWindow;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.RolesBean;
import com.midalin.vbn.modle.httpmodel.RolesListModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *  全部新角色列表
 */
public class AllNewPartsAty extends BaseAtyActionBar {

    /**
     * Extra key shared by setIntent, which writes the caller's filter name, and getBundle, which
     * reads it into filterTypeName.
     */
    public static final String FILTER_TYPENAME="filterTypeName";

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.rb_aClient_all_parts_sex)
    RadioButton rb_aClient_all_parts_sex;
    @Bind(R.id.rb_aClient_all_parts_age)
    RadioButton rb_aClient_all_parts_age;
    @Bind(R.id.rb_aClient_all_parts_playPlatform)
    RadioButton rb_aClient_all_parts_playPlatform;
    @Bind(R.id.lv_aClient_all_parts)
    RecyclerView lv_aClient_all_parts;

    private RolesList_adapter allNewPartList_adapter;
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    private List<RolesBean> rolesBeanList;

    private String filterTypeName;
    private List<TagsBean> platformTagsList;
    private List<TagsBean> ageTagsList;
    /**
     * Index of the next page to request, starting at 0. It moves forward only after a non-null
     * successful response, so a page that failed is requested again by the footer retry.
     */
    private int pageNo = 0;
    /**
     * Total page count from the latest response. onLoadNextPage stops requesting once pageNo
     * reaches this value.
     */
    private int pageCount;
    /**
     * Advanced by refresh() so that responses to requests sent before it are ignored.
     */
    private int requestSeq = 0;
    /**
     * Sent as a string, unlike page, which goes into the request as an int.
     */
    private String pageSize=String.valueOf(Constants.PAGE_SIZE_LIST);

    private ModleTitleBar modleToolBar;

    /**
     * Read from shared preferences with 0 as the default. Like the platform and age labels, it is
     * sent only when above 0.
     */
    private int profressionId;//跳过完善信息默认的表演者/配音生
    private int platperformLabel;//选择播放平台标签id
    private int agesLabel;//选择年龄段标签id
    /**
     * Only values above 1 are sent as gender, so a value of 0 or 1 from HandleDataUtil.getGender
     * leaves the request unfiltered by sex.
     */
    private int sexLabel;//选择性别标签id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_aclient_all_new_parts, modleToolBar);
        ButterKnife.bind(this);

        if (setNetwork(true)) {
            getInitialInformation();
            setCheckBoxEvent();
            initRecycleView();
            // setEvent runs last because its posted first load uses the adapter and the
            // load-result helper that initRecycleView creates.
            setEvent();
        }
    }

    private void getInitialInformation() {

        // The platform button checks platformTagsList for null before it opens its popup.
        platformTagsList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_PLATFORM_TYPE, true);
        ageTagsList=InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_AGE_TYPE,true);
        profressionId= ToolsUtils.getIntOfSharedPreferences(mContext,"DEFAULT_PROFESSIONID",0);
    }

    public static void setIntent(Activity act, String filterTypeName) {
        Intent it = new Intent();
        it.setClass(act, AllNewPartsAty.class);
        Bundle bundle=new Bundle();
        bundle.putString(FILTER_TYPENAME,filterTypeName);
        it.putExtras(bundle);
        act.startActivity(it);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            filterTypeName=bundle.getString(FILTER_TYPENAME);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("全部角色");
    }

    private void initRecycleView() {
        lv_aClient_all_parts.setLayoutManager(new LinearLayoutManager(this));
        allNewPartList_adapter=new RolesList_adapter(this);
        lv_aClient_all_parts.setAdapter(allNewPartList_adapter);
        initLoadResultView();
    }

    private void initLoadResultView(){
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_allParts_noResult_tips));
        // queryRolesList reports each load outcome to this helper together with pageNo. A footer
        // click retries the current page without the refresh spinner.
        mHandleLoadDataResultHelper=new HandleLoadDataResultHelper(this,lv_aClient_all_parts,swipeRefreshLayout,rl_loadData_error,rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryRolesList(false);
            }
        });
    }

    private void setCheckBoxEvent(){
        rb_aClient_all_parts_sex.setOnClickListener(new MyTagOnClickListener());
        rb_aClient_all_parts_age.setOnClickListener(new MyTagOnClickListener());
        rb_aClient_all_parts_playPlatform.setOnClickListener(new MyTagOnClickListener());
    }


    /**
     * isRefresh only decides whether the swipe spinner shows. The page fetched comes from pageNo,
     * so callers reset pageNo first when they need page 0.
     */
    private void queryRolesList(final boolean isRefresh) {
        if (this == null || isFinishing()){
            return;
        }
        swipeRefreshLayout.setRefreshing(isRefresh);

        // isNew is always 1, each filter is added only when set, and page and size come last.
        // Example: with sex and profession unset, age label 5 and pageNo 2, the request is
        // isNew=1, ageLabels=5, page=2, size=pageSize.
        Map<String, Object> map = new HashMap<>();
        map.put("isNew", 1);
        if(platperformLabel>0){
            map.put("platformLabels",platperformLabel);
        }
        if(agesLabel>0){
            map.put("ageLabels", agesLabel);
        }
        if(sexLabel>1){
            map.put("gender", sexLabel);
        }
        if(profressionId>0){
            map.put("professionId",profressionId);
        }

        map.put("page", pageNo);
        map.put("size", pageSize);

        // The value is captured at send time so each callback can compare it with the current
        // requestSeq.
        final int seq = requestSeq;
        HttpSender.getInstance().queryRolesList(map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Only this success path also checks isFinishing; the error callbacks check just
                // the sequence number.
                if (AllNewPartsAty.this == null || isFinishing() || seq != requestSeq){
                    return;
                }
                if (object != null && ((RolesListModel) object).getData() != null) {
                    RolesListModel rolesListModel = (RolesListModel) object;
                    if (rolesListModel != null && rolesListModel.getData() != null) {
                        rolesBeanList = rolesListModel.getData().getRoles();
                        pageCount = rolesListModel.getData().getPageCount();

                        LogUtil.log("全部角色 rolesBeanList:" + rolesBeanList);
                        LogUtil.log("全部角色 pageCount:" + pageCount);
                        // Page 0 replaces the rows, so a refresh drops the earlier rows when its
                        // response arrives; later pages append.
                        if(pageNo==0){
                            allNewPartList_adapter.replace(rolesBeanList);
                        }else{
                            allNewPartList_adapter.add(rolesBeanList);
                        }
                        // An empty list still reaches pageNo++ below, so the next load-more asks
                        // for the following page.
                        if(ToolsUtils.isEmptyList(rolesBeanList)){
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
                        }else{
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        pageNo++;
                    }
                }else{
                    // A null response or null data leaves pageNo unchanged, so the same page is
                    // asked for again next time.
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (seq != requestSeq){
                    return;
                }
                ToastUtil.showToastOnlyOne(mContext,errorMsg);
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR,pageNo);
            }

            @Override
            public void onNetError() {
                if (seq != requestSeq){
                    return;
                }
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR,pageNo);
            }

            @Override
            public void onSocketTimeout() {
                if (seq != requestSeq){
                    return;
                }
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT,pageNo);
            }
        });

    }

    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener =new EndlessRecyclerOnScrollListener(){
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aClient_all_parts);
            // A Loading footer means a next-page request has already started. Returning here keeps
            // further scrolling from sending another request before the footer state changes.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:"+pageNo);
            LogUtil.log("pageCount:"+pageCount);
            // Example: with pageCount 4, pages 0 to 3 load, pageNo becomes 4, and the end footer
            // shows instead of a new request.
            if (pageNo<pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(AllNewPartsAty.this, lv_aClient_all_parts, 10, LoadingFooter.State.Loading, null);
                queryRolesList(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(AllNewPartsAty.this, lv_aClient_all_parts, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void setEvent() {
        super.setEvent();
        if (this == null || isFinishing()){
            return;
        }
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // View.post runs the first load on the UI thread once the view is attached. refresh(false)
        // keeps any existing rows until page 0 replaces them.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh(false);
            }
        });
        lv_aClient_all_parts.addOnScrollListener(endlessRecyclerOnScrollListener);

    }

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {
            // Pull-to-refresh keeps the current rows on screen until page 0 replaces them, unlike
            // a filter change.
            refresh(false);
        }
    }

    /**
     * isClearData empties the adapter at once, so rows for an old filter vanish before the new
     * results arrive. pageNo and requestSeq are updated before the query so that it fetches page
     * 0.
     */
    public void refresh(boolean isClearData) {
        if(isClearData && allNewPartList_adapter!=null){
            allNewPartList_adapter.clear();
        }
        pageNo = 0;
        requestSeq++;
        queryRolesList(true);
    }

    class MyTagOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rb_aClient_all_parts_sex:
                    // The sex popup is built from a string array. The chosen text is shown on the
                    // button and mapped to sexLabel by HandleDataUtil.getGender.
                    SelectOneFlagPopunWindow selectOneFlagPopunWindow = new SelectOneFlagPopunWindow(mContext, lv_aClient_all_parts, getResources().getString(R.string.selectSex), R.array.sex_array, false);
                    selectOneFlagPopunWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int position, String tags) {
                            rb_aClient_all_parts_sex.setText(tags);
                            sexLabel = HandleDataUtil.getGender(tags);
                            refresh(true);
                        }
                    });
                    break;
                case R.id.rb_aClient_all_parts_age:

                    final SelectOneTagPopupWindow selectOneTagPopupWindow_ages=new SelectOneTagPopupWindow(mContext,lv_aClient_all_parts,getResources().getString(R.string.selectAges),ageTagsList,false);
                    selectOneTagPopupWindow_ages.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id, String tags) {
                            rb_aClient_all_parts_age.setText(tags);
                            // The age and platform popups pass the chosen tag's id, which becomes
                            // the label sent in the request.
                            agesLabel=id;
                            refresh(true);
                        }
                    });
                    break;
                case R.id.rb_aClient_all_parts_playPlatform:
                    if (platformTagsList!=null) {
                        final SelectOneTagPopupWindow selectPlatformPopupWindow=new SelectOneTagPopupWindow(mContext,lv_aClient_all_parts,getResources().getString(R.string.selectPlayPlatform),platformTagsList,false);
                        selectPlatformPopupWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
                            @Override
                            public void onclick(int id, String tags) {
                                rb_aClient_all_parts_playPlatform.setText(tags);
                                platperformLabel=id;
                                refresh(true);
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null through the view binder's unbind.
        ButterKnife.unbind(this);
    }
}
