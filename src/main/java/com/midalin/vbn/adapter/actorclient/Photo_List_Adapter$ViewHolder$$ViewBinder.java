/*
 * Fills the photo ViewHolder's three view fields by finding each id in the row view and casting it
 * to the field's type; unbind sets all three back to null. The holder's constructor calls
 * ButterKnife.bind, which ButterKnife routes here before the constructor hides two of these views.
 */
package com.midalin.vbn.adapter.actorclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class Photo_List_Adapter$ViewHolder$$ViewBinder<T extends Photo_List_Adapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or wrong view class makes findRequiredView or castView throw, naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_editActor_photo, "field 'iv_editActor_photo'");
    target.iv_editActor_photo = finder.castView(view, R.id.iv_editActor_photo, "field 'iv_editActor_photo'");
    view = finder.findRequiredView(source, R.id.iv_editActor_photo_deletephoto, "field 'iv_editActor_photo_deletephoto'");
    target.iv_editActor_photo_deletephoto = finder.castView(view, R.id.iv_editActor_photo_deletephoto, "field 'iv_editActor_photo_deletephoto'");
    view = finder.findRequiredView(source, R.id.tv_editActor_photo_setCover, "field 'tv_editActor_photo_setCover'");
    target.tv_editActor_photo_setCover = finder.castView(view, R.id.tv_editActor_photo_setCover, "field 'tv_editActor_photo_setCover'");
  }

  @Override public void unbind(T target) {
    target.iv_editActor_photo = null;
    target.iv_editActor_photo_deletephoto = null;
    target.tv_editActor_photo_setCover = null;
  }
}
