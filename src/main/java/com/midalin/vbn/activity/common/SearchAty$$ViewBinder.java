/*
 * Connects each view field of a SearchAty to its view in the layout, and sends clicks on four of
 * those views to the activity's OnClick method. In bind, each view is looked up by its R.id with
 * findRequiredView and cast to the field's type with castView; the quoted text names the field and
 * method for the error raised when a view is absent. unbind sets the same thirteen fields back to
 * null, so nothing in the activity should touch them after that call.
 */
package com.midalin.vbn.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.tagflowlayout.TagFlowLayout;

public class SearchAty$$ViewBinder<T extends SearchAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only within each pair: findRequiredView stores its result in the shared local
   * view, and the castView and any setOnClickListener that follow act on that view before it is
   * overwritten by the next lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    // The return, go-search, clear and clear-history views each get their own
    // DebouncingOnClickListener, and all four call the same target.OnClick, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.iv_aclient_search_return, "field 'iv_aclient_search_return' and method 'OnClick'");
    target.iv_aclient_search_return = finder.castView(view, R.id.iv_aclient_search_return, "field 'iv_aclient_search_return'");
    // DebouncingOnClickListener is ButterKnife's listener that ignores a second click arriving in
    // quick succession after the first, so a double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The edit box, the layouts, the result list and the text labels are bound as fields only;
    // their listeners are set by the activity itself.
    view = finder.findRequiredView(source, R.id.edt_aclient_search, "field 'edt_aclient_search'");
    target.edt_aclient_search = finder.castView(view, R.id.edt_aclient_search, "field 'edt_aclient_search'");
    view = finder.findRequiredView(source, R.id.iv_aclient_search_gosearch, "field 'iv_aclient_search_gosearch' and method 'OnClick'");
    target.iv_aclient_search_gosearch = finder.castView(view, R.id.iv_aclient_search_gosearch, "field 'iv_aclient_search_gosearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_aclient_search_clear, "field 'iv_aclient_search_clear' and method 'OnClick'");
    target.iv_aclient_search_clear = finder.castView(view, R.id.iv_aclient_search_clear, "field 'iv_aclient_search_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_aclient_container, "field 'search_aclient_container'");
    target.search_aclient_container = finder.castView(view, R.id.search_aclient_container, "field 'search_aclient_container'");
    view = finder.findRequiredView(source, R.id.rl_search_history, "field 'rl_search_history'");
    target.rl_search_history = finder.castView(view, R.id.rl_search_history, "field 'rl_search_history'");
    view = finder.findRequiredView(source, R.id.tv_clear_searchHistory, "field 'tv_clear_searchHistory' and method 'OnClick'");
    target.tv_clear_searchHistory = finder.castView(view, R.id.tv_clear_searchHistory, "field 'tv_clear_searchHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flowLayout_searchHistory, "field 'flowLayout_searchHistory'");
    target.flowLayout_searchHistory = finder.castView(view, R.id.flowLayout_searchHistory, "field 'flowLayout_searchHistory'");
    view = finder.findRequiredView(source, R.id.tv_no_searchResult, "field 'tv_no_searchResult'");
    target.tv_no_searchResult = finder.castView(view, R.id.tv_no_searchResult, "field 'tv_no_searchResult'");
    view = finder.findRequiredView(source, R.id.tv_no_searchHistory, "field 'tv_no_searchHistory'");
    target.tv_no_searchHistory = finder.castView(view, R.id.tv_no_searchHistory, "field 'tv_no_searchHistory'");
    view = finder.findRequiredView(source, R.id.lv_aclient_search, "field 'lv_aclient_search'");
    target.lv_aclient_search = finder.castView(view, R.id.lv_aclient_search, "field 'lv_aclient_search'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.iv_aclient_search_return = null;
    target.edt_aclient_search = null;
    target.iv_aclient_search_gosearch = null;
    target.iv_aclient_search_clear = null;
    target.search_aclient_container = null;
    target.rl_search_history = null;
    target.tv_clear_searchHistory = null;
    target.flowLayout_searchHistory = null;
    target.tv_no_searchResult = null;
    target.tv_no_searchHistory = null;
    target.lv_aclient_search = null;
  }
}
