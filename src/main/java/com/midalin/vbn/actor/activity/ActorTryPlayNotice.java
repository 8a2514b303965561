/*
 * Shows a user's audition invitations from the server in two lists, one for early-stage invites
 * (request type "0") and one for later-stage invites (type "1"), with only one list and its tab
 * indicator visible at a time. onCreate runs initView, initData and initListener only when
 * setNetwork returns true. initData reads "inviteType" and "inviteId" from the intent to pick the
 * list and the row to highlight. postHttp and postHttp1 each post a signed page-1 request and bind
 * the reply to a new adapter on their own list. Tab taps clear inviteId and reload that tab, and a
 * video id returned by another screen is handed to the later-stage adapter.
 */
package com.midalin.vbn.actor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.adapter.ActorTryPlayNoticeAdapter;
import com.midalin.vbn.actor.adapter.ActorTryPlayNoticeAdapter1;
import com.midalin.vbn.actor.entity.ActorAuditionEntity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.constant.VideoUploadType;
import com.midalin.vbn.custom.view.XListView;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 试镜通知
 */
public class ActorTryPlayNotice extends BaseActivity implements View.OnClickListener {
    /**
     * Early-stage list, filled by postHttp and shown when inviteType is "0" or the intent carries
     * no extras.
     */
    private XListView mListView;

    /**
     * Later-stage list, filled by postHttp1.
     */
    private XListView mListView1;

    private ImageView mBack;

    /**
     * Set to "1" by pull-to-refresh and "2" by load-more; the response handlers skip stopLoadMore
     * only when it is "1", and it starts null, so the first load also calls stopLoadMore.
     */
    private String status;

    private TextView title;

    private ArrayList<String> mList;

    private ActorAuditionEntity actorAuditionEntity;

    /**
     * Id of the invite to expand and scroll to after the next load; tab taps set it to null so a
     * manual switch highlights nothing.
     */
    private String inviteId;

    /**
     * "0" selects the early-stage list; any other value, including null when the key is absent,
     * selects the later-stage list.
     */
    private String inviteType;

    /**
     * Assigned only after a successful postHttp1 response; onActivityResult passes returned video
     * ids to it.
     */
    private ActorTryPlayNoticeAdapter1 actorTryPlayNoticeAdapter;

    /**
     * Holds this activity once initData runs and is handed to both adapters.
     */
    private ActorTryPlayNotice actorTryPlayNotice;

    /**
     * Indicator under the early tab; imageView1 marks the later tab, and each switch shows one and
     * hides the other.
     */
    private ImageView imageView;

    private ImageView imageView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If setNetwork returns false, no view, data or listener setup runs and every view field
        // stays null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performer_try_play_notice);
        boolean flag = setNetwork();

