/*
 * Connects an AlterCrewAty to its layout by looking up four views by resource id and storing each
 * in the matching field of the target. It also attaches a click handler to the poster image that
 * forwards to target.onClick. unbind clears the same four fields, so bind and unbind must stay in
 * step when a view field is added or removed.
 */
package com.midalin.vbn.activity.crewclient;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class AlterCrewAty$$ViewBinder<T extends com.midalin.vbn.activity.crewclient.AlterCrewAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type. The description string
   * names the field, and the method for the poster, in the error reported if the view is absent or
   * of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_crew_edit_poster, "field 'iv_crew_edit_poster' and method 'onClick'");
    target.iv_crew_edit_poster = finder.castView(view, R.id.iv_crew_edit_poster, "field 'iv_crew_edit_poster'");
    // The debouncing listener drops rapid repeat taps, then passes the tapped view on to onClick,
    // which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_crewName, "field 'tv_crewName'");
    target.tv_crewName = finder.castView(view, R.id.tv_crewName, "field 'tv_crewName'");
    view = finder.findRequiredView(source, R.id.tablayout_crew_edit, "field 'tablayout_crew_edit'");
    target.tablayout_crew_edit = finder.castView(view, R.id.tablayout_crew_edit, "field 'tablayout_crew_edit'");
    view = finder.findRequiredView(source, R.id.viewpager_crew_edit, "field 'viewpager_crew_edit'");
    target.viewpager_crew_edit = finder.castView(view, R.id.viewpager_crew_edit, "field 'viewpager_crew_edit'");
  }

  /**
   * Called from the activity's onDestroy through ButterKnife.unbind, so the activity stops holding
   * its views.
   */
  @Override public void unbind(T target) {
    target.iv_crew_edit_poster = null;
    target.tv_crewName = null;
    target.tablayout_crew_edit = null;
    target.viewpager_crew_edit = null;
  }
}
