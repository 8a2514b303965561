/*
 * Binds NewsWhoLookMeAty's five annotated views and clears them again. bind finds each view by id
 * in the source, casts it to the field's type and assigns it to the activity. unbind sets those
 * same five fields back to null. bind must run after the layout exists, because the list setup and
 * load-result helper use these views.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class NewsWhoLookMeAty$$ViewBinder<T extends com.midalin.vbn.activity.common.NewsWhoLookMeAty> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view or a wrong view type makes ButterKnife throw an error that names the quoted
   * field.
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
    view = finder.findRequiredView(source, R.id.lv_aclient_news_whoLookMe, "field 'lv_aclient_news_whoLookMe'");
    target.lv_aclient_news_whoLookMe = finder.castView(view, R.id.lv_aclient_news_whoLookMe, "field 'lv_aclient_news_whoLookMe'");
  }

  /**
   * Clears every field that bind set.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.lv_aclient_news_whoLookMe = null;
  }
}
