/*
 * Connects the fragment's annotated view fields to views in an inflated layout, and disconnects
 * them again. bind looks up eleven view ids in a fixed sequence, finds each as a required view in
 * the source and casts it to the type of the matching field on the target. unbind sets those same
 * eleven fields back to null. ButterKnife.bind in the fragment's onCreateView reaches this class,
 * so the fields are usable only between these two calls.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * Generic over the fragment type, so subclasses of CrewFragment_AClient reuse the same binding.
 * The fields it writes must stay non-private and keep their declared types for the direct
 * assignments and casts to work.
 */
public class CrewFragment_AClient$$ViewBinder<T extends CrewFragment_AClient> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of calls first finds the view
        // by id in source, where a missing view fails with the quoted field description. It then
        // casts the view to the field's declared type, so a layout whose id names the wrong widget
        // type fails here at bind time rather than on later use.
        View view;
        view = finder.findRequiredView (source, R.id.home_actor_tv_search, "field 'home_actor_tv_search'");
        target.home_actor_tv_search = finder.castView (view, R.id.home_actor_tv_search, "field 'home_actor_tv_search'");
        view = finder.findRequiredView (source, R.id.home_actor_tab_tv_films, "field 'home_actor_tab_tv_films'");
        target.home_actor_tab_tv_films = finder.castView (view, R.id.home_actor_tab_tv_films, "field 'home_actor_tab_tv_films'");
        view = finder.findRequiredView (source, R.id.home_actor_tab_tv_teleplay, "field 'home_actor_tab_tv_teleplay'");
        target.home_actor_tab_tv_teleplay = finder.castView (view, R.id.home_actor_tab_tv_teleplay, "field 'home_actor_tab_tv_teleplay'");
        view = finder.findRequiredView (source, R.id.home_actor_tab_tv_netTeleplay, "field 'home_actor_tab_tv_netTeleplay'");
        target.home_actor_tab_tv_netTeleplay = finder.castView (view, R.id.home_actor_tab_tv_netTeleplay, "field 'home_actor_tab_tv_netTeleplay'");
        view = finder.findRequiredView (source, R.id.home_actor_tab_tv_netFilm, "field 'home_actor_tab_tv_netFilm'");
        target.home_actor_tab_tv_netFilm = finder.castView (view, R.id.home_actor_tab_tv_netFilm, "field 'home_actor_tab_tv_netFilm'");
        view = finder.findRequiredView (source, R.id.home_actor_tab_tv_other, "field 'home_actor_tab_tv_other'");
        target.home_actor_tab_tv_other = finder.castView (view, R.id.home_actor_tab_tv_other, "field 'home_actor_tab_tv_other'");
        view = finder.findRequiredView (source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView (view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView (source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
        target.rl_loadData_error = finder.castView (view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
        view = finder.findRequiredView (source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
        target.rl_loadData_noResult = finder.castView (view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
        view = finder.findRequiredView (source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
        target.tv_loadData_noResult = finder.castView (view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
        view = finder.findRequiredView (source, R.id.home_actor_lv, "field 'home_actor_lv'");
        target.home_actor_lv = finder.castView (view, R.id.home_actor_lv, "field 'home_actor_lv'");
    }

    @Override
    public void unbind (T target) {
        // Clears every reference that bind set, so the target no longer holds views after its
        // layout is gone; any use of these fields after unbind sees null.
        target.home_actor_tv_search = null;
        target.home_actor_tab_tv_films = null;
        target.home_actor_tab_tv_teleplay = null;
        target.home_actor_tab_tv_netTeleplay = null;
        target.home_actor_tab_tv_netFilm = null;
        target.home_actor_tab_tv_other = null;
        target.swipeRefreshLayout = null;
        target.rl_loadData_error = null;
        target.rl_loadData_noResult = null;
        target.tv_loadData_noResult = null;
        target.home_actor_lv = null;
    }
}
