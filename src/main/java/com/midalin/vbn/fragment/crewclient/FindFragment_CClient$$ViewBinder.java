/*
 * Attaches FindFragment_CClient to its inflated layout: bind looks up the tab strip and the pager
 * by id, casts each to its field's type and stores it on the fragment, and unbind clears both
 * fields so the fragment stops holding the views.
 */
package com.midalin.vbn.fragment.crewclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class FindFragment_CClient$$ViewBinder<T extends com.midalin.vbn.fragment.crewclient.FindFragment_CClient> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // absent, so a layout lacking either view fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tablayout_actorClient_find, "field 'tablayout_actorClient_find'");
    target.tablayout_actorClient_find = finder.castView(view, R.id.tablayout_actorClient_find, "field 'tablayout_actorClient_find'");
    view = finder.findRequiredView(source, R.id.viewpager_actorClient_find, "field 'viewpager_actorClient_find'");
    target.viewpager_actorClient_find = finder.castView(view, R.id.viewpager_actorClient_find, "field 'viewpager_actorClient_find'");
  }

  @Override public void unbind(T target) {
    target.tablayout_actorClient_find = null;
    target.viewpager_actorClient_find = null;
  }
}
