/*
 * Connects the fragment's RecyclerView field to the view with id lv_editActor_video when binding,
 * failing if that view is absent, and clears the field on unbind so the fragment drops the view.
 */
package com.midalin.vbn.fragment.actorclient;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class EditActorVideoFragment$$ViewBinder<T extends EditActorVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_editActor_video, "field 'lv_editActor_video'");
    target.lv_editActor_video = finder.castView(view, R.id.lv_editActor_video, "field 'lv_editActor_video'");
  }

  @Override
  public void unbind(T target) {
    target.lv_editActor_video = null;
  }
}
