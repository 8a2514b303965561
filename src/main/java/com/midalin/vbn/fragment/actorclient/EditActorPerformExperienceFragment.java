/*
 * Shows one actor's performance experiences as a paged RecyclerView, with an "add" header and a
 * footer that reflects loading state. onCreateView loads page 0, and each later page is requested
 * by the scroll listener or by the footer's retry click. Every page request reads and advances the
 * shared pageNo and compares it with the pageCount the server last sent. Adding or editing an
 * entry goes through a popup, is sent to the server, and then reloads from page 0. Deleting asks
 * for confirmation and, on success, removes the row locally instead of reloading.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.actorclient.Perform_Experience_List_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.popwindow.AddPerformExperiencePop;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.view.EditActor_AddExperience_Header;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorUndergoModel;
import com.midalin.vbn.utils.Constants;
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
 * 艺人后台—演艺经历
 */
public class EditActorPerformExperienceFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from shared preferences in onCreate, defaulting to 0, and used as the actor in every
     * request path.
     */
    private int actorId;
    private int experienceId;
    /**
     * Holds only the most recently fetched page, not the whole list shown in the adapter.
     */
    private List<ActorUndergoModel.DataBean.PartShowsBean> partShowsBeanList;
    @Bind(R.id.lv_editActor_experience)
    RecyclerView lv_editActor_experience;
    private Perform_Experience_List_Adapter perform_experience_list_adapter;
    /**
     * Zero-based index of the next page to request; it is incremented only after a successful
     * page, so a failed request retries the same page.
     */
    private int pageNo = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Total page count reported by the last successful response; 0 until the first response
     * arrives.
     */
    private int pageCount;

    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_editActor_experience);
            // Ignores further scroll-to-end events while a request is in flight, so repeated
            // scrolling does not send duplicate page requests.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // Example: with pageCount 3, pages 0, 1 and 2 are fetched, pageNo becomes 3, and the
            // next scroll shows TheEnd instead of requesting again.
            if (pageNo < pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_experience, 10, LoadingFooter.State.Loading, null);
                queryActorExperiences(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_experience, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Retry handler attached to the footer in its network-error state; it re-requests the current
     * pageNo, which was not advanced by the failed call.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_experience, 10, LoadingFooter.State.Loading, null);
            queryActorExperiences(false);
        }
    };

    /**
     * Stores param1 in the arguments bundle under ARG_PARAM1.
     */
    public static EditActorPerformExperienceFragment newInstance(String param1) {
        EditActorPerformExperienceFragment fragment = new EditActorPerformExperienceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actorId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_aclient_editactor_experience, container, false);
        // Binding must come first, because initRecycleView and setEvent both use the bound
        // RecyclerView.
        ButterKnife.bind(this, view);
        initRecycleView();
        // setEvent must follow initRecycleView, since it registers listeners on the adapter that
        // initRecycleView creates.
        setEvent();
        // Resetting to 0 makes the first response replace the adapter contents rather than append
        // to them.
        pageNo = 0;
        queryActorExperiences(true);
        return view;
    }

    private void initRecycleView() {
        lv_editActor_experience.setLayoutManager(new LinearLayoutManager(getActivity()));
        perform_experience_list_adapter = new Perform_Experience_List_Adapter(getActivity(), lv_editActor_experience, true);
        // The list adapter is wrapped so that header and footer views can be shown around its
        // rows.
        lv_editActor_experience.setAdapter(new HeaderAndFooterRecyclerViewAdapter(perform_experience_list_adapter));

        EditActor_AddExperience_Header sampleHeader = new EditActor_AddExperience_Header(getActivity());
        sampleHeader.findViewById(R.id.tv_editActor_experience_add).setOnClickListener(this);
        // The header is added through the wrapping adapter set above and carries the add button,
        // whose clicks go to this fragment's onClick.
        RecyclerViewUtils.setHeaderView(lv_editActor_experience, sampleHeader);
    }

    @Override
    public void setEvent() {
        super.setEvent();
        //滚动监听
        lv_editActor_experience.addOnScrollListener(endlessRecyclerOnScrollListener);
        perform_experience_list_adapter.setOnClickListener(new Perform_Experience_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemEditClick(int position, ActorUndergoModel.DataBean.PartShowsBean partShowsBean) {
                if (partShowsBean != null) {
                    showPopupWindow(partShowsBean);
                }
            }

            @Override
            public void onItemDeleteClick(final int position, final int partShowId) {
                // An id of 0 is ignored, so no dialog is shown for a row without a server id.
                if (partShowId != 0) {
                    final CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(getActivity());
                    commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
                    // The delete request is sent only when the user confirms; the position and id
                    // are captured from the clicked row.
                    commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
                        @Override
                        public void onclick() {
                            deleteActorUndergo(position, partShowId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends pageNo and pageSize as the page and size parameters; the isRefresh argument is not
     * read here.
     */
    public void queryActorExperiences(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        HttpSender.getInstance().queryActorExperiences(actorId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                if (object != null) {
                    ActorUndergoModel actorUndergoModel = (ActorUndergoModel) object;
                    if (actorUndergoModel != null && actorUndergoModel.getData() != null) {
                        partShowsBeanList = actorUndergoModel.getData().getPartShows();
                        pageCount = actorUndergoModel.getData().getPageCount();
                        LogUtil.log("艺人演艺经历 partShowsBeanList:" + partShowsBeanList);
                        LogUtil.log("艺人演艺经历 pageCount:" + pageCount);
                        // Page 0 replaces the adapter contents, which covers both the first load
                        // and the reload after an edit; later pages are appended.
                        if (pageNo == 0) {
                            perform_experience_list_adapter.replace(partShowsBeanList);
                        } else {
                            perform_experience_list_adapter.add(partShowsBeanList);
                        }
                        pageNo++;
                        handleRecyclerViewState(true);
                    } else {
                        // On page 0 the footer is left as it is; from page 1 onward, a response
                        // without data switches the footer to the retry state.
                        if (pageNo > 0) {
                            handleRecyclerViewState(false);
                        }
                    }
                } else {
                    if (pageNo > 0) {
                        handleRecyclerViewState(false);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                closeProgressDialog();
                if (pageNo > 0) {
                    handleRecyclerViewState(false);
                }
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
                if (pageNo > 0) {
                    handleRecyclerViewState(false);
                }
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
                if (pageNo > 0) {
                    handleRecyclerViewState(false);
                }
            }
        });
    }

    /**
     * Sets the list footer to normal, or to the network-error state that retries on click.
     *
     * @param isNormal
     */
    private void handleRecyclerViewState(boolean isNormal) {
        // Callbacks can arrive after onDestroyView has nulled the list or after the fragment has
        // detached, so the footer is left untouched in those cases.
        if (lv_editActor_experience == null || getActivity() == null) {
            return;
        }
        if (isNormal) {
            RecyclerViewStateUtils.setFooterViewState(lv_editActor_experience, LoadingFooter.State.Normal);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_experience, 10, LoadingFooter.State.NetWorkError, mFooterClick);
        }
    }

    /**
     * 添加或编辑艺人演艺经历
     *
     * @param experienceId
     * @param crewName
     * @param shootDate
     * @param type
     * @param director
     * @param actors
     * @param roleName
     * @param roleLevelId
     * @param description
     */
    private void editActorExperience(int experienceId, String crewName, String shootDate, String type, String director, String actors, String roleName, int roleLevelId, String description) {
        Map<String, Object> map = new HashMap<>();
        // An id of 0 is left out of the map, so the request carries no experienceId for a new
        // entry.
        if (experienceId != 0) {
            map.put("experienceId", experienceId);
        }
        // Reads the same preference key as onCreate, so this matches the actorId field unless the
        // preference changed in between.
        map.put("actorId", ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0));
        map.put("crewName", crewName);
        map.put("shootDate", shootDate);
        map.put("type", type);
        // Director, actors and description are sent only when non-empty, and roleLevelId only when
        // positive; the other fields are always sent.
        if (!ToolsUtils.isEmpty(director)) {
            map.put("director", director);
        }
        if (!ToolsUtils.isEmpty(actors)) {
            map.put("actors", actors);
        }
        map.put("roleName", roleName);
        if (roleLevelId > 0) {
            map.put("roleLevelId", roleLevelId);
        }
        if (!ToolsUtils.isEmpty(description)) {
            map.put("description", description);
        }
        showProgressDialog("正在发布...");
        HttpSender.getInstance().editActorExperience(actorId, experienceId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(getActivity(), "发布成功");
                // After a successful save the list reloads from page 0, so the new or edited entry
                // appears in server order.
                pageNo = 0;
                queryActorExperiences(true);
            }

            @Override
            public void onError(String errorMsg) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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

    /**
     * 删除演艺经历数据
     *
     * @param position
     * @param partShowId
     */
    private void deleteActorUndergo(final int position, int partShowId) {
        // The deleted id is also kept in the experienceId field.
        experienceId = partShowId;
        HttpSender.getInstance().deleteActorUndergo(actorId, experienceId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // Removes the row at the position captured when it was clicked, without reloading
                // from the server.
                perform_experience_list_adapter.removeItem(position);
                ToastUtil.showToastOnlyOne(getActivity(), "删除成功");
            }

            @Override
            public void onError(String errorMsg) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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

    /**
     * 弹出添加演艺经历页面
     *
     * @param partShowsBean
     */
    private void showPopupWindow(ActorUndergoModel.DataBean.PartShowsBean partShowsBean) {
        // A null bean opens the popup empty for a new entry; a non-null bean opens it for editing
        // that entry.
        AddPerformExperiencePop.getInstance().show(getActivity(), partShowsBean, lv_editActor_experience, new AddPerformExperiencePop.CallBackListener() {
            @Override
            public void response(int experienceId, String years, String flimTheme, String filmName, String partName, int linePositon, String director, String actor, String other) {
                LogUtil.log("years:" + years + "\n" + "flimTheme:" + flimTheme + "\n" + "filmName:" + filmName + "\n" + "partName:" + partName + "\n" + "linePositon:" + linePositon + "\n" + "director:" + director + "\n" + "actor:" + actor + "\n" + "other:" + other);
                // Maps the popup fields onto the request: filmName becomes crewName, years becomes
                // shootDate, flimTheme becomes type, partName becomes roleName, linePositon
                // becomes roleLevelId and other becomes description.
                editActorExperience(experienceId, filmName, years, flimTheme, director, actor, partName, linePositon, other);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add button in the list header opens an empty popup for a new experience.
            case R.id.tv_editActor_experience_add:
                showPopupWindow(null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeProgressDialog();
        // Unbinding sets the RecyclerView field to null, which handleRecyclerViewState checks
        // before touching the footer.
        ButterKnife.unbind(this);
    }
}
