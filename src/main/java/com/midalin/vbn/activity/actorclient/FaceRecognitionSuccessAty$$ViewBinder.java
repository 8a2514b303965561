/*
 * Connects FaceRecognitionSuccessAty's view fields to its layout and disconnects them again. bind
 * looks up eight views by id, casts each one to its field's type and stores it, and routes clicks
 * on tv_open_journey to the activity's OnClick. unbind sets the same eight fields back to null,
 * and the activity's animation callbacks test for that before touching views.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class FaceRecognitionSuccessAty$$ViewBinder<T extends FaceRecognitionSuccessAty> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout, and the description
    // string names the field in that failure. castView then casts to the declared field type, so a
    // layout element of the wrong class also fails here rather than later.
    view = (View) finder.findRequiredView(source, R.id.iv_face_sunhonglei, "field 'iv_face_sunhonglei'");
    target.iv_face_sunhonglei = finder.castView(view, R.id.iv_face_sunhonglei, "field 'iv_face_sunhonglei'");
    view = (View) finder.findRequiredView(source, R.id.iv_face_baibaihe, "field 'iv_face_baibaihe'");
    target.iv_face_baibaihe = finder.castView(view, R.id.iv_face_baibaihe, "field 'iv_face_baibaihe'");
    view = (View) finder.findRequiredView(source, R.id.iv_face_wuyifan, "field 'iv_face_wuyifan'");
    target.iv_face_wuyifan = finder.castView(view, R.id.iv_face_wuyifan, "field 'iv_face_wuyifan'");
    view = (View) finder.findRequiredView(source, R.id.iv_face_liuyifei, "field 'iv_face_liuyifei'");
    target.iv_face_liuyifei = finder.castView(view, R.id.iv_face_liuyifei, "field 'iv_face_liuyifei'");
    view = (View) finder.findRequiredView(source, R.id.rl_face_me, "field 'rl_face_me'");
    target.rl_face_me = finder.castView(view, R.id.rl_face_me, "field 'rl_face_me'");
    view = (View) finder.findRequiredView(source, R.id.iv_face_me, "field 'iv_face_me'");
    target.iv_face_me = finder.castView(view, R.id.iv_face_me, "field 'iv_face_me'");
    view = (View) finder.findRequiredView(source, R.id.iv_face_excellent, "field 'iv_face_excellent'");
    target.iv_face_excellent = finder.castView(view, R.id.iv_face_excellent, "field 'iv_face_excellent'");
    view = (View) finder.findRequiredView(source, R.id.tv_open_journey, "field 'tv_open_journey' and method 'OnClick'");
    target.tv_open_journey = finder.castView(view, R.id.tv_open_journey, "field 'tv_open_journey'");
    // The debouncing listener ignores further clicks that arrive right after one has been
    // dispatched, so rapid taps on the button reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled. The activity's onDestroy calls this through
    // ButterKnife.unbind, and afterwards any pending animation callback or StartTask result sees
    // null and returns early.
    target.iv_face_sunhonglei = null;
    target.iv_face_baibaihe = null;
    target.iv_face_wuyifan = null;
    target.iv_face_liuyifei = null;
    target.rl_face_me = null;
    target.iv_face_me = null;
    target.iv_face_excellent = null;
    target.tv_open_journey = null;
  }
}
