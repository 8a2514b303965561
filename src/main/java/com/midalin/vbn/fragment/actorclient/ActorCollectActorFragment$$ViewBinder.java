/*
 * Connects the fragment's five annotated view fields to views in its inflated layout, and clears
 * them again. bind finds each id in the source view, then casts it to the field's declared type.
 * The string passed with each id names the field and appears in the failure message when the view
 * is missing. unbind sets the same five fields back to null so the fragment holds no views after
 * its view hierarchy is gone.
 */
package com.midalin.vbn.fragment.actorclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class ActorCollectActorFragment$$ViewBinder<T extends com.midalin.vbn.fragment.actorclient.ActorCollectActorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView locates the view by id, then castView
   * converts it to the field's type, so a layout that lacks an id or gives it a different widget
   * type fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_actorCollect_actor, "field 'lv_actorCollect_actor'");
    target.lv_actorCollect_actor = finder.castView(view, R.id.lv_actorCollect_actor, "field 'lv_actorCollect_actor'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
  }

  /**
   * Nulls exactly the fields that bind assigned; a field added to bind also needs clearing here.
   */
  @Override public void unbind(T target) {
    target.lv_actorCollect_actor = null;
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
  }
}
