/*
 * Looks up the five bottom-tab TextViews of HomeCrewClientAty, stores each in the activity's
 * matching field, and routes every tap on them to the activity's onClick. unbind clears the same
 * fields again. bind must run before the activity touches those fields, and each lookup fails if
 * its view id is missing from the source.
 */
package com.midalin.vbn.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class HomeCrewClientAty$$ViewBinder<T extends HomeCrewClientAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched, cast into its field, and then given a listener. The description string
    // names the field and the method, so a missing view is reported against them.
    view = finder.findRequiredView(source, R.id.home_crew_tv_tab_actor, "field 'home_crew_tv_tab_actor' and method 'onClick'");
    target.home_crew_tv_tab_actor = finder.castView(view, R.id.home_crew_tv_tab_actor, "field 'home_crew_tv_tab_actor'");
    // DebouncingOnClickListener drops a tap that comes too soon after an earlier one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_crew_tv_tab_find, "field 'home_crew_tv_tab_find' and method 'onClick'");
    target.home_crew_tv_tab_find = finder.castView(view, R.id.home_crew_tv_tab_find, "field 'home_crew_tv_tab_find'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_crew_tv_tab_edit, "field 'home_crew_tv_tab_edit' and method 'onClick'");
    target.home_crew_tv_tab_edit = finder.castView(view, R.id.home_crew_tv_tab_edit, "field 'home_crew_tv_tab_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_crew_tv_tab_news, "field 'home_crew_tv_tab_news' and method 'onClick'");
    target.home_crew_tv_tab_news = finder.castView(view, R.id.home_crew_tv_tab_news, "field 'home_crew_tv_tab_news'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_crew_tv_tab_mine, "field 'home_crew_tv_tab_mine' and method 'onClick'");
    target.home_crew_tv_tab_mine = finder.castView(view, R.id.home_crew_tv_tab_mine, "field 'home_crew_tv_tab_mine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the layout, so the activity must not use
    // them after unbind.
    target.home_crew_tv_tab_actor = null;
    target.home_crew_tv_tab_find = null;
    target.home_crew_tv_tab_edit = null;
    target.home_crew_tv_tab_news = null;
    target.home_crew_tv_tab_mine = null;
  }
}
