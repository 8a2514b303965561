/*
 * Connects each field of the role-list row holder to its view in the inflated row, and later
 * clears those fields again. bind looks up every view by its resource id in source, casts it to
 * the field's type and stores it on target. unbind sets the same fields back to null.
 * ButterKnife.bind, called from the holder's constructor, uses this binder, so bind has run before
 * the adapter reads any field, and after unbind every field is null.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.midalin.vbn.R;

public class Crewdetail_partList_adapter$ViewHolder$$ViewBinder<T extends Crewdetail_partList_adapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws an exception carrying the given description when source has no view
   * with that id, so a row layout missing any of these ids stops the holder from being created.
   * castView likewise fails when the found view is not of the field's declared type.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view only until it is stored on target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_partName, "field 'tv_crew_detail_partInfo_partName'");
    target.tv_crew_detail_partInfo_partName = finder.castView(view, R.id.tv_crew_detail_partInfo_partName, "field 'tv_crew_detail_partInfo_partName'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_part_linePosition, "field 'tv_crew_detail_partInfo_part_linePosition'");
    target.tv_crew_detail_partInfo_part_linePosition = finder.castView(view, R.id.tv_crew_detail_partInfo_part_linePosition, "field 'tv_crew_detail_partInfo_part_linePosition'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_partAge, "field 'tv_crew_detail_partInfo_partAge'");
    target.tv_crew_detail_partInfo_partAge = finder.castView(view, R.id.tv_crew_detail_partInfo_partAge, "field 'tv_crew_detail_partInfo_partAge'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_partSex, "field 'tv_crew_detail_partInfo_partSex'");
    target.tv_crew_detail_partInfo_partSex = finder.castView(view, R.id.tv_crew_detail_partInfo_partSex, "field 'tv_crew_detail_partInfo_partSex'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_partIntro, "field 'tv_crew_detail_partInfo_partIntro'");
    target.tv_crew_detail_partInfo_partIntro = finder.castView(view, R.id.tv_crew_detail_partInfo_partIntro, "field 'tv_crew_detail_partInfo_partIntro'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_partCharactor, "field 'tv_crew_detail_partInfo_partCharactor'");
    target.tv_crew_detail_partInfo_partCharactor = finder.castView(view, R.id.tv_crew_detail_partInfo_partCharactor, "field 'tv_crew_detail_partInfo_partCharactor'");
    view = finder.findRequiredView(source, R.id.layout_crew_edit_addPart_other1, "field 'layout_crew_edit_addPart_other1'");
    target.layout_crew_edit_addPart_other1 = finder.castView(view, R.id.layout_crew_edit_addPart_other1, "field 'layout_crew_edit_addPart_other1'");
    // The divider field is declared as a plain View, so the found view is stored directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.line_crew_detail_partInfo_partOther, "field 'line_crew_detail_partInfo_partOther'");
    target.line_crew_detail_partInfo_partOther = view;
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_partOther, "field 'tv_crew_detail_partInfo_partOther'");
    target.tv_crew_detail_partInfo_partOther = finder.castView(view, R.id.tv_crew_detail_partInfo_partOther, "field 'tv_crew_detail_partInfo_partOther'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_applyNum, "field 'tv_crew_detail_partInfo_applyNum'");
    target.tv_crew_detail_partInfo_applyNum = finder.castView(view, R.id.tv_crew_detail_partInfo_applyNum, "field 'tv_crew_detail_partInfo_applyNum'");
    // The id is tv_crew_detail_partInfo_apply while the field is tx_crew_detail_partInfo_apply.
    // The description names the field, so a lookup error points at the field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_apply, "field 'tx_crew_detail_partInfo_apply'");
    target.tx_crew_detail_partInfo_apply = finder.castView(view, R.id.tv_crew_detail_partInfo_apply, "field 'tx_crew_detail_partInfo_apply'");
    view = finder.findRequiredView(source, R.id.rl_crew_detail_partInfo_collectPart, "field 'rl_crew_detail_partInfo_collectPart'");
    target.rl_crew_detail_partInfo_collectPart = finder.castView(view, R.id.rl_crew_detail_partInfo_collectPart, "field 'rl_crew_detail_partInfo_collectPart'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_collectPart, "field 'tv_crew_detail_partInfo_collectPart'");
    target.tv_crew_detail_partInfo_collectPart = finder.castView(view, R.id.tv_crew_detail_partInfo_collectPart, "field 'tv_crew_detail_partInfo_collectPart'");
    view = finder.findRequiredView(source, R.id.iv_crew_detail_partInfo_collectPart, "field 'iv_crew_detail_partInfo_collectPart'");
    target.iv_crew_detail_partInfo_collectPart = finder.castView(view, R.id.iv_crew_detail_partInfo_collectPart, "field 'iv_crew_detail_partInfo_collectPart'");
    // This is the row container that the adapter later gives a click listener.
    view = finder.findRequiredView(source, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
    target.ll_crew_detail_partInfo = finder.castView(view, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
    view = finder.findRequiredView(source, R.id.rl_crew_detail_partInfo_push, "field 'rl_crew_detail_partInfo_push'");
    target.rl_crew_detail_partInfo_push = finder.castView(view, R.id.rl_crew_detail_partInfo_push, "field 'rl_crew_detail_partInfo_push'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_partInfo_pushNum, "field 'tv_crew_detail_partInfo_pushNum'");
    target.tv_crew_detail_partInfo_pushNum = finder.castView(view, R.id.tv_crew_detail_partInfo_pushNum, "field 'tv_crew_detail_partInfo_pushNum'");
  }

  /**
   * Nulls exactly the seventeen fields that bind sets, so the holder stops keeping references to
   * the row's views. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tv_crew_detail_partInfo_partName = null;
    target.tv_crew_detail_partInfo_part_linePosition = null;
    target.tv_crew_detail_partInfo_partAge = null;
    target.tv_crew_detail_partInfo_partSex = null;
    target.tv_crew_detail_partInfo_partIntro = null;
    target.tv_crew_detail_partInfo_partCharactor = null;
    target.layout_crew_edit_addPart_other1 = null;
    target.line_crew_detail_partInfo_partOther = null;
    target.tv_crew_detail_partInfo_partOther = null;
    target.tv_crew_detail_partInfo_applyNum = null;
    target.tx_crew_detail_partInfo_apply = null;
    target.rl_crew_detail_partInfo_collectPart = null;
    target.tv_crew_detail_partInfo_collectPart = null;
    target.iv_crew_detail_partInfo_collectPart = null;
    target.ll_crew_detail_partInfo = null;
    target.rl_crew_detail_partInfo_push = null;
    target.tv_crew_detail_partInfo_pushNum = null;
  }
}
