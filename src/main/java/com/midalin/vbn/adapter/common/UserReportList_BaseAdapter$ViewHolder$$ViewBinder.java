/*
 * Looks up the single RadioButton of a report row and assigns it to
 * UserReportList_BaseAdapter.ViewHolder, failing at bind time if the layout lacks it; unbind
 * clears the reference.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class UserReportList_BaseAdapter$ViewHolder$$ViewBinder<T extends UserReportList_BaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_report_item, "field 'rb_report_item'");
    target.rb_report_item = finder.castView(view, R.id.rb_report_item, "field 'rb_report_item'");
  }

  @Override public void unbind(T target) {
    target.rb_report_item = null;
  }
}
