/*
 * Connects the views of one crew row to the fields of CrewList_RecycleViewAdapter.ViewHolder and
 * releases them again. bind looks up each of eleven views by resource id in the given source and
 * stores it, cast to the field's declared type, in the holder; unbind sets the same eleven fields
 * back to null. ButterKnife.bind in the holder's constructor reaches bind, so the row layout must
 * contain every one of these ids.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class CrewList_RecycleViewAdapter$ViewHolder$$ViewBinder<T extends CrewList_RecycleViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in the message, so a layout without this view fails when the row is bound rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.home_actor_viewPager_item_image, "field 'home_actor_viewPager_item_image'");
    // castView casts the found view to the field's declared type, ImageView here; a view of
    // another class at this id makes the bind fail with the same field name in its message.
    target.home_actor_viewPager_item_image = finder.castView(view, R.id.home_actor_viewPager_item_image, "field 'home_actor_viewPager_item_image'");
    view = finder.findRequiredView(source, R.id.tv_crew_poster_crewName, "field 'tv_crew_poster_crewName'");
    target.tv_crew_poster_crewName = finder.castView(view, R.id.tv_crew_poster_crewName, "field 'tv_crew_poster_crewName'");
    // The message names the field iv_crewStopRecruitIcon, which differs from the id it is looked
    // up by, so an error here reports the field rather than the id.
    view = finder.findRequiredView(source, R.id.iv_crew_edit_lv_item_crewStopRecruitIcon, "field 'iv_crewStopRecruitIcon'");
    target.iv_crewStopRecruitIcon = finder.castView(view, R.id.iv_crew_edit_lv_item_crewStopRecruitIcon, "field 'iv_crewStopRecruitIcon'");
    view = finder.findRequiredView(source, R.id.iv_crewList_item_onlyChoice, "field 'iv_crewList_item_onlyChoice'");
    target.iv_crewList_item_onlyChoice = finder.castView(view, R.id.iv_crewList_item_onlyChoice, "field 'iv_crewList_item_onlyChoice'");
    view = finder.findRequiredView(source, R.id.iv_crewList_item_first, "field 'iv_crewList_item_first'");
    target.iv_crewList_item_first = finder.castView(view, R.id.iv_crewList_item_first, "field 'iv_crewList_item_first'");
    view = finder.findRequiredView(source, R.id.home_actor_crewList_item_crewName, "field 'home_actor_crewList_item_crewName'");
    target.home_actor_crewList_item_crewName = finder.castView(view, R.id.home_actor_crewList_item_crewName, "field 'home_actor_crewList_item_crewName'");
    view = finder.findRequiredView(source, R.id.home_actor_crewitem_tag1, "field 'home_actor_crewitem_tag1'");
    target.home_actor_crewitem_tag1 = finder.castView(view, R.id.home_actor_crewitem_tag1, "field 'home_actor_crewitem_tag1'");
    view = finder.findRequiredView(source, R.id.home_actor_crewitem_tag2, "field 'home_actor_crewitem_tag2'");
    target.home_actor_crewitem_tag2 = finder.castView(view, R.id.home_actor_crewitem_tag2, "field 'home_actor_crewitem_tag2'");
    view = finder.findRequiredView(source, R.id.home_actor_crewitem_tag3, "field 'home_actor_crewitem_tag3'");
    target.home_actor_crewitem_tag3 = finder.castView(view, R.id.home_actor_crewitem_tag3, "field 'home_actor_crewitem_tag3'");
    view = finder.findRequiredView(source, R.id.home_actor_crewitem_tv_recruitmentStopDate, "field 'home_actor_crewitem_tv_recruitmentStopDate'");
    target.home_actor_crewitem_tv_recruitmentStopDate = finder.castView(view, R.id.home_actor_crewitem_tv_recruitmentStopDate, "field 'home_actor_crewitem_tv_recruitmentStopDate'");
    view = finder.findRequiredView(source, R.id.home_actor_crewitem_tv_actionTime, "field 'home_actor_crewitem_tv_actionTime'");
    target.home_actor_crewitem_tv_actionTime = finder.castView(view, R.id.home_actor_crewitem_tv_actionTime, "field 'home_actor_crewitem_tv_actionTime'");
  }

  /**
   * Clears every field that bind filled, in the same order, so the holder no longer keeps
   * references to the inflated views; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.home_actor_viewPager_item_image = null;
    target.tv_crew_poster_crewName = null;
    target.iv_crewStopRecruitIcon = null;
    target.iv_crewList_item_onlyChoice = null;
    target.iv_crewList_item_first = null;
    target.home_actor_crewList_item_crewName = null;
    target.home_actor_crewitem_tag1 = null;
    target.home_actor_crewitem_tag2 = null;
    target.home_actor_crewitem_tag3 = null;
    target.home_actor_crewitem_tv_recruitmentStopDate = null;
    target.home_actor_crewitem_tv_actionTime = null;
  }
}
