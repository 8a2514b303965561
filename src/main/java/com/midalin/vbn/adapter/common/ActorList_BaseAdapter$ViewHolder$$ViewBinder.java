/*
 * Binds the fourteen child views of one actor list row to the matching fields of the adapter's row
 * holder, and releases them again. The holder's constructor passes the row view as the source, and
 * bind looks up each view in it by resource id, checks its type and stores it in the holder.
 * Unbind drops every one of those references again. The two methods cover the same fourteen
 * fields, so adding a field to the holder means adding it to both.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * The type parameter lets the same binder fill the holder or any subclass of it, because all the
 * fields written here are declared on the holder.
 */
public class ActorList_BaseAdapter$ViewHolder$$ViewBinder<T extends ActorList_BaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines works the same way: findRequiredView searches the source view for the id
   * and fails with an exception naming the field if the layout has no such view, and castView then
   * converts the found view to the field's declared type. That type is a RelativeLayout, an
   * ImageView or a TextView. The quoted text is used only in those error messages. One shared
   * local holds each looked-up view until it is assigned to its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon container comes first. The adapter later resizes this layout before it loads any
    // image into the row.
    view = finder.findRequiredView(source, R.id.layout_crew_news_applyPart_actorIcon1, "field 'layout_crew_news_applyPart_actorIcon1'");
    target.layout_crew_news_applyPart_actorIcon1 = finder.castView(view, R.id.layout_crew_news_applyPart_actorIcon1, "field 'layout_crew_news_applyPart_actorIcon1'");
    view = finder.findRequiredView(source, R.id.iv_crew_news_applyPart_actorIcon1, "field 'iv_crew_news_applyPart_actorIcon1'");
    target.iv_crew_news_applyPart_actorIcon1 = finder.castView(view, R.id.iv_crew_news_applyPart_actorIcon1, "field 'iv_crew_news_applyPart_actorIcon1'");
    view = finder.findRequiredView(source, R.id.iv_crew_news_applyPart_actorIcon, "field 'iv_crew_news_applyPart_actorIcon'");
    target.iv_crew_news_applyPart_actorIcon = finder.castView(view, R.id.iv_crew_news_applyPart_actorIcon, "field 'iv_crew_news_applyPart_actorIcon'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorName, "field 'tv_aClient_fa_fliter_lv_item_actorName'");
    target.tv_aClient_fa_fliter_lv_item_actorName = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorName, "field 'tv_aClient_fa_fliter_lv_item_actorName'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorSex, "field 'tv_aClient_fa_fliter_lv_item_actorSex'");
    target.tv_aClient_fa_fliter_lv_item_actorSex = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorSex, "field 'tv_aClient_fa_fliter_lv_item_actorSex'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorSchedule, "field 'tv_aClient_fa_fliter_lv_item_actorSchedule'");
    target.tv_aClient_fa_fliter_lv_item_actorSchedule = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorSchedule, "field 'tv_aClient_fa_fliter_lv_item_actorSchedule'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorFlag1, "field 'tv_aClient_fa_fliter_lv_item_actorFlag1'");
    target.tv_aClient_fa_fliter_lv_item_actorFlag1 = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorFlag1, "field 'tv_aClient_fa_fliter_lv_item_actorFlag1'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorFlag2, "field 'tv_aClient_fa_fliter_lv_item_actorFlag2'");
    target.tv_aClient_fa_fliter_lv_item_actorFlag2 = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorFlag2, "field 'tv_aClient_fa_fliter_lv_item_actorFlag2'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorAges, "field 'tv_aClient_fa_fliter_lv_item_actorAges'");
    target.tv_aClient_fa_fliter_lv_item_actorAges = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorAges, "field 'tv_aClient_fa_fliter_lv_item_actorAges'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorHeight, "field 'tv_aClient_fa_fliter_lv_item_actorHeight'");
    target.tv_aClient_fa_fliter_lv_item_actorHeight = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorHeight, "field 'tv_aClient_fa_fliter_lv_item_actorHeight'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorWeight, "field 'tv_aClient_fa_fliter_lv_item_actorWeight'");
    target.tv_aClient_fa_fliter_lv_item_actorWeight = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorWeight, "field 'tv_aClient_fa_fliter_lv_item_actorWeight'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty1, "field 'tv_aClient_fa_fliter_lv_item_actorSpecialty1'");
    target.tv_aClient_fa_fliter_lv_item_actorSpecialty1 = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty1, "field 'tv_aClient_fa_fliter_lv_item_actorSpecialty1'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty2, "field 'tv_aClient_fa_fliter_lv_item_actorSpecialty2'");
    target.tv_aClient_fa_fliter_lv_item_actorSpecialty2 = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty2, "field 'tv_aClient_fa_fliter_lv_item_actorSpecialty2'");
    view = finder.findRequiredView(source, R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty3, "field 'tv_aClient_fa_fliter_lv_item_actorSpecialty3'");
    target.tv_aClient_fa_fliter_lv_item_actorSpecialty3 = finder.castView(view, R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty3, "field 'tv_aClient_fa_fliter_lv_item_actorSpecialty3'");
  }

  /**
   * Sets each bound field back to null so the holder no longer keeps the row's views alive. After
   * this call, any use of these fields by the adapter would throw a NullPointerException until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.layout_crew_news_applyPart_actorIcon1 = null;
    target.iv_crew_news_applyPart_actorIcon1 = null;
    target.iv_crew_news_applyPart_actorIcon = null;
    target.tv_aClient_fa_fliter_lv_item_actorName = null;
    target.tv_aClient_fa_fliter_lv_item_actorSex = null;
    target.tv_aClient_fa_fliter_lv_item_actorSchedule = null;
    target.tv_aClient_fa_fliter_lv_item_actorFlag1 = null;
    target.tv_aClient_fa_fliter_lv_item_actorFlag2 = null;
    target.tv_aClient_fa_fliter_lv_item_actorAges = null;
    target.tv_aClient_fa_fliter_lv_item_actorHeight = null;
    target.tv_aClient_fa_fliter_lv_item_actorWeight = null;
    target.tv_aClient_fa_fliter_lv_item_actorSpecialty1 = null;
    target.tv_aClient_fa_fliter_lv_item_actorSpecialty2 = null;
    target.tv_aClient_fa_fliter_lv_item_actorSpecialty3 = null;
  }
}
