/*
 * Shows a list of recommendations for one actor id and push date, both read from the arguments
 * that newInstance sets. Each onResume posts a form request through a Volley queue that is created
 * on first use. The parsed reply either fills the adapter or switches the screen to an empty-tips
 * view, and onDestroy stops the queue. onCreateView has to run before onResume, because it binds
 * the views and reads the arguments that the request sends.
 */
package com.midalin.vbn.director.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.director.adapter.Recommend_list_Adapter;
import com.midalin.vbn.director.entity.RecommendActorEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RecommendActorListFragment extends Fragment {

    private View view;
    private int mPage;
    private Boolean mHiden;
    private boolean isCreateView = false;
    private boolean isLoadData = false;
    private RecyclerView recycler_view;
    private String actorID;
    private Recommend_list_Adapter recommend_list_adapter;
    private List<String> list;
    private String pushDate;
    private RecommendActorEntity recommendActorEntity;
    private TextView tv_empty_tips;
    private RequestQueue requestQueue;

    /**
     * The keys "actor_id" and "pushDay" must match the ones that receiveData reads back.
     */
    public static RecommendActorListFragment newInstance(String actorId, String pushDay) {
        Bundle args = new Bundle();
        args.putString("actor_id", actorId);
        args.putString("pushDay", pushDay);
        RecommendActorListFragment fragment = new RecommendActorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.recommend_actor_list_fragment, container, false);
        // view is assigned first because initView looks up its children on it.
        initView();
        receiveData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen sends a fresh request and passes the
        // new data to the adapter again.
        postHttp();
    }

    private void receiveData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //fragment 携带的参数
            actorID = bundle.getString("actor_id");
            pushDate = bundle.getString("pushDay");
        }
    }


    private void initView() {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_empty_tips = (TextView) view.findViewById(R.id.tv_empty_tips);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommend_list_adapter = new Recommend_list_Adapter(getActivity());
        recycler_view.setAdapter(recommend_list_adapter);


    }

    public void postHttp() {
        // The offline check returns before the progress dialog opens, so no dialog is left on
        // screen.
        if (!ToolsUtils.isConnected(getActivity())) {
            ActivityUtil.showShortToast(getActivity(), "没有网络，请检查网络");
            return;
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        String url = HttpUrlAdsEnum.TEST_URL.toString() + "recommendation/getRecommendationList";
        // method 1 is POST
        GsonRequest<RecommendActorEntity> gsonRequest = new GsonRequest<RecommendActorEntity>(1, url,
                RecommendActorEntity.class, null, new Response.Listener<RecommendActorEntity>() {
            @Override
            public void onResponse(RecommendActorEntity recommendActorEntity) {
                ProgressDialogUtil.closeProgressDialog(getActivity());
                // A null reply or errorCode 200 goes to the display branch. Any other code shows
                // the reply's errorMessage as a toast and leaves the views as they were.
                if (recommendActorEntity == null || recommendActorEntity.getErrorCode() == 200) {
                    // A null reply, null data or an empty list all show the empty tips and hide
                    // the list.
                    if (recommendActorEntity == null || recommendActorEntity.getData() == null || recommendActorEntity.getData().size() <= 0) {
                        tv_empty_tips.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    } else {
                        RecommendActorListFragment.this.recommendActorEntity = recommendActorEntity;
                        tv_empty_tips.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                        recommend_list_adapter.add(RecommendActorListFragment.this.recommendActorEntity.getData());
                    }
                } else {
                    ActivityUtil.showShortToast(getActivity(), recommendActorEntity.getErrorMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only closes the dialog; a network failure leaves the current views unchanged and
                // shows no message.
                ProgressDialogUtil.closeProgressDialog(getActivity());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {

                // TreeMap keeps its keys sorted, so create_date comes before part_manage_id when
                // postMD5String reads the map.
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("part_manage_id", actorID);
                map.put("create_date", pushDate);
                return HttpApi.postMD5String(map);

            }

        };
        // Uses a 20 s timeout and one retry. With backoff multiplier 1, Volley grows the timeout
        // by 20000 × 1, so the retry waits up to 40 s.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1f));
        /** 加入到请求队列 */
        initHttp().add(gsonRequest);

    }

    /**
     * Builds the queue once, on first use, with OkHttpStack as transport, and reuses it for later
     * requests.
     */
    public RequestQueue initHttp() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity(), new OkHttpStack());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops dispatching and drops the reference, so a later initHttp call would build a
            // new queue.
            requestQueue.stop();
            requestQueue = null;
        }
    }

}
