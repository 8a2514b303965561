/*
 * Finds the required list view with id lv_report in the source, casts it and stores it in the
 * ReportAty target's lv_report field; unbind sets that field back to null.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class ReportAty$$ViewBinder<T extends ReportAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_report, "field 'lv_report'");
    target.lv_report = finder.castView(view, R.id.lv_report, "field 'lv_report'");
  }

  @Override public void unbind(T target) {
    target.lv_report = null;
  }
}