        if (flag) {
            Log.e("试镜通知", "试镜通知");
            initView();
            initData();
            initListener();
        }

    }

    @Override
    public void initView() {
        // The view with id search serves as the back button: it gets the return drawable here and
        // finish() in initListener.
        mBack = (ImageView) findViewById(R.id.search);
        mBack.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        ((ImageView) findViewById(R.id.user)).setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.title);
        title.setText("试戏邀请");
        mListView = (XListView) findViewById(R.id.listView);
        mListView1 = (XListView) findViewById(R.id.listView1);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView1.setPullRefreshEnable(true);
        mListView1.setPullLoadEnable(true);
        findViewById(R.id.linearLayout1).setOnClickListener(this);
        findViewById(R.id.linearLayout2).setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.imageView);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        ((ImageView) findViewById(R.id.user)).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mList = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            mList.add(i + "");
        }
        actorTryPlayNotice = this;
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView1.setPullRefreshEnable(true);
        mListView1.setPullLoadEnable(true);
        // With no extras, the lists keep the visibility set by the layout and the early-stage
        // request runs with no invite to highlight.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inviteId = bundle.getString("inviteId");
            inviteType = bundle.getString("inviteType");
            // Example: extras inviteType "0" and inviteId "42" show the early tab, call
            // postHttp(false) with a progress dialog, and expand the row whose invite id is "42".
            if ("0".equals(inviteType)) {
                imageView.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mListView1.setVisibility(View.GONE);
                postHttp(false);
            } else {
                // The request only queues here and its reply arrives later, so switching
                // visibility after the call still shows the right list when data lands.
                postHttp1(false);
                imageView1.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                mListView1.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);

            }

        } else {
            postHttp(false);

        }

    }

    @Override
    public void initListener() {
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh passes true, so no progress dialog covers the list's own refresh header.
                status = "1";
                postHttp(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more only records the status; no request is sent, so only page 1 is ever
                // fetched.
                status = "2";
            }

            @Override
            public void onRightSlip() {

            }

            @Override
            public void onLeftSlip() {

            }
        });

        mListView1.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                status = "1";
                postHttp1(true);
            }

            @Override
            public void onLoadMore() {
                status = "2";
            }

            @Override
            public void onRightSlip() {

            }

            @Override
            public void onLeftSlip() {

            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout1:
                // Clearing inviteId first stops the reload from re-expanding the invite that
                // opened the screen.
                inviteId = null;
                imageView.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mListView1.setVisibility(View.GONE);
                postHttp(false);
                break;
            case R.id.linearLayout2:
                // 加后期视频的试戏邀请
                inviteId = null;
                postHttp1(false);
                imageView1.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                mListView1.setVisibility(View.VISIBLE);

                mListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void postHttp(boolean isRefresh) {
        // Without a connection only a toast appears; no dialog opens and the list's refresh state
        // is left as is.
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            if (!isRefresh) {
                showProgressDialog();
            }

            String postUri = HttpUrlAdsEnum.TEST_URL.toString() + "artist/getInviteList";
            // Method 1 is Volley's POST; the null argument is passed to GsonRequest as is.
            GsonRequest<ActorAuditionEntity> myReq = new GsonRequest<ActorAuditionEntity>(1, postUri,
                    ActorAuditionEntity.class, null, new Response.Listener<ActorAuditionEntity>() {
                        @Override
                        public void onResponse(ActorAuditionEntity arg0) {
                            closeProgressDialog();
                            Log.i("ActorAuditionEntity", arg0.toString());
                            // A 200 code with null data counts as a failure and shows the server's
                            // error message.
                            if (arg0.getErrorCode() == 200 && arg0.getData() != null) {
                                actorAuditionEntity = arg0;
                                // Each reply builds a fresh adapter, so the list always holds
                                // exactly the latest page-1 result.
                                ActorTryPlayNoticeAdapter adapter = new ActorTryPlayNoticeAdapter(
                                        ActorTryPlayNotice.this, arg0, initHttp(), getScreenWidth(), actorTryPlayNotice);
                                mListView.setAdapter(adapter);
                                // Each row whose invite id equals inviteId gets onOff true and is
                                // scrolled to; if several match, the last one stays selected.
                                for (int a = 0; a < arg0.getData().size(); a++) {
                                    if (inviteId != null) {
                                        if (inviteId.equals(arg0.getData().get(a).getInviteTry().getId())) {
                                            arg0.getData().get(a).getInviteTry().setOnOff(true);
                                            adapter.notifyDataSetChanged();
                                            mListView.setSelection(a);
                                        }
                                    }
                                }
                                mListView.stopRefresh();
                                // After a refresh the load-more footer is left alone; otherwise it
                                // is stopped.
                                if (!"1".equals(status)) {
                                    mListView.stopLoadMore();
                                }
                            } else {
                                // On failure only stopRefresh is called, not stopLoadMore.
                                mListView.stopRefresh();
                                ActivityUtil.showLongToast(ActorTryPlayNotice.this, arg0.getErrorMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            closeProgressDialog();
                            Log.d("VolleyError", arg0.toString());
                            mListView.stopRefresh();
                            ActivityUtil.showLongToast(ActorTryPlayNotice.this, "链接超时");
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // A TreeMap hands HttpApi.postMD5String the parameters in sorted key order:
                    // pageNo, type, userId.
                    TreeMap<String, String> requestMapParams = new TreeMap<String, String>();
                    // The user id comes from the application cache under key "id".
                    requestMapParams.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    requestMapParams.put("pageNo", "1");
                    requestMapParams.put("type", "0");// 0：先期试戏，1：后期试戏
                    // 获取MD5签名
                    return HttpApi.postMD5String(requestMapParams);
                }
            };

            // 10000 ms timeout, one retry, backoff 1.0: the retry's timeout grows by 10000 × 1.0
            // to 20000 ms, so about 30 s can pass before the error listener runs.
            myReq.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

            // The queue from initHttp() also goes to each adapter, which gets it in the response
            // handlers.
            initHttp().add(myReq);
        }
    }

    /**
     * Same flow as postHttp but asks for type "1", fills mListView1 and keeps its adapter in a
     * field for onActivityResult.
     */
    public void postHttp1(boolean isRefresh) {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            if (!isRefresh) {
                showProgressDialog();
            }

            String postUri = HttpUrlAdsEnum.TEST_URL.toString() + "artist/getInviteList";
            GsonRequest<ActorAuditionEntity> myReq = new GsonRequest<ActorAuditionEntity>(1, postUri,
                    ActorAuditionEntity.class, null, new Response.Listener<ActorAuditionEntity>() {
                        @Override
                        public void onResponse(ActorAuditionEntity arg0) {
                            closeProgressDialog();
                            Log.i("ActorAuditionEntity", arg0.toString());
                            // As in postHttp, a non-200 code or null data here shows the server's
                            // message, and the error handler below shows a timeout message.
                            if (arg0.getErrorCode() == 200 && arg0.getData() != null) {
                                actorTryPlayNoticeAdapter = new ActorTryPlayNoticeAdapter1(ActorTryPlayNotice.this, arg0, initHttp(), getScreenWidth(),actorTryPlayNotice);
                                mListView1.setAdapter(actorTryPlayNoticeAdapter);
                                // Refresh stops before the highlight loop here, unlike postHttp;
                                // the rows and selection end the same way.
                                mListView1.stopRefresh();
                                for (int a = 0; a < arg0.getData().size(); a++) {
                                    if (inviteId != null) {
                                        if (inviteId.equals(arg0.getData().get(a).getInviteTry().getId())) {
                                            arg0.getData().get(a).getInviteTry().setOnOff(true);
                                            actorTryPlayNoticeAdapter.notifyDataSetChanged();
                                            mListView1.setSelection(a);
                                        }
                                    }
                                }
                                if (!"1".equals(status)) {
                                    mListView1.stopLoadMore();
                                }
                            } else {
                                // Failure leaves the previous adapter, if any, in place and shows
                                // the server message.
                                mListView1.stopRefresh();
                                ActivityUtil.showLongToast(ActorTryPlayNotice.this, arg0.getErrorMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            closeProgressDialog();
                            Log.d("VolleyError", arg0.toString());
                            mListView1.stopRefresh();
                            ActivityUtil.showLongToast(ActorTryPlayNotice.this, "链接超时");
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    TreeMap<String, String> requestMapParams = new TreeMap<String, String>();
                    requestMapParams.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    requestMapParams.put("pageNo", "1");
                    requestMapParams.put("type", "1");// 0：先期试戏，1：后期试戏
                    // 获取MD5签名
                    return HttpApi.postMD5String(requestMapParams);
                }
            };

            myReq.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

            initHttp().add(myReq);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that are not cancelled and carry the VIDEO_UPLOAD_VIDEOID request code are
        // handled; data is read at once.
        if (resultCode != Activity.RESULT_CANCELED && requestCode == VideoUploadType.VIDEO_UPLOAD_VIDEOID) {
            String videoId = data.getStringExtra("videoId");
            Log.e("videoId", videoId);
            // The id goes to the later-stage adapter, so a later-stage reply must have arrived
            // before the upload screen returns.
            actorTryPlayNoticeAdapter.setVideoId(videoId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After base teardown the layout is swapped for the network settings view and a garbage
        // collection is requested.
        setContentView(R.layout.activity_networksettings);
        System.gc();
    }

}
