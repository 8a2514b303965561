/*
 * Keeps a list screen's RecyclerView, optional SwipeRefreshLayout, and error and no-result panels
 * in step with the outcome of a data load. Callers pass a result type from Constants, plus the
 * page number, to showOrHideView after each request. It stops the refresh spinner and hides both
 * panels, then shows the list or a panel or sets the list footer state. A failed first page
 * replaces the list with the error panel, while a failed later page keeps the list and puts a
 * network-error footer on it whose click shows loading and calls the registered
 * OnFooterClickListener.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;

/**
 * 加载数据结果辅助类
 */

public class HandleLoadDataResultHelper {
    private Activity mActivity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout rl_loadData_error;
    RelativeLayout rl_loadData_noResult;

    /**
     * Retry callback invoked from the footer click; set through setOnClickListener and may stay
     * null.
     */
    private OnFooterClickListener mListener;

    public HandleLoadDataResultHelper(Activity activity, RecyclerView recyclerView, SwipeRefreshLayout mSwipRefreshLayout,
                                      RelativeLayout rl_loadData_error, RelativeLayout rl_loadData_noResult) {
        this.mActivity = activity;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = mSwipRefreshLayout;
        this.rl_loadData_error = rl_loadData_error;
        this.rl_loadData_noResult = rl_loadData_noResult;
    }

    /**
     * 显示控件view
     *
     * @param type
     */
    public void showOrHideView(int type) {
        // Treats the load as a first page, so errors show the full error panel.
        showOrHideView(type, 0);
    }

    public void showOrHideView(int type, int pageNo) {
        // Does nothing once the activity is gone or finishing.
        if (mActivity == null || mActivity.isFinishing())
            return;

        LogUtil.log("recyclerView:" + recyclerView + "--rl_loadData_error:" + rl_loadData_error + "--rl_loadData_noResult:" + rl_loadData_noResult);
        // The list and both panels are required; the refresh layout alone is optional.
        if (recyclerView == null || rl_loadData_error == null || rl_loadData_noResult == null)
            return;

        if (swipeRefreshLayout != null) {
            closeRefresh();
        }

        // Both panels are hidden first so each case shows at most one of them.
        rl_loadData_noResult.setVisibility(View.GONE);
        rl_loadData_error.setVisibility(View.GONE);

        switch (type) {
            case Constants.LOADDATA_SUCCESS:
                LogUtil.log("加载页面成功");
                recyclerView.setVisibility(View.VISIBLE);
                handleRecyclerViewState(true);
                break;
            case Constants.LOADDATA_ERROR:
                LogUtil.log("加载页面失败");
                loadDataError(pageNo);
                break;
            case Constants.LOADDATA_NORESULT:
                LogUtil.log("加载页面无结果");
                recyclerView.setVisibility(View.GONE);
                rl_loadData_noResult.setVisibility(View.VISIBLE);
                handleRecyclerViewState(true);
                break;
            // Only logs: with both panels hidden and the list's visibility unchanged, the rows
            // already shown stay as they were.
            case Constants.LOADDATA_MORE_ERROR:
                LogUtil.log("分页加载数据失败");
                break;
            case Constants.LOADDATA_ERROR_NETRROR:
                // Network and timeout errors add a toast, then follow the same page-dependent path
                // as a plain error.
                ToastUtil.showToastOnlyOne(mActivity, mActivity.getResources().getString(R.string.netError));
                loadDataError(pageNo);
                break;
            case Constants.LOADDATA_ERROR_SOCKETTIMEOUT:
                ToastUtil.showToastOnlyOne(mActivity, mActivity.getResources().getString(R.string.socketTimeout));
                loadDataError(pageNo);
                break;
        }
    }

    private void loadDataError(int pageNo) {
        if (pageNo == 0) {// 是首页刷新的数据，所以要在页面重新加载按钮
            recyclerView.setVisibility(View.GONE);
            rl_loadData_error.setVisibility(View.VISIBLE);
        } else {
            // A later page already has rows on screen, so they stay visible and only the footer
            // reports the failure.
            recyclerView.setVisibility(View.VISIBLE);
            handleRecyclerViewState(false);
        }
    }

    private void closeRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 处理上拉刷新更多信息
     */
    private void handleRecyclerViewState(boolean isNormal) {
        if (isNormal) {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        } else {
            // The footer's click handler is the retry listener defined below.
            RecyclerViewStateUtils.setFooterViewState(mActivity, recyclerView, 10,
                    LoadingFooter.State.NetWorkError, mFooterClick);
        }
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switches the footer to Loading before notifying the listener, so the retry shows
            // progress at once.
            RecyclerViewStateUtils.setFooterViewState(mActivity, recyclerView, 10, LoadingFooter.State.Loading, null);
            if (mListener != null) {
                mListener.onFooterClick();
            }
        }
    };


    /**
     * Replaces any earlier listener; passing null disables the retry callback while the footer
     * still turns to Loading.
     */
    public void setOnClickListener(OnFooterClickListener listener) {
        mListener = listener;
    }

    public interface OnFooterClickListener {
        public void onFooterClick();
    }
}
