/*
 * Copies the five views the fragment needs out of an inflated layout into its package-visible
 * fields, and clears them again on teardown. bind looks up each view by resource id as a required
 * view, so a missing id fails at that lookup with the quoted field name in the message. It then
 * casts the view to the field's declared type. unbind nulls the same five fields, so the fragment
 * keeps no view reference once its view is gone.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class ActorCollectBrokerFragment$$ViewBinder<T extends com.midalin.vbn.fragment.actorclient.ActorCollectBrokerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only held until it is cast and stored in
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.lv_actorCollect_broker, "field 'lv_actorCollect_broker'");
    target.lv_actorCollect_broker = (RecyclerView) finder.castView(view, R.id.lv_actorCollect_broker, "field 'lv_actorCollect_broker'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = (RelativeLayout) finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = (RelativeLayout) finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = (TextView) finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields that bind fills, so a field added to bind must also be
    // nulled here.
    target.lv_actorCollect_broker = null;
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
  }
}
