/*
 * Connects the fragment's four view fields to views in its inflated layout, and later clears them.
 * bind looks up each id with findRequiredView and casts the view to the field's type. unbind sets
 * the same four fields back to null. bind must therefore run before the fields are used, and
 * nothing may touch them after unbind.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class ActorDetailPerformExperienceFragment$$ViewBinder<T extends ActorDetailPerformExperienceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast; the quoted field name only labels the message used
    // when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.lv_actorDetail_perform_experience, "field 'lv_actorDetail_perform_experience'");
    target.lv_actorDetail_perform_experience = finder.castView(view, R.id.lv_actorDetail_perform_experience, "field 'lv_actorDetail_perform_experience'");
  }

  /**
   * This clears exactly the four fields that bind set, so the fragment keeps no references to
   * views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rl_loadData_error = null;
    target.lv_actorDetail_perform_experience = null;
  }
}
