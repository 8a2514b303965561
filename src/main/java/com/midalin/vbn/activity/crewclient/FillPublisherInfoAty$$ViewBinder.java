/*
 * Attaches the publisher-info screen's three views to the activity's fields, and sends clicks on
 * the sex and finish views to the activity's OnClick. unbind then clears those fields. bind must
 * run after the layout is in place, because each findRequiredView call needs the view to exist
 * under its id.
 */
package com.midalin.vbn.activity.crewclient;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class FillPublisherInfoAty$$ViewBinder<T extends FillPublisherInfoAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The name field only gets a field reference and no listener; only the two views bound after
    // it react to taps.
    view = finder.findRequiredView(source, R.id.edt_fill_publisherInfo_publisherName, "field 'edt_fill_publisherInfo_publisherName'");
    target.edt_fill_publisherInfo_publisherName = finder.castView(view, R.id.edt_fill_publisherInfo_publisherName, "field 'edt_fill_publisherInfo_publisherName'");
    view = finder.findRequiredView(source, R.id.tv_fill_publisherInfo_publisherSex, "field 'tv_fill_publisherInfo_publisherSex' and method 'OnClick'");
    target.tv_fill_publisherInfo_publisherSex = finder.castView(view, R.id.tv_fill_publisherInfo_publisherSex, "field 'tv_fill_publisherInfo_publisherSex'");
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fill_publisherInfo_finish, "field 'tv_fill_publisherInfo_finish' and method 'OnClick'");
    target.tv_fill_publisherInfo_finish = finder.castView(view, R.id.tv_fill_publisherInfo_finish, "field 'tv_fill_publisherInfo_finish'");
    // This is the same routing as for the sex view; OnClick tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edt_fill_publisherInfo_publisherName = null;
    target.tv_fill_publisherInfo_publisherSex = null;
    target.tv_fill_publisherInfo_finish = null;
  }
}
