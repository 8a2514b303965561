/*
 * Binds NewsSystemDetailAty's six annotated views and clears them again. bind looks up each view
 * by its id in the given source, casts it to the field's type and stores it on the activity.
 * unbind sets the same six fields back to null. bind has to run after the layout is set and before
 * the activity reads any of these fields. After unbind, any code that still runs, such as a late
 * network callback, sees null fields.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class NewsSystemDetailAty$$ViewBinder<T extends com.midalin.vbn.activity.common.NewsSystemDetailAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id makes ButterKnife throw. The quoted field name goes
   * into that error message. The same happens if the view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aclient_news_sysytem_detail_type, "field 'tv_aclient_news_sysytem_detail_type'");
    target.tv_aclient_news_sysytem_detail_type = finder.castView(view, R.id.tv_aclient_news_sysytem_detail_type, "field 'tv_aclient_news_sysytem_detail_type'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_sysytem_detail_title, "field 'tv_aclient_news_sysytem_detail_title'");
    target.tv_aclient_news_sysytem_detail_title = finder.castView(view, R.id.tv_aclient_news_sysytem_detail_title, "field 'tv_aclient_news_sysytem_detail_title'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_sysytem_detail_time, "field 'tv_aclient_news_sysytem_detail_time'");
    target.tv_aclient_news_sysytem_detail_time = finder.castView(view, R.id.tv_aclient_news_sysytem_detail_time, "field 'tv_aclient_news_sysytem_detail_time'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_sysytem_detail_content, "field 'tv_aclient_news_sysytem_detail_content'");
    target.tv_aclient_news_sysytem_detail_content = finder.castView(view, R.id.tv_aclient_news_sysytem_detail_content, "field 'tv_aclient_news_sysytem_detail_content'");
    view = finder.findRequiredView(source, R.id.layout_aclient_news_sysytem_detail_content, "field 'layout_aclient_news_sysytem_detail_content'");
    target.layout_aclient_news_sysytem_detail_content = finder.castView(view, R.id.layout_aclient_news_sysytem_detail_content, "field 'layout_aclient_news_sysytem_detail_content'");
    view = finder.findRequiredView(source, R.id.iv_bottom_line2, "field 'iv_bottom_line2'");
    target.iv_bottom_line2 = finder.castView(view, R.id.iv_bottom_line2, "field 'iv_bottom_line2'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views once it is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.tv_aclient_news_sysytem_detail_type = null;
    target.tv_aclient_news_sysytem_detail_title = null;
    target.tv_aclient_news_sysytem_detail_time = null;
    target.tv_aclient_news_sysytem_detail_content = null;
    target.layout_aclient_news_sysytem_detail_content = null;
    target.iv_bottom_line2 = null;
  }
}
