/*
 * Links a CrewDetailPartInfoFragment to its inflated layout. bind finds four views by id, casts
 * each one and stores it on the target. unbind clears the same four fields.
 */
package com.midalin.vbn.fragment.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class CrewDetailPartInfoFragment$$ViewBinder<T extends CrewDetailPartInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here instead of leaving
   * a null field. The quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crew_detail_partInfo_lv, "field 'crew_detail_partInfo_lv'");
    target.crew_detail_partInfo_lv = finder.castView(view, R.id.crew_detail_partInfo_lv, "field 'crew_detail_partInfo_lv'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
  }

  /**
   * Drops the view references, so the target stops holding them once its view is gone.
   */
  @Override public void unbind(T target) {
    target.crew_detail_partInfo_lv = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rl_loadData_error = null;
  }
}
