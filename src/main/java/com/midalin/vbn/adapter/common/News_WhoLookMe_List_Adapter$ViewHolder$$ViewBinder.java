/*
 * Attaches the six views of a who-viewed-me row to a News_WhoLookMe_List_Adapter.ViewHolder and
 * detaches them again. bind finds each view by id in source and casts it to the field's declared
 * type, five TextViews and one ImageView. The quoted field name labels ButterKnife's error when a
 * view is absent or has the wrong type, so a layout lacking any of these ids fails at bind time.
 * unbind sets all six fields back to null.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class News_WhoLookMe_List_Adapter$ViewHolder$$ViewBinder<T extends News_WhoLookMe_List_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aclient_news_whoLookMe_item_name, "field 'tv_aclient_news_whoLookMe_item_name'");
    target.tv_aclient_news_whoLookMe_item_name = finder.castView(view, R.id.tv_aclient_news_whoLookMe_item_name, "field 'tv_aclient_news_whoLookMe_item_name'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_whoLookMe_item_sex, "field 'tv_aclient_news_whoLookMe_item_sex'");
    target.tv_aclient_news_whoLookMe_item_sex = finder.castView(view, R.id.tv_aclient_news_whoLookMe_item_sex, "field 'tv_aclient_news_whoLookMe_item_sex'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_whoLookMe_item_ID, "field 'tv_aclient_news_whoLookMe_item_ID'");
    target.tv_aclient_news_whoLookMe_item_ID = finder.castView(view, R.id.tv_aclient_news_whoLookMe_item_ID, "field 'tv_aclient_news_whoLookMe_item_ID'");
    // The image and text identity views are separate ids that share the same suffix: this one is
    // the ImageView, the one above is the TextView.
    view = finder.findRequiredView(source, R.id.iv_aclient_news_whoLookMe_item_ID, "field 'iv_aclient_news_whoLookMe_item_ID'");
    target.iv_aclient_news_whoLookMe_item_ID = finder.castView(view, R.id.iv_aclient_news_whoLookMe_item_ID, "field 'iv_aclient_news_whoLookMe_item_ID'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_whoLookMe_item_other, "field 'tv_aclient_news_whoLookMe_item_other'");
    target.tv_aclient_news_whoLookMe_item_other = finder.castView(view, R.id.tv_aclient_news_whoLookMe_item_other, "field 'tv_aclient_news_whoLookMe_item_other'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_whoLookMe_item_actorLable, "field 'tv_aclient_news_whoLookMe_item_actorLable'");
    target.tv_aclient_news_whoLookMe_item_actorLable = finder.castView(view, R.id.tv_aclient_news_whoLookMe_item_actorLable, "field 'tv_aclient_news_whoLookMe_item_actorLable'");
  }

  /**
   * After this, every bound field is null, so the holder must not touch its views again until bind
   * runs.
   */
  @Override public void unbind(T target) {
    target.tv_aclient_news_whoLookMe_item_name = null;
    target.tv_aclient_news_whoLookMe_item_sex = null;
    target.tv_aclient_news_whoLookMe_item_ID = null;
    target.iv_aclient_news_whoLookMe_item_ID = null;
    target.tv_aclient_news_whoLookMe_item_other = null;
    target.tv_aclient_news_whoLookMe_item_actorLable = null;
  }
}
