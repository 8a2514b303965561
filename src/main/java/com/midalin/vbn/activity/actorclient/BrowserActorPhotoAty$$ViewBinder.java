/*
 * Connects the photo browser's pager, return icon and page counter to their fields. bind finds
 * each view in source by id through the finder and casts it into the matching field on target.
 * unbind sets the same three fields back to null, so target no longer holds them.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.dorviria.library_photopicker.widget.ViewPagerFixed;

public class BrowserActorPhotoAty$$ViewBinder<T extends BrowserActorPhotoAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops the bind at once, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.vewpager_actor_photo, "field 'vewpager_actor_photo'");
    target.vewpager_actor_photo = finder.castView(view, R.id.vewpager_actor_photo, "field 'vewpager_actor_photo'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view = finder.findRequiredView(source, R.id.page_text, "field 'page_text'");
    target.page_text = finder.castView(view, R.id.page_text, "field 'page_text'");
  }

  @Override public void unbind(T target) {
    target.vewpager_actor_photo = null;
    target.iv_return = null;
    target.page_text = null;
  }
}
