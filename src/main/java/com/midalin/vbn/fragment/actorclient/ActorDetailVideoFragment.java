/*
 * Shows an actor's videos in a vertical list fetched with one request, without paging. onCreate
 * reads the actor id from the arguments. Each onCreateView inflates a new layout, binds it, sets
 * up the list and sends the query. A non-empty result replaces the adapter content. Any other
 * outcome goes to showOrHideView, which hides both result layouts and then shows the one that
 * matches the status code.
 */
package com.midalin.vbn.fragment.actorclient;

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
import com.midalin.vbn.adapter.actorclient.Edit_Vedio_List_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.VideoListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.List;

/**
 * 艺人详情 视频
 */
public class ActorDetailVideoFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes the actor id under and onCreate reads it back from.
     */
    private static final String ARG_PARAM1 = "param1";
    private int actorId;
    @Bind(R.id.lv_actorDetail_video)RecyclerView lv_actorDetail_video;
    @Bind(R.id.rl_loadData_noResult)RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)TextView tv_loadData_noResult;
    @Bind(R.id.rl_loadData_error)RelativeLayout rl_loadData_error;

    private Edit_Vedio_List_Adapter vedio_list_adapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param actorId actor Id.
     * @return A new instance of fragment ActorDetailVideoFragment.
     */
    public static ActorDetailVideoFragment newInstance(int actorId) {
        // The id travels in the arguments bundle, so it is still there when the framework
        // recreates the fragment through the empty constructor.
        ActorDetailVideoFragment fragment = new ActorDetailVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, actorId);
        fragment.setArguments(args);
        return fragment;
    }

    public ActorDetailVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance. In that case
        // actorId keeps its default of 0.
        if (getArguments() != null) {
            actorId = getArguments().getInt(ARG_PARAM1);
            LogUtil.log("actorId:" + actorId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_actor_detail_video, container, false);
        ButterKnife.bind(this, view);

        initRecycleView();
        queryActorVideos(true);
        return view;
    }

    private void initRecycleView() {
        // The adapter receives the RecyclerView itself as well as the activity.
        vedio_list_adapter = new Edit_Vedio_List_Adapter(getActivity(),lv_actorDetail_video);
        lv_actorDetail_video.setAdapter(vedio_list_adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lv_actorDetail_video.setLayoutManager(manager);

        //init loaddata no result tips
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_actorVideo_noResult_tips));

    }


    private void queryActorVideos(final boolean isRefresh){

        // Sends only the actor id, with no page or size parameters, so the server's single
        // response is the whole list.
        HttpSender.getInstance().queryActorVideos(actorId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // A null response, null data or an empty list all fall through to the no-result
                // state below. Only a non-empty list returns early.
                if(object!=null){
                    VideoListModel videoListModel = (VideoListModel) object;
                    if(videoListModel!=null && videoListModel.getData()!=null){
                        List<VideoListModel.DataBean.VideosBean> videosBeanList = videoListModel.getData().getVideos();
                        LogUtil.log("查询-艺人视频 videosBeanList:"+videosBeanList);

                        if(!ToolsUtils.isEmptyList(videosBeanList)){
                            vedio_list_adapter.replace(videosBeanList,false);
                            return;
                        }
                    }
                }
                //show loaddata layout
                showOrHideView(Constants.LOADDATA_NORESULT);
            }

            @Override
            public void onError(String errorMsg) {
                // UI work is skipped when the host activity is gone or finishing, since these
                // callbacks can arrive after the user has left.
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                    showOrHideView(Constants.LOADDATA_ERROR);
                }
            }

            @Override
            public void onNetError() {
                if(getActivity()!=null && !getActivity().isFinishing()){
                    closeProgressDialog();
                    showOrHideView(Constants.LOADDATA_ERROR_NETRROR);
                }
            }

            @Override
            public void onSocketTimeout() {
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT);
                }
            }
        });
    }


    /** type: 1 success, 3 no result, 5 error, 6 network error, 7 socket timeout */
    public void showOrHideView(int successStatus) {

        // Also returns when the bound fields were nulled by onDestroyView, which covers a network
        // reply that arrives after the view is gone.
        if(getActivity()==null  || getActivity().isFinishing() || rl_loadData_noResult == null){
            return;
        }

        //init view after loaded
        rl_loadData_noResult.setVisibility(View.GONE);

        //init error layout
        rl_loadData_error.setVisibility(View.GONE);

        // Both result layouts are hidden first, then at most one is shown. Only SUCCESS and
        // NORESULT change the list's own visibility. The error cases leave it as it was. For
        // example, a network error shows a toast and the error layout over whatever the list last
        // showed, and an unknown code just leaves both layouts hidden.
        switch (successStatus){
            case Constants.LOADDATA_SUCCESS:
                LogUtil.log("加载页面成功");
                lv_actorDetail_video.setVisibility(View.VISIBLE);
                break;
            case Constants.LOADDATA_NORESULT:
                LogUtil.log("加载页面无结果");
                lv_actorDetail_video.setVisibility(View.GONE);
                rl_loadData_noResult.setVisibility(View.VISIBLE);
                break;
            case Constants.LOADDATA_ERROR:
                LogUtil.log("加载页面失败");
                rl_loadData_error.setVisibility(View.VISIBLE);
                break;
            case Constants.LOADDATA_ERROR_NETRROR:
                ToastUtil.showToastOnlyOne(getActivity(),getActivity().getResources().getString(R.string.netError));
                rl_loadData_error.setVisibility(View.VISIBLE);
                break;
            case Constants.LOADDATA_ERROR_SOCKETTIMEOUT:
                ToastUtil.showToastOnlyOne(getActivity(),getActivity().getResources().getString(R.string.socketTimeout));
                rl_loadData_error.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound fields, and showOrHideView treats that null as a sign that the view is
        // gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
