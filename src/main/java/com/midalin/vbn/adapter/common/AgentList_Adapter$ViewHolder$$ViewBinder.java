/*
 * Copies the three text views of an agent list row into the matching fields of an
 * AgentList_Adapter.ViewHolder, and clears those fields again on unbind. bind must have run before
 * the holder touches any of the views.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class AgentList_Adapter$ViewHolder$$ViewBinder<T extends AgentList_Adapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id under source. findRequiredView fails, citing the quoted field,
    // if the row layout lacks that id. castView then checks the view is a TextView and names the
    // same field if it is not.
    view = (View) finder.findRequiredView(source, R.id.tv_aClient_search_actor_lv_item_brokerName,
        "field 'tv_aClient_search_actor_lv_item_brokerName'");
    target.tv_aClient_search_actor_lv_item_brokerName =
        (TextView) finder.castView(view, R.id.tv_aClient_search_actor_lv_item_brokerName,
            "field 'tv_aClient_search_actor_lv_item_brokerName'");
    view =
        (View) finder.findRequiredView(source, R.id.tv_aClient_search_actor_lv_item_brokerCompany,
            "field 'tv_aClient_search_actor_lv_item_brokerCompany'");
    target.tv_aClient_search_actor_lv_item_brokerCompany =
        (TextView) finder.castView(view, R.id.tv_aClient_search_actor_lv_item_brokerCompany,
            "field 'tv_aClient_search_actor_lv_item_brokerCompany'");
    view = (View) finder.findRequiredView(source, R.id.tv_aClient_search_actor_lv_item_broker_actorNum,
        "field 'tv_aClient_search_actor_lv_item_broker_actorNum'");
    target.tv_aClient_search_actor_lv_item_broker_actorNum =
        (TextView) finder.castView(view, R.id.tv_aClient_search_actor_lv_item_broker_actorNum,
            "field 'tv_aClient_search_actor_lv_item_broker_actorNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views, so any later read of
    // them sees null.
    target.tv_aClient_search_actor_lv_item_brokerName = null;
    target.tv_aClient_search_actor_lv_item_brokerCompany = null;
    target.tv_aClient_search_actor_lv_item_broker_actorNum = null;
  }
}
