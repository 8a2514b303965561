/*
 * Wires the views of the invitations screen into its activity's fields and hooks two clickable
 * rows to the activity's onClick handler. bind runs once the layout exists. For each id it looks
 * the view up in source through the finder, casts it to the field's declared type and stores it on
 * the target. unbind later clears the same eleven fields. The two click rows are never stored as
 * fields; only their listeners keep a reference to the target.
 */
package com.midalin.vbn.activity.crewclient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class NewsMyInvitedAty$$ViewBinder<T extends com.midalin.vbn.activity.crewclient.NewsMyInvitedAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field assignment must directly follow its own
    // lookup before the next findRequiredView overwrites it.
    View view;
    // The quoted description names the field or method in the failure message when a required id
    // is absent from the layout. A missing view therefore fails at bind time rather than later as
    // a null field.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_aclient_news_inviteMe, "field 'lv_aclient_news_inviteMe'");
    target.lv_aclient_news_inviteMe = finder.castView(view, R.id.lv_aclient_news_inviteMe, "field 'lv_aclient_news_inviteMe'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_partNum, "field 'tv_aclient_news_myApply_looked_partNum'");
    target.tv_aclient_news_myApply_looked_partNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_partNum, "field 'tv_aclient_news_myApply_looked_partNum'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_brokerNum, "field 'tv_aclient_news_myApply_looked_brokerNum'");
    target.tv_aclient_news_myApply_looked_brokerNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_brokerNum, "field 'tv_aclient_news_myApply_looked_brokerNum'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_publisherNum, "field 'tv_aclient_news_myApply_looked_publisherNum'");
    target.tv_aclient_news_myApply_looked_publisherNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_publisherNum, "field 'tv_aclient_news_myApply_looked_publisherNum'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_totalNum, "field 'tv_aclient_news_myApply_looked_totalNum'");
    target.tv_aclient_news_myApply_looked_totalNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_totalNum, "field 'tv_aclient_news_myApply_looked_totalNum'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_onlyShowActor, "field 'tv_crew_news_applyPart_onlyShowActor'");
    target.tv_crew_news_applyPart_onlyShowActor = finder.castView(view, R.id.tv_crew_news_applyPart_onlyShowActor, "field 'tv_crew_news_applyPart_onlyShowActor'");
    view = finder.findRequiredView(source, R.id.iv_crew_news_applyPart_onlyShowActor, "field 'iv_crew_news_applyPart_onlyShowActor'");
    target.iv_crew_news_applyPart_onlyShowActor = finder.castView(view, R.id.iv_crew_news_applyPart_onlyShowActor, "field 'iv_crew_news_applyPart_onlyShowActor'");
    // Both row listeners funnel into the single target.onClick, which tells the rows apart by view
    // id. A new clickable id must be added both here and to that switch.
    view = finder.findRequiredView(source, R.id.rl_aclient_news_myApply_lookMe, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on a row reaches
    // doClick once rather than starting two actions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_crew_news_applyPart_onlyShowActor, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the stored fields are nulled; the click listeners attached in bind stay on their views
   * and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.lv_aclient_news_inviteMe = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.tv_aclient_news_myApply_looked_partNum = null;
    target.tv_aclient_news_myApply_looked_brokerNum = null;
    target.tv_aclient_news_myApply_looked_publisherNum = null;
    target.tv_aclient_news_myApply_looked_totalNum = null;
    target.tv_crew_news_applyPart_onlyShowActor = null;
    target.iv_crew_news_applyPart_onlyShowActor = null;
  }
}
