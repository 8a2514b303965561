/*
 * Shows a crew's roles as a paged list in a RecyclerView. newInstance stores the crew id and owner
 * flag as arguments, and onCreate reads them back along with a profession id from shared
 * preferences. onCreateView binds the views, builds the adapter and the load-result helper,
 * attaches the endless-scroll listener and requests the first page. Each successful response
 * either replaces or extends the adapter's rows and advances pageNo. The scroll listener keeps
 * asking for pages while pageNo is below the server's pageCount. refresh resets pageNo to 0, so
 * the next result replaces the list.
 */
package com.midalin.vbn.fragment.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.midalin.vbn.adapter.common.Crewdetail_partList_adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.CrewRolesListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrewDetailPartInfoFragment extends BaseFragment {

    @Bind(R.id.crew_detail_partInfo_lv)
    RecyclerView crew_detail_partInfo_lv;


    private View mView;

    /**
     * Zero-based index of the next page to request. It is sent as "page" and only moves forward
     * after a successful, non-null response.
     */
    private int pageNo = 0;

    // 设置每页显示的条目数
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Total page count from the last response. It stays 0 until the first success, so scrolling
     * before then shows the end footer.
     */
    private int pageCount;

    /**
     * Triggered at the end of the list. For example, with pageCount 3, the first load leaves
     * pageNo at 1, and scrolling loads pages 1 and 2. At pageNo 3 the check 3 < 3 fails and the
     * footer switches to TheEnd.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // A Loading footer means a request is already in flight, so this returns rather than
            // sending a duplicate for the same pageNo.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(crew_detail_partInfo_lv);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }

            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            if (pageNo < pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), crew_detail_partInfo_lv, 10, LoadingFooter.State.Loading, null);
                queryCrewRolesList(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), crew_detail_partInfo_lv, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    private int professionId;

    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;

    private Crewdetail_partList_adapter crewdetail_partList_adapter;
    /**
     * Holds only the most recently received page. The adapter keeps the full accumulated list.
     */
    private List<CrewRolesListModel.DataBean.RolesBean> rolesBeanList;


    private static final String CREWID_PARAM = "crewId";
    private static final String ISOWNER = "isOwner";
    private int crewId;
    private boolean isOwner;

    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * The values go into the argument Bundle, so they come back when the framework recreates the
     * fragment. The no-argument constructor below is what the framework uses for that.
     */
    public static CrewDetailPartInfoFragment newInstance(int crewId, boolean isRecruitOfCrew, boolean isOwner) {
        CrewDetailPartInfoFragment fragment = new CrewDetailPartInfoFragment();
        Bundle args = new Bundle();
        args.putInt(CREWID_PARAM, crewId);

        args.putBoolean(ISOWNER, isOwner);
        fragment.setArguments(args);
        return fragment;
    }

    public CrewDetailPartInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            crewId = getArguments().getInt(CREWID_PARAM);
            isOwner = getArguments().getBoolean(ISOWNER, false);
            LogUtil.log("CrewDetailPartInfoFragment crewId:" + crewId);
            LogUtil.log("CrewDetailPartInfoFragment isOwner:" + isOwner);
        }

        // Defaults to 0 when nothing is stored, and 0 means the filter is left out of the request.
        professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_crew_detail_part_info, container, false);
        ButterKnife.bind(this, mView);

        initRecycleView();

        setEvent();

        // The first page loads as soon as the view exists. Passing false means no progress dialog
        // opens.
        queryCrewRolesList(false);
        return mView;
    }

    private void initRecycleView() {
        crew_detail_partInfo_lv.setLayoutManager(new LinearLayoutManager(getActivity()));
        crewdetail_partList_adapter = new Crewdetail_partList_adapter(getActivity(), isOwner);
        crew_detail_partInfo_lv.setAdapter(crewdetail_partList_adapter);
        crewdetail_partList_adapter.notifyDataSetChanged();

        initLoadResultView();
    }

    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_crew_noRoles_tips));

        // The helper switches between the list, the error layout and the no-result layout
        // according to the load outcome it is given.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(), crew_detail_partInfo_lv, null, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // Tapping retries with the current pageNo, so the same page that failed is
                // requested again.
                queryCrewRolesList(false);
            }
        });
    }

    /**
     * isRefresh only decides whether a progress dialog opens, and every caller in this class
     * passes false.
     */
    private void queryCrewRolesList(boolean isRefresh) {
        if (isRefresh) {
            showProgressDialog();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        if (professionId > 0) {
            map.put("professionId", professionId);
        }

        HttpSender.getInstance().queryCrewRolesList(crewId, map, new SendCallBack() {
            @Override
            public void onSucceeed(final Object object) {
                // The response can arrive after the activity has gone, so each callback returns
                // before touching views or dialogs.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                closeProgressDialog();
                if (object != null) {
                    CrewRolesListModel crewRolesListModel = (CrewRolesListModel) object;
                    if (crewRolesListModel != null && crewRolesListModel.getData() != null) {
                        rolesBeanList = crewRolesListModel.getData().getRoles();
                        pageCount = crewRolesListModel.getData().getPageCount();
                        LogUtil.log("剧组角色 rolesBeanList:" + String.valueOf(rolesBeanList));
                        LogUtil.log("剧组角色 pageCount:" + pageCount);

                        // 初始数据
                        if (pageNo == 0) {
                            crewdetail_partList_adapter.replace(rolesBeanList);
                        } else {
                            // 更多
                            crewdetail_partList_adapter.add(rolesBeanList);
                        }

                        // Only the page just received is checked, so an empty later page also
                        // selects the no-result state.
                        if (ToolsUtils.isEmptyList(rolesBeanList)) {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }

                        // Incremented only on success. After an error the pageNo is unchanged, so
                        // a retry asks for the same page.
                        pageNo++;
                    }
                } else {
                    // A null response is treated as no result. The current page is passed so the
                    // helper knows which page it concerns.
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);

                }
            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);

                // Error, network and timeout failures each pass their own constant together with
                // pageNo to the helper.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);

            }

            @Override
            public void onNetError() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                closeProgressDialog();

                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
            }

            @Override
            public void onSocketTimeout() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                closeProgressDialog();

                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
            }
        });
    }


    @Override
    public void setEvent() {
        super.setEvent();

        // Scrolling to the bottom of the list is what triggers onLoadNextPage.
        crew_detail_partInfo_lv.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            refresh();
        }
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // Resetting to 0 makes the next success replace the list instead of appending. pageCount
        // keeps its old value until that response arrives.
        pageNo = 0;
        queryCrewRolesList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so the bound view fields are cleared here to drop
        // references to the destroyed views.
        ButterKnife.unbind(this);
    }
}
