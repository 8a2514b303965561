/*
 * Copies three TextViews from a broker search row into the matching fields of a
 * SearchAdapter.ViewHolder, and clears them again on unbind.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent from the row, so a
    // layout missing any of these three views fails here at bind time rather than later at
    // setText.
    view = finder.findRequiredView(source, R.id.tv_aClient_search_actor_lv_item_brokerName, "field 'tv_aClient_search_actor_lv_item_brokerName'");
    target.tv_aClient_search_actor_lv_item_brokerName = finder.castView(view, R.id.tv_aClient_search_actor_lv_item_brokerName, "field 'tv_aClient_search_actor_lv_item_brokerName'");
    view = finder.findRequiredView(source, R.id.tv_aClient_search_actor_lv_item_brokerCompany, "field 'tv_aClient_search_actor_lv_item_brokerCompany'");
    target.tv_aClient_search_actor_lv_item_brokerCompany = finder.castView(view, R.id.tv_aClient_search_actor_lv_item_brokerCompany, "field 'tv_aClient_search_actor_lv_item_brokerCompany'");
    view = finder.findRequiredView(source, R.id.tv_aClient_search_actor_lv_item_broker_actorNum, "field 'tv_aClient_search_actor_lv_item_broker_actorNum'");
    target.tv_aClient_search_actor_lv_item_broker_actorNum = finder.castView(view, R.id.tv_aClient_search_actor_lv_item_broker_actorNum, "field 'tv_aClient_search_actor_lv_item_broker_actorNum'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the holder's references to the row's views.
    target.tv_aClient_search_actor_lv_item_brokerName = null;
    target.tv_aClient_search_actor_lv_item_brokerCompany = null;
    target.tv_aClient_search_actor_lv_item_broker_actorNum = null;
  }
}
