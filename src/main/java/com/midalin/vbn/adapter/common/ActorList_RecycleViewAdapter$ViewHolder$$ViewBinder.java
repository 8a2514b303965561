/*
 * Connects the views of one actor list row to the matching fields of
 * ActorList_RecycleViewAdapter.ViewHolder, and later lets go of them. bind finds each view inside
 * the source by its resource id, casts it to the field's type and stores it, for sixteen fields in
 * a fixed order. unbind sets the same sixteen fields back to null. The ViewHolder constructor runs
 * bind through ButterKnife.bind(this, itemView), so every id used here must exist in the row
 * layout that the adapter inflates.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * The fields are package-private in ViewHolder, so this binder has to stay in the same package.
 * The bound T lets it fill a ViewHolder or any subclass, since it only writes fields declared in
 * ViewHolder.
 */
public class ActorList_RecycleViewAdapter$ViewHolder$$ViewBinder<T extends ActorList_RecycleViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view, and the finder searches inside it. Each field takes two steps.
   * findRequiredView throws when the id is not found, with the quoted field description in the
   * message. castView throws when the view has the wrong type. Either way the fields after the
   * failing one are left unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // item_actor is the row container that the adapter gives a new click listener on every bind,
    // so the layout has to provide it for rows to respond to taps.
    view = finder.findRequiredView(source, R.id.item_actor, "field 'item_actor'");
    target.item_actor = finder.castView(view, R.id.item_actor, "field 'item_actor'");
    view = finder.findRequiredView(source, R.id.layout_crew_news_applyPart_actorIcon1, "field 'layout_crew_news_applyPart_actorIcon1'");
    target.layout_crew_news_applyPart_actorIcon1 = finder.castView(view, R.id.layout_crew_news_applyPart_actorIcon1, "field 'layout_crew_news_applyPart_actorIcon1'");
    // Two image fields are bound. In the adapter, the one ending in 1 holds the cover background
    // drawn behind old-style icons, and the other holds the actor's picture.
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
    // This label is required even when star-face mode is off, because the adapter only switches it
    // between VISIBLE and INVISIBLE and never removes it.
    view = finder.findRequiredView(source, R.id.tv_star_face_matching_similarity, "field 'tv_star_face_matching_similarity'");
    target.tv_star_face_matching_similarity = finder.castView(view, R.id.tv_star_face_matching_similarity, "field 'tv_star_face_matching_similarity'");
  }

  /**
   * After this runs, every field read from the holder is null, so no data should be bound to the
   * holder again until bind has run once more.
   */
  @Override public void unbind(T target) {
    target.item_actor = null;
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
    target.tv_star_face_matching_similarity = null;
  }
}
