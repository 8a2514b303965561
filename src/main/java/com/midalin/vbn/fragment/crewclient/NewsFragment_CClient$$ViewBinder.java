/*
 * Attaches NewsFragment_CClient to its layout. bind finds each of the ten views by id, casts it to
 * its field's type and stores it. For the four message rows it also installs a click listener that
 * forwards to the fragment's single onClick, which tells the rows apart by view id. unbind sets
 * all ten fields back to null.
 */
package com.midalin.vbn.fragment.crewclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class NewsFragment_CClient$$ViewBinder<T extends com.midalin.vbn.fragment.crewclient.NewsFragment_CClient> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The description names both the field and the method, so an error for a missing row mentions
    // both.
    view = finder.findRequiredView(source, R.id.rl_crew_actorApply, "field 'rl_crew_actorApply' and method 'onClick'");
    target.rl_crew_actorApply = finder.castView(view, R.id.rl_crew_actorApply, "field 'rl_crew_actorApply'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a rapid
    // double tap on a row opens one screen only; doClick receives the clicked row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can reach the fragment; every row calls this
          // same onClick.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_crew_myInvited, "field 'rl_crew_myInvited' and method 'onClick'");
    target.rl_crew_myInvited = finder.castView(view, R.id.rl_crew_myInvited, "field 'rl_crew_myInvited'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_crew_whoLookMe, "field 'rl_crew_whoLookMe' and method 'onClick'");
    target.rl_crew_whoLookMe = finder.castView(view, R.id.rl_crew_whoLookMe, "field 'rl_crew_whoLookMe'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_crew_systemNews, "field 'rl_crew_systemNews' and method 'onClick'");
    target.rl_crew_systemNews = finder.castView(view, R.id.rl_crew_systemNews, "field 'rl_crew_systemNews'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The four count badges get no listeners; the fragment only changes their text and visibility.
    view = finder.findRequiredView(source, R.id.tv_crew_applyPart_newsNum, "field 'tv_crew_applyPart_newsNum'");
    target.tv_crew_applyPart_newsNum = finder.castView(view, R.id.tv_crew_applyPart_newsNum, "field 'tv_crew_applyPart_newsNum'");
    view = finder.findRequiredView(source, R.id.tv_crew_myInvited_newsNum, "field 'tv_crew_myInvited_newsNum'");
    target.tv_crew_myInvited_newsNum = finder.castView(view, R.id.tv_crew_myInvited_newsNum, "field 'tv_crew_myInvited_newsNum'");
    view = finder.findRequiredView(source, R.id.tv_crew_whoLookMe_newsNum, "field 'tv_crew_whoLookMe_newsNum'");
    target.tv_crew_whoLookMe_newsNum = finder.castView(view, R.id.tv_crew_whoLookMe_newsNum, "field 'tv_crew_whoLookMe_newsNum'");
    view = finder.findRequiredView(source, R.id.tv_crew_systemNews_newsNum, "field 'tv_crew_systemNews_newsNum'");
    target.tv_crew_systemNews_newsNum = finder.castView(view, R.id.tv_crew_systemNews_newsNum, "field 'tv_crew_systemNews_newsNum'");
  }

  /**
   * After this, anything in the fragment that touches these fields finds null, so view access must
   * stop once the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.iv_return = null;
    target.toolbar_title = null;
    target.rl_crew_actorApply = null;
    target.rl_crew_myInvited = null;
    target.rl_crew_whoLookMe = null;
    target.rl_crew_systemNews = null;
    target.tv_crew_applyPart_newsNum = null;
    target.tv_crew_myInvited_newsNum = null;
    target.tv_crew_whoLookMe_newsNum = null;
    target.tv_crew_systemNews_newsNum = null;
  }
}
