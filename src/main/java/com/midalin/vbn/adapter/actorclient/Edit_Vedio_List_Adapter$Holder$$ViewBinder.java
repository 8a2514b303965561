/*
 * Looks up the four child views of a video row by id and assigns them to the row holder. The play
 * area is kept as a plain View, so no cast is made for it. A missing id makes findRequiredView
 * fail with the field name in its message, and unbind clears all four references.
 */
package com.midalin.vbn.adapter.actorclient;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class Edit_Vedio_List_Adapter$Holder$$ViewBinder<T extends Edit_Vedio_List_Adapter.Holder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video_thumbnail, "field 'iv_video_thumbnail'");
    target.iv_video_thumbnail = (ImageView) finder.castView(view, R.id.iv_video_thumbnail, "field 'iv_video_thumbnail'");
    view = finder.findRequiredView(source, R.id.iv_videoDelete, "field 'iv_videoDelete'");
    target.iv_videoDelete = (ImageView) finder.castView(view, R.id.iv_videoDelete, "field 'iv_videoDelete'");
    view = finder.findRequiredView(source, R.id.ivPlayVideo, "field 'ivPlayVideo'");
    target.ivPlayVideo = (ImageView) finder.castView(view, R.id.ivPlayVideo, "field 'ivPlayVideo'");
    view = finder.findRequiredView(source, R.id.playVedio, "field 'playVedio'");
    target.playVedio = view;
  }

  @Override public void unbind(T target) {
    target.iv_video_thumbnail = null;
    target.iv_videoDelete = null;
    target.ivPlayVideo = null;
    target.playVedio = null;
  }
}
