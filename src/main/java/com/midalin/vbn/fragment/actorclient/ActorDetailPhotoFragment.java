/*
 * Shows an actor's photos in a two-column staggered grid, loaded page by page from the server.
 * onCreate reads the actor id from the arguments. The first onCreateView inflates and caches the
 * layout, sets up the grid, adds the paging scroll listener and requests page 0. queryActorPhotos
 * sends the current page index. On success it replaces or appends both the adapter content and
 * browserImgList, then advances pageNo. The scroll listener asks for the next page while pageNo is
 * below pageCount. Tapping a photo opens a browser activity over every image loaded so far.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.BrowserActorPhotoAty;
import com.midalin.vbn.adapter.actorclient.Photo_List_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.view.SpacesItemDecoration;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorPhotoListModel;
import com.midalin.vbn.modle.httpmodel.BrowserPhotoListModel;
import com.midalin.vbn.modle.httpmodel.ImagesBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorDetailPhotoFragment extends BaseFragment{

    /**
     * Bundle key that newInstance writes the actor id under and onCreate reads it back from.
     */
    private static final String ARG_PARAM1 = "param1";

    private int actorId;
    private ActorPhotoListModel actorPhotoListModel;
    private Photo_List_Adapter photo_list_adapter;
    @Bind(R.id.lv_actorDetail_photo)RecyclerView lv_actorDetail_photo;
    @Bind(R.id.rl_loadData_noResult)RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)TextView tv_loadData_noResult;
    @Bind(R.id.rl_loadData_error)RelativeLayout rl_loadData_error;

    /**
     * Index of the next page to request. It starts at 0 and moves up by one only after a success
     * whose response has data. For example, after the first page arrives it is 1, so the next
     * scroll requests page 1.
     */
    private int pageNo = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Page total from the latest successful response. Paging stops once pageNo reaches it.
     */
    private int pageCount;

    /**
     * Kept across onCreateView calls, so a later call returns this layout without inflating or
     * querying again, and only binds it again.
     */
    private View view;


    /**
     * Every image loaded so far, in display order, so that a tapped adapter position also indexes
     * this list. Page 0 reassigns it to the response's list, and later pages append to that same
     * list object.
     */
    private List<ImagesBean>  browserImgList = new ArrayList<>();

    /**
     * Switches between the grid, the error layout and the no-result layout. initLoadResultView
     * creates it, and it is used by every query callback.
     */
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * Triggered when the grid nears its end. If the footer already shows Loading, a request is in
     * flight, so it returns to avoid asking for the same page twice. Otherwise it loads more or
     * marks the end. Example: with pageCount 3, after pages 0, 1 and 2 pageNo is 3, so the footer
     * switches to TheEnd and no request is sent.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(){
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_actorDetail_photo);
            if(state == LoadingFooter.State.Loading){
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:"+pageNo);
            LogUtil.log("pageCount:"+pageCount);
            if(pageNo<pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_photo, 10, LoadingFooter.State.Loading, null);
                // Passing false does not reset pageNo, so the request uses the already advanced
                // index, which is the following page.
                queryActorPhotos(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_photo, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param actorId actor Id.
     * @return A new instance of fragment ActorDetailPhotoFragment.
     */
    public static ActorDetailPhotoFragment newInstance(int actorId) {
        // The id travels in the arguments bundle rather than a field, so it is still there when
        // the framework recreates the fragment through the empty constructor.
        ActorDetailPhotoFragment fragment = new ActorDetailPhotoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, actorId);
        fragment.setArguments(args);
        return fragment;
    }

    public ActorDetailPhotoFragment() {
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
        if(view==null){
            // Inflating and the first query happen only when no layout is cached yet.
            view = inflater.inflate(R.layout.frag_actor_detail_photo, container, false);
            // Binding must come first, because initRecycleView and setEvent read the bound fields.
            ButterKnife.bind(this, view);
            initRecycleView();

            // Runs only with a fresh layout, so the paging listener is added once to the cached
            // RecyclerView and not again on later onCreateView calls.
            setEvent();

            // Starting at 0 makes the first response replace the adapter content instead of
            // appending to it.
            pageNo = 0;
            queryActorPhotos(true);
        } else {
            // The cached layout is bound again, since onDestroyView cleared the bound fields.
            ButterKnife.bind(this, view);
        }

        return view;
    }

    private void initRecycleView() {
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE together with invalidateSpanAssignments on each scroll state change
        // makes the manager re-place items across the two columns.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        lv_actorDetail_photo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // fix full space with item
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        lv_actorDetail_photo.setLayoutManager(staggeredGridLayoutManager);
        // The two spacing values are given in dp and converted to pixels for this screen before
        // reaching the decoration.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 4.0F),
                DensityUtils.dp2px(getActivity(), 8.0F));
        lv_actorDetail_photo.addItemDecoration(decoration);

        photo_list_adapter = new Photo_List_Adapter(getActivity(),lv_actorDetail_photo);
        lv_actorDetail_photo.setAdapter(photo_list_adapter);
        photo_list_adapter.setOnClickListener(new Photo_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no images loaded yet, a tap does nothing. Otherwise the position is passed
                // through as the starting index into browserImgList.
                if(!ToolsUtils.isEmptyList(browserImgList)){
                    BrowserPhotoListModel browserPhotoListModel = new BrowserPhotoListModel();
                    browserPhotoListModel.setImages(browserImgList);
                    BrowserActorPhotoAty.setIntent(getActivity(),position,browserPhotoListModel);
                }
            }
        });

        // Called last, because the helper needs the grid and both result layouts already bound.
        initLoadResultView();
    }

    private void initLoadResultView() {
        //init loaddata no result tips
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_actorPhoto_noResult_tips));

        //init loaddata helper
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(),lv_actorDetail_photo,null,
                rl_loadData_error,rl_loadData_noResult);

        //加载错误重试监听
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // The retry reuses pageNo, which a failed request never advances, so the same page
                // is asked for again.
                queryActorPhotos(false);
            }
        });

    }


    /**
     * Sends the page index and size, then routes the result to the adapter and the result helper.
     * The isRefresh argument is not read here, because the page index alone decides between
     * replacing and appending.
     */
    private void queryActorPhotos(final boolean isRefresh){

        Map<String,Object> map = new HashMap<>();
        map.put("page",pageNo);
        map.put("size",pageSize);

        HttpSender.getInstance().queryActorPhotos(actorId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // The progress dialog is closed before the response is checked, so it goes away
                // for empty responses too.
                closeProgressDialog();
                if(object!=null){
                    actorPhotoListModel = (ActorPhotoListModel) object;
                    if(actorPhotoListModel!=null && actorPhotoListModel.getData()!=null){
                        List<ImagesBean> imagesBeanList = actorPhotoListModel.getData().getImages();
                        pageCount = actorPhotoListModel.getData().getPageCount();
                        LogUtil.log("查询-艺人照片 imagesBeanList:"+imagesBeanList);
                        LogUtil.log("查询-艺人照片 pageCount:"+pageCount);

                        // Page 0 replaces what is shown, and any later page appends to it.
                        if(pageNo == 0){
                            photo_list_adapter.replace(imagesBeanList);
                            browserImgList = imagesBeanList;
                        }else{
                            photo_list_adapter.add(imagesBeanList);
                            browserImgList.addAll(imagesBeanList);
                        }

                        //show loaddata layout: 3 no result, 1 success
                        if(ToolsUtils.isEmptyList(imagesBeanList)){
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                        }else{
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        // Sits inside the data-present branch, so a response whose data is null
                        // leaves pageNo unchanged.
                        pageNo ++;
                    }

                }else{
                    //load no result
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // UI work is skipped when the host activity is gone or finishing, since these
                // callbacks can arrive after the user has left.
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
                }
            }

            @Override
            public void onNetError() {
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR,pageNo);

                }
            }

            @Override
            public void onSocketTimeout() {
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    closeProgressDialog();
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT,pageNo);

                }
            }
        });

    }

    @Override
    public void setEvent() {
        super.setEvent();
        lv_actorDetail_photo.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    private void handleRecyclerViewState(boolean flag){
        // true restores the normal footer. false shows the network-error footer, whose tap goes to
        // mFooterClick.
        if(flag) {
            RecyclerViewStateUtils.setFooterViewState(lv_actorDetail_photo, LoadingFooter.State.Normal);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_photo, 10, LoadingFooter.State.NetWorkError, mFooterClick);
        }
    }

    /**网络请求失败时，点击重新加载*/
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer is set to Loading first, so the scroll listener ignores further triggers
            // until this retry is answered.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_photo, 10, LoadingFooter.State.Loading, null);
            queryActorPhotos(false);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The cached view is bound again in later onCreateView
        // calls.
        ButterKnife.unbind(this);
    }
}
