/*
 * Lists a crew's roles in a paged list whose header holds an add-role button. onCreate reads the
 * crew id from the arguments and a profession filter from shared preferences. onCreateView binds
 * the views, builds and registers the broadcast receiver, wraps the adapter for header and footer,
 * attaches the endless-scroll listener, and loads the first page. Every load goes through
 * queryCrewRolesList; pageNo and pageCount are shared across its callbacks and the scroll
 * listener, and they decide whether a page replaces or appends. The receiver registered in
 * onCreateView is unregistered in onDestroyView.
 */
package com.midalin.vbn.fragment.crewclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.crewclient.Edit_AlterPartList_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.view.Edit_AlterPartInfo_header;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.AlterRolesModel;
import com.midalin.vbn.modle.httpmodel.CrewRolesListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a crew's roles page by page under a header with an add-role button, and reloads from page
 * 0 whenever an "com.midalin.cbn.ADD_ROLE" broadcast arrives.
 */
public class Edit_AlterPartInfoFragment_CClient extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String CREWID_PARAM = "crewId";

    private int crewId;
    /**
     * Read from the shared preference DEFAULT_PROFESSIONID, which defaults to 0; it is sent as
     * professionId only when positive.
     */
    private int publisherId; //作为角色分类的标准

    private View mView;

    @Bind(R.id.lv_crew_edit_addPart)
    RecyclerView lv_crew_edit_addPart;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;

    private Edit_AlterPartList_Adapter alterPartList_adapter;
    /**
     * Holds only the most recently received page, not every loaded role; the adapter keeps the
     * accumulated list.
     */
    public List<CrewRolesListModel.DataBean.RolesBean> rolesBeanList;

    /**
     * Zero-based index of the next page to request. It is advanced only after a parsed response,
     * and the broadcast resets it to 0 to force a full reload.
     */
    private int pageNo = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Total page count from the last successful response; the scroll listener compares pageNo
     * against it.
     */
    private int pageCount;

    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter dynamic_filter = null;


    public static Edit_AlterPartInfoFragment_CClient newInstance(int crewId) {
        Edit_AlterPartInfoFragment_CClient fragment = new Edit_AlterPartInfoFragment_CClient();
        Bundle args = new Bundle();
        args.putInt(CREWID_PARAM, crewId);
        fragment.setArguments(args);
        return fragment;
    }

    public Edit_AlterPartInfoFragment_CClient() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The profession filter is read before the arguments, so it applies to the very first
        // query.
        publisherId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);

        if (getArguments() != null) {
            crewId = getArguments().getInt(CREWID_PARAM);
            LogUtil.log("剧组crewId:"+crewId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.frag_crewclient_edit_alter_part_info, container, false);
        // Binding must come before the setup calls below, because they all use the bound fields.
        ButterKnife.bind(this, mView);

        // Creates the receiver that registeBoardCast then registers, so these two calls must stay
        // in this order.
        broadcastReceiver();
        registeBoardCast();
        initRecycleView();
        // Attaches the endless-scroll listener. The first load that follows runs with pageNo still
        // 0, so its result replaces the adapter contents rather than appending to them.
        setEvent();

        //加载初始数据
        queryCrewRolesList(true);
        return mView;
    }

    private void registeBoardCast() {
        dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("com.midalin.cbn.ADD_ROLE"); //修改角色数据
        getActivity().registerReceiver(broadcastReceiver, dynamic_filter);
    }

    private void broadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                if (intent != null && intent.getAction().equals("com.midalin.cbn.ADD_ROLE")) {
                    // Resetting pageNo makes the reload replace the adapter contents from page 0
                    // instead of appending duplicates after the pages already shown.
                    pageNo = 0;
                    queryCrewRolesList(true);
                }
            }
        };
    }

    private void initRecycleView() {
        lv_crew_edit_addPart.setLayoutManager(new LinearLayoutManager(getActivity()));
        alterPartList_adapter = new Edit_AlterPartList_Adapter(getActivity(), lv_crew_edit_addPart);
        // The role adapter is wrapped so that a header view and the loading footer can sit around
        // its rows; the header is attached only after this wrapper is installed.
        lv_crew_edit_addPart.setAdapter(new HeaderAndFooterRecyclerViewAdapter(alterPartList_adapter));

        Edit_AlterPartInfo_header edit_alterPartInfo_header = new Edit_AlterPartInfo_header(getActivity());
        // Clicks on the header's add button are routed to this fragment's onClick.
        edit_alterPartInfo_header.findViewById(R.id.tv_crew_edit_addPart).setOnClickListener(this);
        RecyclerViewUtils.setHeaderView(lv_crew_edit_addPart, edit_alterPartInfo_header);
        initLoadResultView();
    }

    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_crewPulishRoles_noResult_tips));
        // The helper's footer-click callback retries with isRefresh false, so a retry from here
        // shows no progress dialog.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(), lv_crew_edit_addPart, null, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryCrewRolesList(false);
            }
        });
    }

    /**
     * isRefresh only decides whether a progress dialog is shown. The page requested always comes
     * from pageNo, so callers reset pageNo themselves when they want page 0.
     */
    private void queryCrewRolesList(boolean isRefresh) {
        if (isRefresh) {
            showProgressDialog();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        // With the default preference value of 0, no professionId is sent and the query is
        // unfiltered.
        if (publisherId > 0) {
            map.put("professionId", publisherId);
        }
        HttpSender.getInstance().queryCrewRolesList(crewId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // The callback can arrive after the activity is gone or finishing; in that case
                // the UI is left untouched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    closeProgressDialog();

                    if (object != null) {
                        CrewRolesListModel crewRolesListModel = (CrewRolesListModel) object;
                        if (crewRolesListModel != null && crewRolesListModel.getData() != null) {
                            rolesBeanList = crewRolesListModel.getData().getRoles();
                            pageCount = crewRolesListModel.getData().getPageCount();
                            LogUtil.log("剧组角色 rolesBeanList:" + rolesBeanList);
                            LogUtil.log("剧组角色 pageCount:" + pageCount);

                            // Example: after a broadcast pageNo is 0, so the page replaces the
                            // list. A later scroll with pageNo 1 and pageCount 3 appends the next
                            // page and moves pageNo to 2.
                            if (pageNo == 0) {
                                alterPartList_adapter.replace(rolesBeanList);
                            } else {
                                alterPartList_adapter.add(rolesBeanList);
                            }
                            // Only a response with non-null data advances pageNo; otherwise the
                            // same page is requested next time.
                            pageNo++;
                        }
                    }
                    // The footer returns to Normal after any successful callback, including one
                    // whose body could not be parsed into data.
                    handleRecyclerViewState(true);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                    // Failures put the footer into NetWorkError with mFooterClick attached, so
                    // tapping it retries the page that failed.
                    handleRecyclerViewState(false);
                }
            }

            @Override
            public void onNetError() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    handleRecyclerViewState(false);
                }
            }

            @Override
            public void onSocketTimeout() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    handleRecyclerViewState(false);
                }
            }
        });
    }

    @Override
    public void setEvent() {
        lv_crew_edit_addPart.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Fires when scrolling reaches the end of the list and decides between loading the next page
     * and marking the end.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_crew_edit_addPart);
            // While a page is already loading, further scroll triggers are ignored, so the same
            // page is not requested twice.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }

            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);

            // Example: with pageNo 2 and pageCount 2, no request is made and the footer shows
            // TheEnd.
            if (pageNo < pageCount) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_crew_edit_addPart, 10, LoadingFooter.State.Loading, null);
                queryCrewRolesList(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_crew_edit_addPart, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    private void handleRecyclerViewState(boolean isNormal) {
        if (isNormal) {
            RecyclerViewStateUtils.setFooterViewState(lv_crew_edit_addPart, LoadingFooter.State.Normal);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_crew_edit_addPart, 10, LoadingFooter.State.NetWorkError, mFooterClick);
        }
    }

    /**
     * Retry handler for the error footer. pageNo was not advanced by the failure, so this
     * re-requests the same page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_crew_edit_addPart, 10, LoadingFooter.State.Loading, null);
            queryCrewRolesList(false);
        }
    };


    /**
     * FUNCTION/USAGE: 添加角色时对前一项角色数据进行必填项验证
     */
    private boolean checkRoleData(int position) {
        // Checks the entry at position in the adapter's alterRolesModelList. An empty list passes,
        // and tag and gender fields count as unset when their value is 0.
        boolean flag = true;

        List<AlterRolesModel> alterRolesModelList = alterPartList_adapter.alterRolesModelList;
        if (!ToolsUtils.isEmptyList(alterRolesModelList)) {
            AlterRolesModel alterRolesModel = alterRolesModelList.get(position);
            String roleName = alterRolesModel.getRoleName();
            int levelId = alterRolesModel.getRoleLevelTags();
            int ageId = alterRolesModel.getAgeTags();
            int sex = alterRolesModel.getGender();
            int characterId = alterRolesModel.getCharacterTags();
            String roleIntro = alterRolesModel.getRoleIntro();

            // Fields are checked in this fixed order, and only the first missing one is reported
            // in a toast.
            if (ToolsUtils.isEmpty(roleName)) {
                ToastUtil.showToastOnlyOne(getActivity(), "角色名不能为空");
                flag = false;
            } else if (levelId == 0) {
                ToastUtil.showToastOnlyOne(getActivity(), "角色线位不能为空");
                flag = false;
            } else if (ageId == 0) {
                ToastUtil.showToastOnlyOne(getActivity(), "角色饰演年龄不能为空");
                flag = false;
            } else if (sex == 0) {
                ToastUtil.showToastOnlyOne(getActivity(), "角色性别不能为空");
                flag = false;
            } else if (characterId == 0) {
                ToastUtil.showToastOnlyOne(getActivity(), "角色标签不能为空");
                flag = false;
            } else if (ToolsUtils.isEmpty(roleIntro)) {
                ToastUtil.showToastOnlyOne(getActivity(), "人物小传不能为空");
                flag = false;
            }
        }

        return flag;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_crew_edit_addPart://添加角色
                // Validates the adapter's entry at index 0 before allowing another role to be
                // added.
                if (checkRoleData(0)) {//先验证判断必填项完整性再添加角色
                    // The new role is marked as locally added, tied to this crew, left blank with
                    // gender 0 and recruiting on, and appended to the adapter without a server
                    // call.
                    CrewRolesListModel.DataBean.RolesBean rolesBean = new CrewRolesListModel.DataBean.RolesBean();
                    rolesBean.setLocalAdd(true);
                    rolesBean.setCrewId(crewId);
                    rolesBean.setRoleName(null);
                    rolesBean.setRoleLevelTags(null);
                    rolesBean.setAgeTags(null);
                    rolesBean.setGender(0);
                    rolesBean.setRoleIntro(null);
                    rolesBean.setOtherClaim(null);
                    rolesBean.setIsRecruit(true);
                    alterPartList_adapter.add(rolesBean);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, since a new receiver is
        // created and registered each time the view is built.
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        ButterKnife.unbind(this);
    }
}
