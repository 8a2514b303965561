/*
 * Shows a paged list of actors that the user narrows with eight filter labels: sex, age, height,
 * weight, specialty, performing experience, agency and personality. Each pick in a popup stores a
 * value in a field and calls refresh, which restarts from page 0. searchActorByFilterTags turns
 * the current fields into request parameters. Its reply either replaces or extends the adapter's
 * rows, then moves pageNo forward. Pull-to-refresh, the footer retry and the scroll listener reach
 * the same search with different reset rules. A generation counter keeps late replies from older
 * page-0 requests from overwriting newer results.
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
import com.midalin.vbn.adapter.common.ActorList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectOneFlagPopunWindow;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorListModel;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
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

public class FindActorFilterAty extends BaseAtyActionBar {

    /**
     * These keys are shared by setIntent, which writes the extras, and getBundle, which reads them
     * back.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";
    public static final String FILTER_TYPEID = "filterTypeId";
    @Bind(R.id.lv_aClient_findactor_fliter)
    RecyclerView lv_aClient_findactor_fliter;
    private ActorList_RecycleViewAdapter aClient_findActor_filter_list_adapter;

    @Bind(R.id.iv_return)
    ImageView iv_return;
    @Bind(R.id.iv_right_clear_selected)
    ImageView iv_right_clear_selected;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private String filterTypeName;//筛选的艺人类型名称

    /**********下拉刷新，上拉加载************************************/
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the index of the next page to request. It moves forward only after a successful reply
     * with data, and refresh and pull-to-refresh set it back to 0.
     */
    private int pageNo = 0;//第几页,从0开始
    /**
     * Taken from the latest successful reply. The scroll listener compares it with pageNo to
     * decide whether another page exists.
     */
    private int pageCount;//该条件下，艺人一共有多少页
    /**
     * Captured by each request's callback and compared when the reply arrives. For example,
     * refresh sends request 1, then a new filter pick sends request 2 before reply 1 returns, so
     * reply 1 is dropped. Later-page requests keep the current generation, so their replies are
     * accepted.
     */
    private int requestGeneration;//每次从第0页重新请求时加1
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);//每页10条数据
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    /**************
     * 筛选标签******************************************
     */
    private int typeId;//艺人类型Id
    @Bind(R.id.tv_actorClient_findActor_filter_sexLabel)
    TextView tv_actorClient_findActor_filter_sexLabel;//性别标签
    @Bind(R.id.tv_actorClient_findActor_filter_agesLabel)
    TextView tv_actorClient_findActor_filter_agesLabel;//年龄
    @Bind(R.id.tv_actorClient_findActor_filter_heightLabel)
    TextView tv_actorClient_findActor_filter_heightLabel;//身高
    @Bind(R.id.tv_actorClient_findActor_filter_weightLabel)
    TextView tv_actorClient_findActor_filter_weightLabel;//体重
    @Bind(R.id.tv_actorClient_findActor_filter_speciatyLabel)
    TextView tv_actorClient_findActor_filter_speciatyLabel;//特长
    @Bind(R.id.tv_actorClient_findActor_filter_performExperienceLabel)
    TextView tv_actorClient_findActor_filter_performExperienceLabel;//演出经验
    @Bind(R.id.tv_actorClient_findActor_filter_brokerCompanyLabel)
    TextView tv_actorClient_findActor_filter_brokerCompanyLabel;//经纪公司
    @Bind(R.id.tv_actorClient_findActor_filter_personalityLabel)
    TextView tv_actorClient_findActor_filter_personalityLabel;//个性标签

    /**
     * Only 0 or 1 is sent to the server. The value 2 leaves the parameter out of the request
     * entirely.
     */
    private int hasPartshow = 2;//是否有演出经验,2代表没选
    private int hasAgent = 2;//是否有经纪公司,2代表没选
    /**
     * A value of 0 means no filter is chosen. The tag ids are sent only when positive, and sex
     * only when above 1.
     */
    private int sexLabel;//性别
    private int agesLabel;//年龄
    private int heightLabel;//身高
    private int weightLabel;//体重
    private int speacialityLabel;//特长
    private int characterLabel;//性格
    /**
     * Rebuilt by getFilterLabel each time a search is sent.
     */
    private String tags;//类型标签+年龄标签+特长标签+性格标签，用"-"连接
    private List<TagsBean> agesList;
    private List<TagsBean> heightList;
    private List<TagsBean> weightList;
    private List<TagsBean> speacialityList;
    private List<TagsBean> characterList;
    private List<ActorsBean> actorsBeanList;

    /**
     * Loads the option lists that the age, height, weight, specialty and personality popups
     * display. It must run before any of those popups can open.
     */
    private void getInitialInformation(){
        agesList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_AGE_TYPE,true);
        heightList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_HEIGHT_TYPE,true);
        weightList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_WEIGHT_TYPE,true);
        speacialityList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_SPECIALITY_TYPE,true);
        characterList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CHARACTER_TYPE,true);
    }
    /**
     * The order of steps matters here. The extras must be read before initTitle shows
     * filterTypeName, and ButterKnife.bind must run before any method touches a view field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_aclient_find_actor_filter);
        getInitialInformation();
        getBundle();
        ButterKnife.bind(this);
        // If setNetwork(true) returns false, the title, list and listeners are never set up, so no
        // search is made on this screen.
        if (setNetwork(true)) {
            initTitle();
            initRecycleView();
            setEvent();
        }
    }

    /**
     * Launches this screen with the display name and actor type id that getBundle reads back. The
     * type id becomes the first segment of the tags filter when it is positive.
     */
    public static void setIntent(Context context, String filterTypeName, int atorTypeId) {
        Intent intent = new Intent(context, FindActorFilterAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        bundle.putInt(FILTER_TYPEID, atorTypeId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without extras, filterTypeName stays null and typeId stays 0. A typeId of 0 is then left out
     * of the tags filter.
     */
    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterTypeName = bundle.getString(FILTER_TYPENAME);
            typeId = bundle.getInt(FILTER_TYPEID);
            LogUtil.log("筛选艺人：filterTypeName：" + filterTypeName);
            LogUtil.log("筛选艺人：typeId：" + typeId);
        }
    }


    private void initTitle() {
        tv_title.setText(filterTypeName);
    }

    /**
     * Sets up the list and its adapter before the load-result helper is created, because the
     * helper is given the list view.
     */
    private void initRecycleView() {
        lv_aClient_findactor_fliter.setLayoutManager(new LinearLayoutManager(this));
        aClient_findActor_filter_list_adapter = new ActorList_RecycleViewAdapter(this);
        lv_aClient_findactor_fliter.setAdapter(aClient_findActor_filter_list_adapter);
        initLoadResultView();
    }

    /**
     * The footer retry calls the search without resetting pageNo, so it asks again for the page
     * that failed or for the next page.
     */
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_starFace_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this,
                lv_aClient_findactor_fliter, swipeRefreshLayout,
                rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                searchActorByFilterTags(false);
            }
        });
    }


    /**
     * 加载艺人数据的条件
     */
    private String getFilterLabel(){
        // Joins the positive ids of type, age, specialty and personality with "-" and drops the
        // trailing dash. For example, typeId 3, age 0, specialty 7 and personality 12 give
        // "3-7-12-", which becomes "3-7-12". When every value is 0, the result is null. Height and
        // weight are not part of this string.
        String filterLabel = null;
        StringBuilder stringBuilder = new StringBuilder();
        if (typeId > 0) {
            stringBuilder.append(String.valueOf(typeId)).append("-");
        }

        if (agesLabel > 0) {
            stringBuilder.append(String.valueOf(agesLabel)).append("-");
        }

        if (speacialityLabel > 0) {
            stringBuilder.append(String.valueOf(speacialityLabel)).append("-");
        }
        if (characterLabel > 0) {
            stringBuilder.append(String.valueOf(characterLabel)).append("-");
        }

        if (stringBuilder==null || stringBuilder.length()==0){
            filterLabel=null;
        } else {
            if (stringBuilder != null && stringBuilder.length() > 0) {
                filterLabel = stringBuilder.substring(0, stringBuilder.length() - 1);
            }
            LogUtil.log("获取艺人类型筛选标签filterLabel:" + filterLabel);
        }
        return filterLabel;
    }

    /**
     * 根据筛选条件查询符合条件的艺人
     */
    private void searchActorByFilterTags(boolean isRefresh) {
        // Only pull-to-refresh and refresh pass true to show the spinner. Paging and the footer
        // retry pass false.
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<>();
        // The cleared value 0 and any value of 1 leave gender out of the request.
        if (sexLabel > 1) {
            map.put("gender", sexLabel);
        }
        if (hasPartshow == 0 || hasPartshow == 1) {
            map.put("hasPartshow", hasPartshow);//是否有演出经验
        }
        if (hasAgent == 0 || hasAgent == 1) {
            map.put("hasAgent", hasAgent);//是否有经纪公司
        }

        tags = getFilterLabel();
        if (!ToolsUtils.isEmpty(tags)) {
            map.put("tags", tags);//类型标签Id+年龄标签Id+特长标签Id+性格标签Id，用"-"连接
        }
        // Height and weight go in their own parameters rather than in the tags string.
        if (heightLabel > 0) {
            map.put("heightTag", heightLabel);
        }
        if (weightLabel > 0) {
            map.put("weightTag", weightLabel);
        }
        map.put("page", pageNo);//从0开始
        map.put("size", pageSize);//每页10条
        // Only a request for page 0 starts a new generation, which makes replies to every earlier
        // request stale.
        if (pageNo == 0) {
            requestGeneration++;
        }
        final int generation = requestGeneration;

        HttpSender.getInstance().searchActorByFilterTags(map, new SendCallBack() {

            // A reply is applied only when it is still current. pageNo is read when the reply is
            // handled, not when the request was sent.
            @Override
            public void onSucceeed(Object response) {
                // The reply can arrive while the screen is closing; the adapter and views are then
                // left alone.
                // A reply to a request made before a later page-0 request is ignored as well.
                if (FindActorFilterAty.this == null || FindActorFilterAty.this.isFinishing()
                        || generation != requestGeneration) {
                    return;
                }
                if (response != null) {
                    ActorListModel searchActorListModel = (ActorListModel) response;
                    if (searchActorListModel != null && searchActorListModel.getData() != null) {
                        actorsBeanList = searchActorListModel.getData().getActors();
                        pageCount = searchActorListModel.getData().getPageCount();
                        LogUtil.log("筛选艺人 actorsBeanList:" + String.valueOf(actorsBeanList));
                        LogUtil.log("筛选艺人 pageCount:" + pageCount);
                        // Page 0 replaces whatever rows the adapter holds, so pull-to-refresh does
                        // not need to clear the list first. Later pages are appended to the
                        // existing rows.
                        if (pageNo == 0) {
                            aClient_findActor_filter_list_adapter.replace(actorsBeanList);
                        } else {
                            aClient_findActor_filter_list_adapter.add(actorsBeanList);
                        }
                        // An empty page still moves pageNo forward. The helper is given the page
                        // index, so it can treat an empty first page differently from an empty
                        // later page.
                        if (ToolsUtils.isEmptyList(actorsBeanList)) {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        // This is the only place pageNo advances. An error reply leaves it
                        // unchanged, so the footer retry asks for the same page again.
                        pageNo++;
                    }
                } else {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }
            }

            // Each failure type shows its own state through the helper and leaves pageNo
            // unchanged. onError also shows the server's message as a toast.
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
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
     * 清空筛选标签
     */
    private void clearSelectedLabel() {
        // Resets every label to its default text, and then every value to its "not selected"
        // marker: 0, or 2 for the two yes/no filters. It finishes by reloading from page 0.
        tv_actorClient_findActor_filter_sexLabel.setText(getResources().getString(R.string.sex));//性别标签
        tv_actorClient_findActor_filter_agesLabel.setText(getResources().getString(R.string.age));//年龄
        tv_actorClient_findActor_filter_heightLabel.setText(getResources().getString(R.string.height2));//身高
        tv_actorClient_findActor_filter_weightLabel.setText(getResources().getString(R.string.weight2));//体重
        tv_actorClient_findActor_filter_speciatyLabel.setText(getResources().getString(R.string.specialty2));//特长
        tv_actorClient_findActor_filter_performExperienceLabel.setText(getResources().getString(R.string.performingExperience));//演出经验
        tv_actorClient_findActor_filter_brokerCompanyLabel.setText(getResources().getString(R.string.brokerageCompany));//经纪公司
        tv_actorClient_findActor_filter_personalityLabel.setText(getResources().getString(R.string.personality_label));//个性标签

        sexLabel = 0;
        agesLabel = 0;
        heightLabel = 0;
        weightLabel = 0;
        speacialityLabel = 0;
        hasAgent = 2;
        hasPartshow = 2;
        characterLabel = 0;
        tags = String.valueOf(typeId);
        refresh();
    }

    @OnClick({R.id.tv_actorClient_findActor_filter_sexLabel, R.id.tv_actorClient_findActor_filter_agesLabel,
            R.id.tv_actorClient_findActor_filter_heightLabel, R.id.tv_actorClient_findActor_filter_weightLabel,
            R.id.tv_actorClient_findActor_filter_speciatyLabel, R.id.tv_actorClient_findActor_filter_performExperienceLabel,
            R.id.tv_actorClient_findActor_filter_brokerCompanyLabel, R.id.tv_actorClient_findActor_filter_personalityLabel, R.id.iv_return, R.id.iv_right_clear_selected})
    public void OnClick(View view) {
        // The label cases open a picker anchored on the list. The picker's callback stores the
        // choice, shows the picked text on the label and calls refresh. The back and clear cases
        // act right away.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_right_clear_selected://清空选择
                // Both the held list and the adapter are emptied before clearSelectedLabel
                // reloads.
                if (!ToolsUtils.isEmptyList(actorsBeanList)) {
                    actorsBeanList.clear();
                    aClient_findActor_filter_list_adapter.clear();
                }

                clearSelectedLabel();
                break;
            case R.id.tv_actorClient_findActor_filter_sexLabel://性别
                SelectOneFlagPopunWindow pop_sexLabel = new SelectOneFlagPopunWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.selectSex), R.array.sex_array, false);
                pop_sexLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int position, String item) {
                        // The gender value is derived from the picked text, not from its position.
                        // As a result, only a value above 1 filters the search.
                        sexLabel = HandleDataUtil.getGender(item);
                        tv_actorClient_findActor_filter_sexLabel.setText(item);
                        refresh();
                    }
                });
                break;
            case R.id.tv_actorClient_findActor_filter_agesLabel://年龄
                SelectOneTagPopupWindow pop_agesLabel = new SelectOneTagPopupWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.selectAges), agesList, false);
                pop_agesLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String item) {
                        // For the tag-based popups, the callback's first argument is the id of the
                        // chosen tag. That id is stored directly as the filter value.
                        agesLabel = id;
                        tv_actorClient_findActor_filter_agesLabel.setText(item);
                        refresh();
                    }
                });
                break;
            case R.id.tv_actorClient_findActor_filter_heightLabel://身高
                SelectOneTagPopupWindow pop_heightLabel = new SelectOneTagPopupWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.selectHeight), getResources().getString(R.string.height_unit), heightList, false);
                pop_heightLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String item) {
                        heightLabel = id;
                        tv_actorClient_findActor_filter_heightLabel.setText(item);
                        refresh();
                    }
                });
                break;
            case R.id.tv_actorClient_findActor_filter_weightLabel://体重
                SelectOneTagPopupWindow pop_weightLabel = new SelectOneTagPopupWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.selectWeight), getResources().getString(R.string.weight_unit), weightList, false);
                pop_weightLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String item) {
                        weightLabel = id;
                        tv_actorClient_findActor_filter_weightLabel.setText(item);
                        refresh();
                    }
                });
                break;
            case R.id.tv_actorClient_findActor_filter_speciatyLabel://特长
                SelectOneTagPopupWindow pop_speciatyLabel = new SelectOneTagPopupWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.selectSpecialty), speacialityList, false);
                pop_speciatyLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String item) {
                        speacialityLabel = id;
                        tv_actorClient_findActor_filter_speciatyLabel.setText(item);
                        refresh();
                    }
                });
                break;
            case R.id.tv_actorClient_findActor_filter_performExperienceLabel://是否有演出经验
                SelectOneFlagPopunWindow selectOneFlagPopunWindow = new SelectOneFlagPopunWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.yesOrNoHaveExcperience), R.array.yesOrNo_array, false);
                selectOneFlagPopunWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int position, String item) {
                        // The yes/no text is turned into the 0 or 1 value that the search sends.
                        // The 2 that means "not selected" never comes from this picker.
                        hasPartshow = HandleDataUtil.getYesOrNo(item);
                        tv_actorClient_findActor_filter_performExperienceLabel.setText(item);
                        refresh();
                    }
                });
                break;
            case R.id.tv_actorClient_findActor_filter_brokerCompanyLabel://是否有经纪公司
                SelectOneFlagPopunWindow selectOneFlagPopunWindow_brokerCompany = new SelectOneFlagPopunWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.yesOrNoHaveAgenCompany), R.array.yesOrNo_array, false);
                selectOneFlagPopunWindow_brokerCompany.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int position, String item) {
                        hasAgent = HandleDataUtil.getYesOrNo(item);
                        tv_actorClient_findActor_filter_brokerCompanyLabel.setText(item);
                        refresh();
                    }
                });
                break;
            case R.id.tv_actorClient_findActor_filter_personalityLabel://个性标签
                SelectOneTagPopupWindow pop_personalityLabel = new SelectOneTagPopupWindow(mContext, lv_aClient_findactor_fliter, getResources().getString(R.string.selectPersonalityLabel), characterList, false);
                pop_personalityLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String item) {
                        characterLabel = id;
                        tv_actorClient_findActor_filter_personalityLabel.setText(item);
                        refresh();
                    }
                });
                break;
        }
    }


    @Override
    public void setEvent() {
        super.setEvent();
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // 每次进来先刷新一次
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        //滚动事件监听上拉加载
        lv_aClient_findactor_fliter.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Pull-to-refresh resets pageNo but keeps the current rows on screen until the page-0 reply
     * replaces them.
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            pageNo = 0;// 页数从第0页重新开始
            searchActorByFilterTags(true);//加载数据
        }
    }

    /**
     * Unlike pull-to-refresh, this empties the adapter first. Every filter pick and the clear
     * action go through here.
     */
    public void refresh() {
        pageNo = 0;// 页数从第0页重新开始
        aClient_findActor_filter_list_adapter.clear();//清空先前数据
        searchActorByFilterTags(true);//加载数据
    }

    /**
     * Unbinding sets the view fields back to null. Search callbacks check isFinishing and the
     * generation before touching views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Runs when the list is scrolled to its end. It asks for the next page or marks the footer as
     * finished.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aClient_findactor_fliter);
            // While the footer shows Loading, a request is already in flight, so scrolling again
            // does not start a duplicate.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // Pages are numbered from 0. For example, with pageCount 3 and pages 0, 1 and 2
            // loaded, pageNo is 3, so the footer shows the end. pageSize is kept as a string for
            // the request and converted here for the footer.
            if (pageNo < pageCount) {
                RecyclerViewStateUtils.setFooterViewState(FindActorFilterAty.this, lv_aClient_findactor_fliter, Integer.valueOf(pageSize), LoadingFooter.State.Loading, null);
                searchActorByFilterTags(false);
            } else {
                RecyclerViewStateUtils.setFooterViewState(FindActorFilterAty.this, lv_aClient_findactor_fliter, Integer.valueOf(pageSize), LoadingFooter.State.TheEnd, null);
            }
        }
    };


}
