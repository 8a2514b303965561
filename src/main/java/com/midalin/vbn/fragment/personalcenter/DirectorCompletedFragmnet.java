/*
 * Shows a paged, pull-to-refresh list of records the server returns for zhuangtai "8", dropping
 * some rows on the client. onViewCreated injects the list view, registers with EventBus, wires the
 * refresh listener, then initData resets paging and makes the first getData call. Pull-down resets
 * page to 1. Pull-up advances it only while hasMoreData is true. getData posts the parameters, and
 * its callback either replaces showData (page 1) or appends to it, then creates or updates the
 * adapter. A posted "refreshCompleted" string reloads from page 1.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.DirectorCompletedAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.online.OnlineBean;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.L;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DirectorCompletedFragmnet extends Fragment {


    /**
     * Inflated root kept across view recreation, so onCreateView hands back the same instance
     * instead of inflating again.
     */
    View mView;
    @ViewInject(R.id.lv_list_director_completed)
    private PullToRefreshListView pullToListview;
    private DirectorCompletedAdapter mAdapter;
    /**
     * One-based page sent with each request; moved by the pull listeners and stepped back by
     * onFailure when a later page fails.
     */
    private int page = 1;
    /**
     * Cleared by the empty-marker response or by an empty later page; while false, pull-up shows a
     * toast instead of requesting.
     */
    private boolean hasMoreData;
    /**
     * Rows on screen: a fresh list on page 1, appended to on later pages, then handed to the
     * adapter.
     */
    private ArrayList<OnlineData> showData = new ArrayList<>();
    private Context mContext;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A reused view still attached to an earlier parent is detached first, because a view that
        // already has a parent cannot be added to the new container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shixi_completed, null);

        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before addListener and initData, since both use pullToListview, which ViewUtils
        // fills from mView here.
        ViewUtils.inject(this, mView);
        // Lets onEventMainThread receive posted strings; onDestroyView unregisters so the bus
        // stops delivering once the view is gone.
        EventBus.getDefault().register(this);
        addListener();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Set before getData, which reads the user id and token from preferences through it.
        mContext = getActivity();
        page = 1;
        hasMoreData = true;
        // BOTH enables pull-down at the top and pull-up at the bottom; proxies built with (false,
        // true) label the bottom, and those with (true, false) label the top.
        pullToListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
        pullToListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
        pullToListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        pullToListview.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        pullToListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        getData();

    }

    /**
     * 监听事件
     */
    private void addListener() {
        pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Example: once page 3 came back empty, hasMoreData is false, so this leaves page
                // at 3, shows the toast and ends the indicator itself, because no request will end
                // it.
                if (hasMoreData) {
                    page++;
                    getData();
                } else {
                    ToastUtils.showMessage("没有更多数据了");
                    pullToListview.onRefreshComplete();
                }
            }

        });


    }

    /**
     * 网络请求
     */
    private void getData() {
        // Sends the stored user id and token, fixed zhonglei "1" and zhuangtai "8", the user id
        // again as daoyan, an empty pcnt and the page as a decimal string.
        MyMap m = new MyMap("toudi", "tjlb");
        m.put("usrid", SharePreferenceUtil.getU_id(mContext));
        m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
        m.put("zhonglei", "1");
        m.put("zhuangtai", "8");
        m.put("daoyan", SharePreferenceUtil.getU_id(mContext));
        m.put("pcnt", "");
        m.put("page", page + "");
        HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
        HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> response) {
                L.d("jsonData", "已完成：" + response.result.toString());
                MyProgressDialog.dimessDialog();
                // Ends the refresh animation before branching, so every success path stops it.
                pullToListview.onRefreshComplete();
                // The whole body is compared with the server's literal empty-list reply; on page 1
                // the shown rows are cleared, and paging stops either way.
                if ("{\"rst\":\"0\",\"data\":[{}]}".equals(response.result.toString())) {
                    if (page == 1 && mAdapter != null) {
                        showData = new ArrayList<>();
                        mAdapter.updateData(showData);
                    }
                    hasMoreData = false;
                    ToastUtils.showMessage("没有更多数据了");
                } else {
                    // A null bean falls through to the request-failed toast below.
                    OnlineBean onlineBean = IMParserJson.getBean(OnlineBean.class, response.result.toString());
                    if (onlineBean != null) {
                        // Only rst "0" fills the list; any other code goes to
                        // ActivityUtil.identifyJsonCode and the list is left unchanged.
                        if ("0".equals(onlineBean.getRst())) {
                            ArrayList<OnlineData> data = onlineBean.getData();
                            // Starting a new list also re-enables paging, so a pull-down after the
                            // end lets pull-up fetch again.
                            if (page == 1) {
                                showData = new ArrayList<>();
                                hasMoreData = true;
                            }
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    OnlineData onlineData = data.get(i);
                                    if (onlineData != null) {
                                        // Skips rows whose usr is the current user and rows with
                                        // zhuangtai "13"; e.g. 10 rows with 2 such rows add 8.
                                        if (!SharePreferenceUtil.getU_id(mContext).equals(onlineData.getUsr())) {
                                            if (!"13".equals(onlineData.getZhuangtai())) {
                                                showData.add(onlineData);
                                            }

                                        }
                                    }
                                }
                            }

                            // Only an empty later page ends paging, and page is not stepped back:
                            // page 4 empty leaves page at 4.
                            if (page > 1 && (data == null || data.size() == 0)) {
                                hasMoreData = false;
                                ToastUtils.showMessage("没有更多数据了");
                            }
                            // Built and bound on the first successful reply; later replies pass
                            // the current list to updateData, because showData may be a new
                            // object.
                            if (mAdapter == null) {
                                mAdapter = new DirectorCompletedAdapter(mContext, showData);
                                pullToListview.setAdapter(mAdapter);
                            } else {
                                mAdapter.updateData(showData);
                            }

                        } else {
                            ActivityUtil.identifyJsonCode(onlineBean.getRst());
                        }
                    } else {
                        ToastUtils.showMessage("网络请求失败");
                    }
                    MyProgressDialog.dimessDialog();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Undoes the pull-up step so the same page is asked for next time; e.g. a failed
                // move from 2 to 3 returns page to 2, and page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                MyProgressDialog.dimessDialog();
                pullToListview.onRefreshComplete();
            }
        });
    }


    /**
     * EventBus calls this on the main thread for posted strings; only "refreshCompleted" reloads
     * from page 1, and other strings are ignored.
     */
    public void onEventMainThread(String event) {
        if ("refreshCompleted".equals(event)) {
            page = 1;
            getData();
        }
    }


}
