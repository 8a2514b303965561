/*
 * Binds the two view fields of a StarFaceMatchingList_Adapter.ViewHolder: bind looks each one up
 * by id in the source view, casts it to the field's type and assigns it, and unbind sets both
 * fields back to null. ButterKnife finds this class by name when the holder calls
 * ButterKnife.bind.
 */
package com.midalin.vbn.adapter.crewclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class StarFaceMatchingList_Adapter$ViewHolder$$ViewBinder<T extends StarFaceMatchingList_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout. The quoted field name
    // is used only to describe the failure.
    view = finder.findRequiredView(source, R.id.iv_star_face_matching_lv_item_starIcon, "field 'iv_star_face_matching_lv_item_starIcon'");
    target.iv_star_face_matching_lv_item_starIcon = finder.castView(view, R.id.iv_star_face_matching_lv_item_starIcon, "field 'iv_star_face_matching_lv_item_starIcon'");
    view = finder.findRequiredView(source, R.id.tv_star_face_matching_lv_item_starName, "field 'tv_star_face_matching_lv_item_starName'");
    target.tv_star_face_matching_lv_item_starName = finder.castView(view, R.id.tv_star_face_matching_lv_item_starName, "field 'tv_star_face_matching_lv_item_starName'");
  }

  /**
   * unbind clears only the references and leaves the views themselves alone.
   */
  @Override public void unbind(T target) {
    target.iv_star_face_matching_lv_item_starIcon = null;
    target.tv_star_face_matching_lv_item_starName = null;
  }
}
