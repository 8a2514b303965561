/*
 * Binds the three text views of a system-notice row onto a News_System_List_Adapter.ViewHolder and
 * releases them again. bind looks each view up by its id in source and casts it to the field's
 * type. The quoted field name is the label ButterKnife uses in its error when a view is missing or
 * has the wrong type. unbind nulls the same three fields so the holder keeps no view references.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class News_System_List_Adapter$ViewHolder$$ViewBinder<T extends News_System_List_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aclient_news_sysytem_item_type, "field 'tv_aclient_news_sysytem_item_type'");
    target.tv_aclient_news_sysytem_item_type = finder.castView(view, R.id.tv_aclient_news_sysytem_item_type, "field 'tv_aclient_news_sysytem_item_type'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_sysytem_item_title, "field 'tv_aclient_news_sysytem_item_title'");
    target.tv_aclient_news_sysytem_item_title = finder.castView(view, R.id.tv_aclient_news_sysytem_item_title, "field 'tv_aclient_news_sysytem_item_title'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_sysytem_item_time, "field 'tv_aclient_news_sysytem_item_time'");
    target.tv_aclient_news_sysytem_item_time = finder.castView(view, R.id.tv_aclient_news_sysytem_item_time, "field 'tv_aclient_news_sysytem_item_time'");
  }

  @Override public void unbind(T target) {
    target.tv_aclient_news_sysytem_item_type = null;
    target.tv_aclient_news_sysytem_item_title = null;
    target.tv_aclient_news_sysytem_item_time = null;
  }
}
