/*
 * Binds the ten views of one roles-list row to the matching fields of a
 * RolesList_adapter.ViewHolder, by resource id. bind finds each view in the source, casts it to
 * the field's type and stores it on the target. unbind sets the same ten fields back to null so
 * the holder stops referring to the row's views. The quoted "field '…'" strings only label the
 * field when a lookup or cast fails. RolesList_adapter's ViewHolder constructor reaches this
 * through ButterKnife.bind.
 */
package com.midalin.vbn.adapter.actorclient;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class RolesList_adapter$ViewHolder$$ViewBinder<T extends RolesList_adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView fails at once when the id is missing from
   * the inflated layout, rather than leaving a null field. castView then fails when the view is
   * not of the field's declared type, RelativeLayout for the row container and TextView for the
   * rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for each lookup. It only carries the found view into the following
    // cast before the next id overwrites it.
    view = finder.findRequiredView(source, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
    target.ll_crew_detail_partInfo = (RelativeLayout) finder.castView(view, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_partName, "field 'tv_aClient_all_parts_lv_item_partName'");
    target.tv_aClient_all_parts_lv_item_partName = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_partName, "field 'tv_aClient_all_parts_lv_item_partName'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_partTheme, "field 'tv_aClient_all_parts_lv_item_partTheme'");
    target.tv_aClient_all_parts_lv_item_partTheme = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_partTheme, "field 'tv_aClient_all_parts_lv_item_partTheme'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_partLinePosition, "field 'tv_aClient_all_parts_lv_item_partLinePosition'");
    target.tv_aClient_all_parts_lv_item_partLinePosition = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_partLinePosition, "field 'tv_aClient_all_parts_lv_item_partLinePosition'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_partPlatform, "field 'tv_aClient_all_parts_lv_item_partPlatform'");
    target.tv_aClient_all_parts_lv_item_partPlatform = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_partPlatform, "field 'tv_aClient_all_parts_lv_item_partPlatform'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_crewName, "field 'tv_aClient_all_parts_lv_item_crewName'");
    target.tv_aClient_all_parts_lv_item_crewName = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_crewName, "field 'tv_aClient_all_parts_lv_item_crewName'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_sexRequire, "field 'tv_aClient_all_parts_lv_item_sexRequire'");
    target.tv_aClient_all_parts_lv_item_sexRequire = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_sexRequire, "field 'tv_aClient_all_parts_lv_item_sexRequire'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_ages, "field 'tv_aClient_all_parts_lv_item_ages'");
    target.tv_aClient_all_parts_lv_item_ages = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_ages, "field 'tv_aClient_all_parts_lv_item_ages'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_applyNum, "field 'tv_aClient_all_parts_lv_item_applyNum'");
    target.tv_aClient_all_parts_lv_item_applyNum = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_applyNum, "field 'tv_aClient_all_parts_lv_item_applyNum'");
    view = finder.findRequiredView(source, R.id.tv_aClient_all_parts_lv_item_apply, "field 'tv_aClient_all_parts_lv_item_apply'");
    target.tv_aClient_all_parts_lv_item_apply = (TextView) finder.castView(view, R.id.tv_aClient_all_parts_lv_item_apply, "field 'tv_aClient_all_parts_lv_item_apply'");
  }

  /**
   * Clears exactly the fields that bind assigned. After this, reading any of them from the holder
   * gives null.
   */
  @Override public void unbind(T target) {
    target.ll_crew_detail_partInfo = null;
    target.tv_aClient_all_parts_lv_item_partName = null;
    target.tv_aClient_all_parts_lv_item_partTheme = null;
    target.tv_aClient_all_parts_lv_item_partLinePosition = null;
    target.tv_aClient_all_parts_lv_item_partPlatform = null;
    target.tv_aClient_all_parts_lv_item_crewName = null;
    target.tv_aClient_all_parts_lv_item_sexRequire = null;
    target.tv_aClient_all_parts_lv_item_ages = null;
    target.tv_aClient_all_parts_lv_item_applyNum = null;
    target.tv_aClient_all_parts_lv_item_apply = null;
  }
}
