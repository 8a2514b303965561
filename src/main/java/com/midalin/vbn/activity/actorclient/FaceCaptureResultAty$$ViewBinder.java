/*
 * Binds the result screen's three image views into a FaceCaptureResultAty through ButterKnife's
 * Finder. Clicks on the return button go to the target's OnClick, after debouncing.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class FaceCaptureResultAty$$ViewBinder<T extends FaceCaptureResultAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'OnClick'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_capture_face_result, "field 'iv_capture_face_result'");
    target.iv_capture_face_result = finder.castView(view, R.id.iv_capture_face_result, "field 'iv_capture_face_result'");
    view = finder.findRequiredView(source, R.id.iv_capture_face_scanDown, "field 'iv_capture_face_scanDown'");
    target.iv_capture_face_scanDown = finder.castView(view, R.id.iv_capture_face_scanDown, "field 'iv_capture_face_scanDown'");
  }

  /**
   * Clears only the three view fields, while the click listener stays attached to the return view
   * itself.
   */
  @Override public void unbind(T target) {
    target.iv_return = null;
    target.iv_capture_face_result = null;
    target.iv_capture_face_scanDown = null;
  }
}
