/*
 * Copies seven views out of a layout source into the matching package-visible fields of a
 * NewsSystemAty, and clears those fields again on unbind. Each view is looked up by its R.id with
 * findRequiredView, which fails with the quoted field description if the id is absent, and then
 * castView converts it to the declared field type. NewsSystemAty relies on all seven fields being
 * set before it touches any of them.
 */
package com.midalin.vbn.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class NewsSystemAty$$ViewBinder<T extends NewsSystemAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called, so the layout must already be set on the target,
   * or every lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.rl_aclient_news_system_use_strategy, "field 'rl_aclient_news_system_use_strategy'");
    target.rl_aclient_news_system_use_strategy = finder.castView(view, R.id.rl_aclient_news_system_use_strategy, "field 'rl_aclient_news_system_use_strategy'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_system_use_strategy, "field 'tv_aclient_news_system_use_strategy'");
    target.tv_aclient_news_system_use_strategy = finder.castView(view, R.id.tv_aclient_news_system_use_strategy, "field 'tv_aclient_news_system_use_strategy'");
    view = finder.findRequiredView(source, R.id.lv_aclient_news_system, "field 'lv_aclient_news_system'");
    target.lv_aclient_news_system = finder.castView(view, R.id.lv_aclient_news_system, "field 'lv_aclient_news_system'");
  }

  /**
   * Nulls every bound field so the target no longer refers to its views, called through
   * ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rl_aclient_news_system_use_strategy = null;
    target.tv_aclient_news_system_use_strategy = null;
    target.lv_aclient_news_system = null;
  }
}
