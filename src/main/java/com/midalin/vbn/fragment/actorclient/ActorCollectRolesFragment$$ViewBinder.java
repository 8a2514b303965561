/*
 * Copies five views from an inflated layout into the matching package-visible fields of an
 * ActorCollectRolesFragment, and clears them again on unbind. bind must run before the fragment
 * touches those fields. Each lookup is required, so a layout lacking any of these ids fails at
 * bind time rather than leaving a null field.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class ActorCollectRolesFragment$$ViewBinder<T extends com.midalin.vbn.fragment.actorclient.ActorCollectRolesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id, then casts it to the field's declared type; the quoted
    // text only labels the field in the failure message.
    view = finder.findRequiredView(source, R.id.lv_actorCollect_part, "field 'lv_actorCollect_part'");
    target.lv_actorCollect_part = finder.castView(view, R.id.lv_actorCollect_part, "field 'lv_actorCollect_part'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above drops the fragment's references to the view tree.
    target.lv_actorCollect_part = null;
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
  }
}
