/*
 * Binds each view field of EditCrew_CrewList_Adapter.ViewHolder to the view with the matching id
 * inside one list row, and clears those fields again on unbind. bind walks the fields in a fixed
 * order, finding each view by id and casting it to the field's type. unbind sets the same fields
 * back to null. The holder's constructor calls ButterKnife.bind(this, itemView), so all fields are
 * set before the adapter first binds data to the row.
 */
package com.midalin.vbn.adapter.crewclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class EditCrew_CrewList_Adapter$ViewHolder$$ViewBinder<T extends EditCrew_CrewList_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row View handed to ButterKnife.bind by the holder, and finder looks every id up
   * inside it. target is the holder whose package-visible fields receive the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView treats the id as mandatory and uses the quoted
    // field name when it reports a missing view. castView then converts the result to the field's
    // declared type, RelativeLayout in this case.
    view = finder.findRequiredView(source, R.id.layout_item_crew, "field 'layout_item_crew'");
    target.layout_item_crew = finder.castView(view, R.id.layout_item_crew, "field 'layout_item_crew'");
    view = finder.findRequiredView(source, R.id.tv_crew_poster_crewName, "field 'tv_crew_poster_crewName'");
    target.tv_crew_poster_crewName = finder.castView(view, R.id.tv_crew_poster_crewName, "field 'tv_crew_poster_crewName'");
    // The cover and the four badge ImageViews are bound here. The adapter loads all of them on
    // every bind and only switches their visibility.
    view = finder.findRequiredView(source, R.id.iv_crew_edit_lv_item_crewIcon, "field 'iv_crew_edit_lv_item_crewIcon'");
    target.iv_crew_edit_lv_item_crewIcon = finder.castView(view, R.id.iv_crew_edit_lv_item_crewIcon, "field 'iv_crew_edit_lv_item_crewIcon'");
    view = finder.findRequiredView(source, R.id.iv_crew_edit_lv_item_crewOffLineIcon, "field 'iv_crew_edit_lv_item_crewOffLineIcon'");
    target.iv_crew_edit_lv_item_crewOffLineIcon = finder.castView(view, R.id.iv_crew_edit_lv_item_crewOffLineIcon, "field 'iv_crew_edit_lv_item_crewOffLineIcon'");
    view = finder.findRequiredView(source, R.id.iv_crew_edit_lv_item_crewStopRecruitIcon, "field 'iv_crew_edit_lv_item_crewStopRecruitIcon'");
    target.iv_crew_edit_lv_item_crewStopRecruitIcon = finder.castView(view, R.id.iv_crew_edit_lv_item_crewStopRecruitIcon, "field 'iv_crew_edit_lv_item_crewStopRecruitIcon'");
    view = finder.findRequiredView(source, R.id.iv_crew_edit_lv_item_crewAuditFailure, "field 'iv_crew_edit_lv_item_crewAuditFailure'");
    target.iv_crew_edit_lv_item_crewAuditFailure = finder.castView(view, R.id.iv_crew_edit_lv_item_crewAuditFailure, "field 'iv_crew_edit_lv_item_crewAuditFailure'");
    view = finder.findRequiredView(source, R.id.iv_crew_edit_lv_item_crewAuditing, "field 'iv_crew_edit_lv_item_crewAuditing'");
    target.iv_crew_edit_lv_item_crewAuditing = finder.castView(view, R.id.iv_crew_edit_lv_item_crewAuditing, "field 'iv_crew_edit_lv_item_crewAuditing'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_lv_item_crewName, "field 'tv_crew_edit_lv_item_crewName'");
    target.tv_crew_edit_lv_item_crewName = finder.castView(view, R.id.tv_crew_edit_lv_item_crewName, "field 'tv_crew_edit_lv_item_crewName'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_lv_item_crewPublishTime, "field 'tv_crew_edit_lv_item_crewPublishTime'");
    target.tv_crew_edit_lv_item_crewPublishTime = finder.castView(view, R.id.tv_crew_edit_lv_item_crewPublishTime, "field 'tv_crew_edit_lv_item_crewPublishTime'");
    // The four action TextViews (edit, recruit toggle, online toggle, delete) are bound here. The
    // adapter attaches click listeners to them by view id.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_lv_item_alterCrew, "field 'tv_crew_edit_lv_item_alterCrew'");
    target.tv_crew_edit_lv_item_alterCrew = finder.castView(view, R.id.tv_crew_edit_lv_item_alterCrew, "field 'tv_crew_edit_lv_item_alterCrew'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_lv_item_closeRecruit, "field 'tv_crew_edit_lv_item_closeRecruit'");
    target.tv_crew_edit_lv_item_closeRecruit = finder.castView(view, R.id.tv_crew_edit_lv_item_closeRecruit, "field 'tv_crew_edit_lv_item_closeRecruit'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_lv_item_offLineCrew, "field 'tv_crew_edit_lv_item_offLineCrew'");
    target.tv_crew_edit_lv_item_offLineCrew = finder.castView(view, R.id.tv_crew_edit_lv_item_offLineCrew, "field 'tv_crew_edit_lv_item_offLineCrew'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_lv_item_deleteCrew, "field 'tv_crew_edit_lv_item_deleteCrew'");
    target.tv_crew_edit_lv_item_deleteCrew = finder.castView(view, R.id.tv_crew_edit_lv_item_deleteCrew, "field 'tv_crew_edit_lv_item_deleteCrew'");
    // The push container is the view that takes the recommendation click, and its count text is
    // bound next.
    view = finder.findRequiredView(source, R.id.layout_crew_edit_lv_item_push, "field 'layout_crew_edit_lv_item_push'");
    target.layout_crew_edit_lv_item_push = finder.castView(view, R.id.layout_crew_edit_lv_item_push, "field 'layout_crew_edit_lv_item_push'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_lv_item_pushNum, "field 'tv_crew_edit_lv_item_pushNum'");
    target.tv_crew_edit_lv_item_pushNum = finder.castView(view, R.id.tv_crew_edit_lv_item_pushNum, "field 'tv_crew_edit_lv_item_pushNum'");
  }

  /**
   * Nulls the same fifteen fields, in the same order as bind, so the holder holds no view
   * references after unbinding. Using a field after this call will find null.
   */
  @Override public void unbind(T target) {
    target.layout_item_crew = null;
    target.tv_crew_poster_crewName = null;
    target.iv_crew_edit_lv_item_crewIcon = null;
    target.iv_crew_edit_lv_item_crewOffLineIcon = null;
    target.iv_crew_edit_lv_item_crewStopRecruitIcon = null;
    target.iv_crew_edit_lv_item_crewAuditFailure = null;
    target.iv_crew_edit_lv_item_crewAuditing = null;
    target.tv_crew_edit_lv_item_crewName = null;
    target.tv_crew_edit_lv_item_crewPublishTime = null;
    target.tv_crew_edit_lv_item_alterCrew = null;
    target.tv_crew_edit_lv_item_closeRecruit = null;
    target.tv_crew_edit_lv_item_offLineCrew = null;
    target.tv_crew_edit_lv_item_deleteCrew = null;
    target.layout_crew_edit_lv_item_push = null;
    target.tv_crew_edit_lv_item_pushNum = null;
  }
}
