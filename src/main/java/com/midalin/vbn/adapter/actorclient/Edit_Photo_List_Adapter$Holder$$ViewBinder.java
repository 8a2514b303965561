/*
 * Looks up the three child views of a photo row by resource id and stores them in the row holder's
 * fields. findRequiredView fails with the quoted field name in its message when an id is missing
 * from the layout. castView checks each view's type, so the layout and the holder fields must stay
 * in step.
 */
package com.midalin.vbn.adapter.actorclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class Edit_Photo_List_Adapter$Holder$$ViewBinder<T extends Edit_Photo_List_Adapter.Holder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_editActor_photo, "field 'iv_editActor_photo'");
    target.iv_editActor_photo = (ImageView) finder.castView(view, R.id.iv_editActor_photo, "field 'iv_editActor_photo'");
    view = finder.findRequiredView(source, R.id.iv_editActor_photo_deletephoto, "field 'iv_editActor_photo_deletephoto'");
    target.iv_editActor_photo_deletephoto = (ImageView) finder.castView(view, R.id.iv_editActor_photo_deletephoto, "field 'iv_editActor_photo_deletephoto'");
    view = finder.findRequiredView(source, R.id.tv_editActor_photo_setCover, "field 'tv_editActor_photo_setCover'");
    target.tv_editActor_photo_setCover = (TextView) finder.castView(view, R.id.tv_editActor_photo_setCover, "field 'tv_editActor_photo_setCover'");
  }

  /**
   * Dropping the three references on unbind lets the row views be collected once the holder is no
   * longer bound to them.
   */
  @Override public void unbind(T target) {
    target.iv_editActor_photo = null;
    target.iv_editActor_photo_deletephoto = null;
    target.tv_editActor_photo_setCover = null;
  }
}
