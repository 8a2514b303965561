/*
 * Shows a paged list of the user's system push messages in a pull-to-refresh list. onCreate builds
 * the views, reads the "push" extra and loads page 1, but only when setNetwork() returns true. The
 * refresh and load-more callbacks reset or advance the shared pageNo and record the action in
 * xListViewListenerType. The response handlers read that field to stop the right indicator and to
 * undo a failed page step. Page 1 results replace the adapter contents and later pages are
 * appended. Back navigation opens HomeActivity instead of only finishing when the screen came from
 * a push and the HAS_OPEN_APP preference is still false.
 */
package com.midalin.vbn.director.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.xlistview.XListView;
import com.midalin.vbn.director.adapter.SystemMessageAdapter;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.model.MirrorNoticeResult;
import com.midalin.vbn.model.MirrorNoticeResultDetail;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * @类描述：系统消息
 */
public class SystemMessageActivity extends BaseActivity {

    private XListView mListView;

    private SystemMessageAdapter mListViewAdapter;

    private ArrayList<MirrorNoticeResultDetail> mList;

    private ImageView mBack;

    /**
     * Page to request. getParams reads it when the request body is built, not when getData runs.
     */
    private int pageNo = 1;

    /**
     * 1 means initial load or pull-refresh, 2 means load-more. It picks the indicator to stop and
     * decides whether a failure rolls pageNo back.
     */
    private int xListViewListenerType = 1;

    /**
     * Set from the launching intent's "push" extra. Only when it is true can back lead to
     * HomeActivity.
     */
    private boolean push = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // When setNetwork() returns false, no views, data or listeners are set up.
        if(setNetwork()){
            initView();
            initData();
            initListener();
        }
    }

    @Override
    public void initView() {
        // The header's search ImageView is given the return icon and wired to back navigation
        // below.
        mBack = (ImageView) findViewById(R.id.search);
        mBack.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        ((ImageView) findViewById(R.id.user)).setVisibility(View.GONE);
        mList = new ArrayList<>();
        mListView = (XListView) findViewById(R.id.listView);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a response that carries data turns it on.
        mListView.setPullLoadEnable(false);
        mListViewAdapter = new SystemMessageAdapter(this);
        mListView.setAdapter(mListViewAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            push = bundle.getBoolean("push",false);
        }
        pageNo = 1;
        xListViewListenerType = 1;
        // The initial load passes false so the progress dialog shows. Refresh and load-more pass
        // true because the list shows its own indicator.
        getData(false);
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                xListViewListenerType = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and each failure path in getData
                // decrements it again. Example: on page 2 a failed load-more moves it to 3, then
                // back to 2, so the next attempt asks for page 3 again.
                pageNo++;
                xListViewListenerType = 2;
                getData(true);
            }
        });
    }

    private void getData(boolean noDialog){
        // When offline, a load-more's increment is undone and no request is queued.
        if(!isConnected()){
            ActivityUtil.showShortToast(this,"请链接网络");
            if(xListViewListenerType == 2){
                pageNo--;
            }
            return;
        }
        if(!noDialog){
            showProgressDialog();
        }
        String url = HttpUrlAdsEnum.BASE_URL.toString() + "user/querySystemPushByUserId";
        // Method 1 is Volley's POST. The reply is parsed into MirrorNoticeResult.
        GsonRequest<MirrorNoticeResult> gsonRequest = new GsonRequest<MirrorNoticeResult>(1, url, MirrorNoticeResult.class, null,
                new Response.Listener<MirrorNoticeResult>() {
                    @Override
                    public void onResponse(MirrorNoticeResult response) {
                        closeProgressDialog();
                        handleRefreshStatus();
                        Log.i("MirrorNoticeResult", response.toString());
                        if (response.getErrorCode() == 200
                                && response.getData() != null) {
                            // Any non-null data enables load-more. The check below turns it off
                            // again when page 1 holds fewer than 30 items. Example: 12 items on
                            // page 1 leaves no load-more, while 30 keeps it on.
                            mListView.setPullLoadEnable(true);
                            if(pageNo == 1){
                                mListViewAdapter.clear();
                            }
                            mListViewAdapter.add(response.getData());
                            if((response.getData()).size() < 30 && pageNo == 1){
                                mListView.setPullLoadEnable(false);
                            }
                        } else if(response.getErrorCode() == 200
                                && response.getData() == null){
                            // Null data on page 1 from a load or refresh means there are no
                            // messages. On a load-more it means the end of the list, so load-more
                            // is switched off.
                            if(pageNo == 1 && xListViewListenerType == 1){
                                Toast_Util.showToastOnlyOne(SystemMessageActivity.this,
                                        "您还没有系统消息", false);
                            }else if(xListViewListenerType == 2){
                                Toast_Util.showBottomToastOnlyOne(SystemMessageActivity.this,
                                        "没有更多系统消息", false);
                                mListView.setPullLoadEnable(false);
                            }
                        }else{
                            // For a non-200 code, the load-more increment is undone and the
                            // server's message is shown.
                            if(xListViewListenerType == 2){
                                pageNo--;
                            }
                            ActivityUtil.showLongToast(SystemMessageActivity.this,response.getErrorMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleRefreshStatus();
                closeProgressDialog();
                // On a network or parse error the dialog and indicator close, the page step is
                // undone, and the error is only logged.
                if(xListViewListenerType == 2){
                    pageNo--;
                }
                Log.d("VolleyError", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                TreeMap<String ,String> map =new TreeMap<String ,String>();
                // The user id comes from the application cache under "id". The TreeMap keeps keys
                // sorted before HttpApi.postMD5String turns them into the posted parameters.
                map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                map.put("pageNo",String.valueOf(pageNo));
                return HttpApi.postMD5String(map);
            }
        };
        int requestCount = 1;
        // 超时时间为10秒
        int socketTimeOut = 10000;
        gsonRequest
                .setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, requestCount, 1f));
        initHttp().add(gsonRequest);
    }

    private void handleRefreshStatus(){
        if(xListViewListenerType == 1){
            mListView.stopRefresh();
        }else{
            mListView.stopLoadMore();
        }
    }

    private void handleOnBackPress(){
        /**
         * 从推送进入且应用尚未打开过时，返回时进入主页面
         */
        boolean is = ToolsUtils.getBooleanOfSharedPreferences(this,"HAS_OPEN_APP",false);
        // After the flag is set, later push entries only finish.
        if(push && !is){
            ToolsUtils.saveBooleanOfSharedPreferences(this,"HAS_OPEN_APP",true);
            ActivityUtil.gotoActivity(this, HomeActivity.class, null);
            finish();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Every back path, including the header icon, goes through handleOnBackPress, and
        // super.onBackPressed is not called.
        handleOnBackPress();
    }
}
