/*
 * Binds sixteen views of the actor filter screen to the fields of a FindActorFilterAty, and later
 * releases them. During bind, each view is found by its resource id in the given source and cast
 * to the type of its field. Ten of those views also get a click listener. Each of those listeners
 * forwards the clicked view to the activity's single OnClick method, which branches on the view
 * id. unbind sets the same sixteen fields back to null, so the pair must be called as bind first
 * and unbind last.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

/**
 * Generic over FindActorFilterAty and its subclasses so that ButterKnife.bind(this) and
 * ButterKnife.unbind(this), called from the activity, can use this binder for it.
 */
public class FindActorFilterAty$$ViewBinder<T extends FindActorFilterAty> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how ids are looked up in source, here the activity itself. Views are bound
   * one at a time in the order below. If a required view is missing, the lookup raises an error,
   * and every field after that point stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the id is not found or the
    // cast fails. It names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    // The description also names OnClick because this view gets a click handler below, as well as
    // a field.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'OnClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being dispatched. The handler passes the clicked view on, so OnClick can tell the back
    // button from the other nine clickable views by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_right_clear_selected, "field 'iv_right_clear_selected' and method 'OnClick'");
    target.iv_right_clear_selected = finder.castView(view, R.id.iv_right_clear_selected, "field 'iv_right_clear_selected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each of the eight filter labels gets the same kind of listener. They all reach the same
    // OnClick, where the view id chooses which picker popup opens.
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_sexLabel, "field 'tv_actorClient_findActor_filter_sexLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_sexLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_sexLabel, "field 'tv_actorClient_findActor_filter_sexLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_agesLabel, "field 'tv_actorClient_findActor_filter_agesLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_agesLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_agesLabel, "field 'tv_actorClient_findActor_filter_agesLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_heightLabel, "field 'tv_actorClient_findActor_filter_heightLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_heightLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_heightLabel, "field 'tv_actorClient_findActor_filter_heightLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_weightLabel, "field 'tv_actorClient_findActor_filter_weightLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_weightLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_weightLabel, "field 'tv_actorClient_findActor_filter_weightLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_speciatyLabel, "field 'tv_actorClient_findActor_filter_speciatyLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_speciatyLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_speciatyLabel, "field 'tv_actorClient_findActor_filter_speciatyLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_performExperienceLabel, "field 'tv_actorClient_findActor_filter_performExperienceLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_performExperienceLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_performExperienceLabel, "field 'tv_actorClient_findActor_filter_performExperienceLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_brokerCompanyLabel, "field 'tv_actorClient_findActor_filter_brokerCompanyLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_brokerCompanyLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_brokerCompanyLabel, "field 'tv_actorClient_findActor_filter_brokerCompanyLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_actorClient_findActor_filter_personalityLabel, "field 'tv_actorClient_findActor_filter_personalityLabel' and method 'OnClick'");
    target.tv_actorClient_findActor_filter_personalityLabel = finder.castView(view, R.id.tv_actorClient_findActor_filter_personalityLabel, "field 'tv_actorClient_findActor_filter_personalityLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The result list is bound last and gets no click handler here.
    view = finder.findRequiredView(source, R.id.lv_aClient_findactor_fliter, "field 'lv_aClient_findactor_fliter'");
    target.lv_aClient_findactor_fliter = finder.castView(view, R.id.lv_aClient_findactor_fliter, "field 'lv_aClient_findactor_fliter'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds the views after
   * ButterKnife.unbind in onDestroy. Click listeners already set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.iv_return = null;
    target.tv_title = null;
    target.iv_right_clear_selected = null;
    target.tv_actorClient_findActor_filter_sexLabel = null;
    target.tv_actorClient_findActor_filter_agesLabel = null;
    target.tv_actorClient_findActor_filter_heightLabel = null;
    target.tv_actorClient_findActor_filter_weightLabel = null;
    target.tv_actorClient_findActor_filter_speciatyLabel = null;
    target.tv_actorClient_findActor_filter_performExperienceLabel = null;
    target.tv_actorClient_findActor_filter_brokerCompanyLabel = null;
    target.tv_actorClient_findActor_filter_personalityLabel = null;
    target.lv_aClient_findactor_fliter = null;
  }
}
