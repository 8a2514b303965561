/*
 * Connects each of the twelve view fields of the actor-list row holder to the view with the
 * matching id in the row layout, and clears them again. bind runs once per holder, when
 * ButterKnife.bind is called in the holder's constructor, and every field must be set here before
 * onBindViewHolder reads it. unbind is the reverse step and leaves every field null. The generic
 * bound on T lets the same code serve the holder type or any subclass of it.
 */
package com.midalin.vbn.adapter.crewclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class News_ApplyPart_ActorList_Adapter$ViewHolder$$ViewBinder<T extends News_ApplyPart_ActorList_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the id up under source, which is the row view passed to
   * ButterKnife.bind, and then casts the found view to the field's declared type. The quoted
   * description only names the field in the error raised when the id is absent or the type does
   * not match. Every id is required, so a row layout that lacks any of them stops binding at that
   * id, and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_actor, "field 'item_actor'");
    target.item_actor = finder.castView(view, R.id.item_actor, "field 'item_actor'");
    view = finder.findRequiredView(source, R.id.layout_crew_news_actorIcon1, "field 'layout_crew_news_actorIcon1'");
    target.layout_crew_news_actorIcon1 = finder.castView(view, R.id.layout_crew_news_actorIcon1, "field 'layout_crew_news_actorIcon1'");
    view = finder.findRequiredView(source, R.id.iv_crew_news_actorIcon1, "field 'iv_crew_news_actorIcon1'");
    target.iv_crew_news_actorIcon1 = finder.castView(view, R.id.iv_crew_news_actorIcon1, "field 'iv_crew_news_actorIcon1'");
    view = finder.findRequiredView(source, R.id.iv_aClient_fa_fliter_lv_item_actorImg, "field 'iv_aClient_fa_fliter_lv_item_actorImg'");
    target.iv_aClient_fa_fliter_lv_item_actorImg = finder.castView(view, R.id.iv_aClient_fa_fliter_lv_item_actorImg, "field 'iv_aClient_fa_fliter_lv_item_actorImg'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_actorName, "field 'tv_crew_news_applyPart_actorName'");
    target.tv_crew_news_applyPart_actorName = finder.castView(view, R.id.tv_crew_news_applyPart_actorName, "field 'tv_crew_news_applyPart_actorName'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_actorSex, "field 'tv_crew_news_applyPart_actorSex'");
    target.tv_crew_news_applyPart_actorSex = finder.castView(view, R.id.tv_crew_news_applyPart_actorSex, "field 'tv_crew_news_applyPart_actorSex'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_actorAges, "field 'tv_crew_news_applyPart_actorAges'");
    target.tv_crew_news_applyPart_actorAges = finder.castView(view, R.id.tv_crew_news_applyPart_actorAges, "field 'tv_crew_news_applyPart_actorAges'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_actorApplyTime, "field 'tv_crew_news_applyPart_actorApplyTime'");
    target.tv_crew_news_applyPart_actorApplyTime = finder.castView(view, R.id.tv_crew_news_applyPart_actorApplyTime, "field 'tv_crew_news_applyPart_actorApplyTime'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_actorApplyDramaName, "field 'tv_crew_news_applyPart_actorApplyDramaName'");
    target.tv_crew_news_applyPart_actorApplyDramaName = finder.castView(view, R.id.tv_crew_news_applyPart_actorApplyDramaName, "field 'tv_crew_news_applyPart_actorApplyDramaName'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_actorApplyPartName, "field 'tv_crew_news_applyPart_actorApplyPartName'");
    target.tv_crew_news_applyPart_actorApplyPartName = finder.castView(view, R.id.tv_crew_news_applyPart_actorApplyPartName, "field 'tv_crew_news_applyPart_actorApplyPartName'");
    // The unsuitable and contact buttons are bound like the other views; their click listeners are
    // attached later in onBindViewHolder, not here.
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_unsuitable, "field 'tv_crew_news_applyPart_unsuitable'");
    target.tv_crew_news_applyPart_unsuitable = finder.castView(view, R.id.tv_crew_news_applyPart_unsuitable, "field 'tv_crew_news_applyPart_unsuitable'");
    view = finder.findRequiredView(source, R.id.tv_crew_news_applyPart_contactActor, "field 'tv_crew_news_applyPart_contactActor'");
    target.tv_crew_news_applyPart_contactActor = finder.castView(view, R.id.tv_crew_news_applyPart_contactActor, "field 'tv_crew_news_applyPart_contactActor'");
  }

  /**
   * Drops the holder's references to all twelve views, matching bind field for field. A field
   * added to bind must also be added here, or the holder keeps that view after unbinding. Nothing
   * is detached from the layout; only the fields are nulled.
   */
  @Override
  public void unbind(T target) {
    target.item_actor = null;
    target.layout_crew_news_actorIcon1 = null;
    target.iv_crew_news_actorIcon1 = null;
    target.iv_aClient_fa_fliter_lv_item_actorImg = null;
    target.tv_crew_news_applyPart_actorName = null;
    target.tv_crew_news_applyPart_actorSex = null;
    target.tv_crew_news_applyPart_actorAges = null;
    target.tv_crew_news_applyPart_actorApplyTime = null;
    target.tv_crew_news_applyPart_actorApplyDramaName = null;
    target.tv_crew_news_applyPart_actorApplyPartName = null;
    target.tv_crew_news_applyPart_unsuitable = null;
    target.tv_crew_news_applyPart_contactActor = null;
  }
}
