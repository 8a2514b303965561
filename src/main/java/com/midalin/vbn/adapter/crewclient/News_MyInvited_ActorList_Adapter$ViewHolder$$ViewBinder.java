/*
 * Connects the adapter's row holder fields to views in an inflated row, and disconnects them
 * again. ButterKnife.bind, called from the holder's constructor, locates this binder by the
 * holder's class name and calls bind. bind looks up each id in the row, casts the view to its
 * field's type and stores it on the holder. unbind sets the same eleven fields back to null.
 */
package com.midalin.vbn.adapter.crewclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * The bound type T is restricted to the adapter's ViewHolder so that every field assigned below
 * exists on the target and can be reached from this package.
 */
public class News_MyInvited_ActorList_Adapter$ViewHolder$$ViewBinder<T extends News_MyInvited_ActorList_Adapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws when the id is missing from the row layout; the quoted field name
    // becomes part of that error message.
    View view = (View)finder.findRequiredView(source, R.id.item_actor, "field 'item_actor'");
    // castView checks that the found view is of the field's declared type and throws with the same
    // field name if it is not.
    target.item_actor = ((LinearLayout)finder.castView(view, R.id.item_actor, "field 'item_actor'"));
    // The single view variable is reused for every lookup; each find and cast pair stands alone,
    // so the order of the pairs does not matter.
    view = (View)finder.findRequiredView(source, R.id.layout_crew_news_actorIcon1, "field 'layout_crew_news_actorIcon1'");
    target.layout_crew_news_actorIcon1 = ((RelativeLayout)finder.castView(view, R.id.layout_crew_news_actorIcon1, "field 'layout_crew_news_actorIcon1'"));
    view = (View)finder.findRequiredView(source, R.id.iv_crew_news_actorIcon1, "field 'iv_crew_news_actorIcon1'");
    target.iv_crew_news_actorIcon1 = ((ImageView)finder.castView(view, R.id.iv_crew_news_actorIcon1, "field 'iv_crew_news_actorIcon1'"));
    view = (View)finder.findRequiredView(source, R.id.iv_crew_news_invited_actorIcon, "field 'iv_crew_news_invited_actorIcon'");
    target.iv_crew_news_invited_actorIcon = ((ImageView)finder.castView(view, R.id.iv_crew_news_invited_actorIcon, "field 'iv_crew_news_invited_actorIcon'"));
    view = (View)finder.findRequiredView(source, R.id.tv_crew_news_invited_actorName, "field 'tv_crew_news_invited_actorName'");
    target.tv_crew_news_invited_actorName = ((TextView)finder.castView(view, R.id.tv_crew_news_invited_actorName, "field 'tv_crew_news_invited_actorName'"));
    view = (View)finder.findRequiredView(source, R.id.tv_crew_news_invited_actorSex, "field 'tv_crew_news_invited_actorSex'");
    target.tv_crew_news_invited_actorSex = ((TextView)finder.castView(view, R.id.tv_crew_news_invited_actorSex, "field 'tv_crew_news_invited_actorSex'"));
    view = (View)finder.findRequiredView(source, R.id.tv_crew_news_invited_actorAges, "field 'tv_crew_news_invited_actorAges'");
    target.tv_crew_news_invited_actorAges = ((TextView)finder.castView(view, R.id.tv_crew_news_invited_actorAges, "field 'tv_crew_news_invited_actorAges'"));
    view = (View)finder.findRequiredView(source, R.id.tv_crew_news_invited_invitedTime, "field 'tv_crew_news_invited_invitedTime'");
    target.tv_crew_news_invited_invitedTime = ((TextView)finder.castView(view, R.id.tv_crew_news_invited_invitedTime, "field 'tv_crew_news_invited_invitedTime'"));
    view = (View)finder.findRequiredView(source, R.id.tv_crew_news_invited_height, "field 'tv_crew_news_invited_height'");
    target.tv_crew_news_invited_height = ((TextView)finder.castView(view, R.id.tv_crew_news_invited_height, "field 'tv_crew_news_invited_height'"));
    view = (View)finder.findRequiredView(source, R.id.tv_crew_news_invited_weight, "field 'tv_crew_news_invited_weight'");
    target.tv_crew_news_invited_weight = ((TextView)finder.castView(view, R.id.tv_crew_news_invited_weight, "field 'tv_crew_news_invited_weight'"));
    view = (View)finder.findRequiredView(source, R.id.tv_crew_news_invited_contactActor, "field 'tv_crew_news_invited_contactActor'");
    target.tv_crew_news_invited_contactActor = ((TextView)finder.castView(view, R.id.tv_crew_news_invited_contactActor, "field 'tv_crew_news_invited_contactActor'"));
  }

  /**
   * Must clear exactly the fields that bind sets; a field left out here would keep its view
   * referenced after unbinding.
   */
  @Override
  public void unbind(T target)
  {
    target.item_actor = null;
    target.layout_crew_news_actorIcon1 = null;
    target.iv_crew_news_actorIcon1 = null;
    target.iv_crew_news_invited_actorIcon = null;
    target.tv_crew_news_invited_actorName = null;
    target.tv_crew_news_invited_actorSex = null;
    target.tv_crew_news_invited_actorAges = null;
    target.tv_crew_news_invited_invitedTime = null;
    target.tv_crew_news_invited_height = null;
    target.tv_crew_news_invited_weight = null;
    target.tv_crew_news_invited_contactActor = null;
  }
}
