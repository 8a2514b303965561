/*
 * Looks up four views by id in the inflated source and assigns each, cast to its field's declared
 * type, onto the fragment's package-visible fields. unbind sets those same four fields to null, so
 * the fragment holds no view references once its view is torn down.
 */
package com.midalin.vbn.fragment.crewclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class Edit_AlterPartInfoFragment_CClient$$ViewBinder<T extends Edit_AlterPartInfoFragment_CClient> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding runs in two steps: the required lookup, then a cast to the field type. The
    // quoted field name is passed so a failed lookup or cast can name the binding that broke.
    view = finder.findRequiredView(source, R.id.lv_crew_edit_addPart, "field 'lv_crew_edit_addPart'");
    target.lv_crew_edit_addPart = finder.castView(view, R.id.lv_crew_edit_addPart, "field 'lv_crew_edit_addPart'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
  }

  @Override
  public void unbind(T target) {
    target.lv_crew_edit_addPart = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rl_loadData_error = null;
  }
}
