/*
 * Links the cover-result screen's image and two text buttons to their fields by id. Clicks on both
 * buttons go to the target's single OnClick, which tells them apart by view id. The listeners are
 * DebouncingOnClickListener instances, so taps in quick succession produce one doClick. unbind
 * nulls the three fields but leaves the listeners set on the views.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class ChooseCoverPhotoResultAty$$ViewBinder<T extends ChooseCoverPhotoResultAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_addCoverPhoto_result, "field 'iv_addCoverPhoto_result'");
    target.iv_addCoverPhoto_result = finder.castView(view, R.id.iv_addCoverPhoto_result, "field 'iv_addCoverPhoto_result'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.tv_addCoverPhoto_result_re_upload, "field 'tv_addCoverPhoto_result_re_upload' and method 'OnClick'");
    target.tv_addCoverPhoto_result_re_upload = finder.castView(view, R.id.tv_addCoverPhoto_result_re_upload, "field 'tv_addCoverPhoto_result_re_upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addCoverPhoto_result_next, "field 'tv_addCoverPhoto_result_next' and method 'OnClick'");
    target.tv_addCoverPhoto_result_next = finder.castView(view, R.id.tv_addCoverPhoto_result_next, "field 'tv_addCoverPhoto_result_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_addCoverPhoto_result = null;
    target.tv_addCoverPhoto_result_re_upload = null;
    target.tv_addCoverPhoto_result_next = null;
  }
}
