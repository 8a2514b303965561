/*
 * Binds each view field of the performance-experience ViewHolder to its view in the inflated item
 * row, and unbind clears the same fields. In bind, each field goes through the same two steps: the
 * ButterKnife Finder looks up the view by its id under the source view, then casts it to the
 * field's declared type and stores it on the target holder. The holder's constructor calls
 * ButterKnife.bind, which ButterKnife routes to this binder, so all fields are set before
 * onBindViewHolder reads them.
 */
package com.midalin.vbn.adapter.actorclient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class Perform_Experience_List_Adapter$ViewHolder$$ViewBinder<T extends Perform_Experience_List_Adapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the row layout lacks one of these ids, findRequiredView throws,
   * and the quoted "field '...'" text names the missing field in the error message; castView
   * likewise throws when the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup overwrites it right before its cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_filmName, "field 'tv_lv_item_actor_perfrom_filmName'");
    target.tv_lv_item_actor_perfrom_filmName = finder.castView(view, R.id.tv_lv_item_actor_perfrom_filmName, "field 'tv_lv_item_actor_perfrom_filmName'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_filmTheme, "field 'tv_lv_item_actor_perfrom_filmTheme'");
    target.tv_lv_item_actor_perfrom_filmTheme = finder.castView(view, R.id.tv_lv_item_actor_perfrom_filmTheme, "field 'tv_lv_item_actor_perfrom_filmTheme'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_year, "field 'tv_lv_item_actor_perfrom_year'");
    target.tv_lv_item_actor_perfrom_year = finder.castView(view, R.id.tv_lv_item_actor_perfrom_year, "field 'tv_lv_item_actor_perfrom_year'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_partName, "field 'tv_lv_item_actor_perfrom_partName'");
    target.tv_lv_item_actor_perfrom_partName = finder.castView(view, R.id.tv_lv_item_actor_perfrom_partName, "field 'tv_lv_item_actor_perfrom_partName'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_line_positon, "field 'tv_lv_item_actor_perfrom_line_positon'");
    target.tv_lv_item_actor_perfrom_line_positon = finder.castView(view, R.id.tv_lv_item_actor_perfrom_line_positon, "field 'tv_lv_item_actor_perfrom_line_positon'");
    // The director and actor rows are cast to RelativeLayout because the adapter hides the whole
    // row, label included, rather than only the text view inside it.
    view = finder.findRequiredView(source, R.id.layout_lv_item_actor_perfrom_director, "field 'layout_lv_item_actor_perfrom_director'");
    target.layout_lv_item_actor_perfrom_director = finder.castView(view, R.id.layout_lv_item_actor_perfrom_director, "field 'layout_lv_item_actor_perfrom_director'");
    view = finder.findRequiredView(source, R.id.layout_lv_item_actor_perfrom_actor, "field 'layout_lv_item_actor_perfrom_actor'");
    target.layout_lv_item_actor_perfrom_actor = finder.castView(view, R.id.layout_lv_item_actor_perfrom_actor, "field 'layout_lv_item_actor_perfrom_actor'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_director, "field 'tv_lv_item_actor_perfrom_director'");
    target.tv_lv_item_actor_perfrom_director = finder.castView(view, R.id.tv_lv_item_actor_perfrom_director, "field 'tv_lv_item_actor_perfrom_director'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_actor, "field 'tv_lv_item_actor_perfrom_actor'");
    target.tv_lv_item_actor_perfrom_actor = finder.castView(view, R.id.tv_lv_item_actor_perfrom_actor, "field 'tv_lv_item_actor_perfrom_actor'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_orther, "field 'tv_lv_item_actor_perfrom_orther'");
    target.tv_lv_item_actor_perfrom_orther = finder.castView(view, R.id.tv_lv_item_actor_perfrom_orther, "field 'tv_lv_item_actor_perfrom_orther'");
    // layout_edit is the container the adapter shows or hides as a unit to toggle the edit and
    // delete controls.
    view = finder.findRequiredView(source, R.id.layout_edit, "field 'layout_edit'");
    target.layout_edit = finder.castView(view, R.id.layout_edit, "field 'layout_edit'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_edit, "field 'tv_lv_item_actor_perfrom_edit'");
    target.tv_lv_item_actor_perfrom_edit = finder.castView(view, R.id.tv_lv_item_actor_perfrom_edit, "field 'tv_lv_item_actor_perfrom_edit'");
    view = finder.findRequiredView(source, R.id.tv_lv_item_actor_perfrom_delete, "field 'tv_lv_item_actor_perfrom_delete'");
    target.tv_lv_item_actor_perfrom_delete = finder.castView(view, R.id.tv_lv_item_actor_perfrom_delete, "field 'tv_lv_item_actor_perfrom_delete'");
    // line_bottom is declared as a plain View, so no castView step is needed and the found view is
    // assigned directly.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    target.line_bottom = view;
  }

  /**
   * Nulls the same 14 fields that bind sets, dropping the holder's references to the row's views;
   * reading any of them in onBindViewHolder after this would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tv_lv_item_actor_perfrom_filmName = null;
    target.tv_lv_item_actor_perfrom_filmTheme = null;
    target.tv_lv_item_actor_perfrom_year = null;
    target.tv_lv_item_actor_perfrom_partName = null;
    target.tv_lv_item_actor_perfrom_line_positon = null;
    target.layout_lv_item_actor_perfrom_director = null;
    target.layout_lv_item_actor_perfrom_actor = null;
    target.tv_lv_item_actor_perfrom_director = null;
    target.tv_lv_item_actor_perfrom_actor = null;
    target.tv_lv_item_actor_perfrom_orther = null;
    target.layout_edit = null;
    target.tv_lv_item_actor_perfrom_edit = null;
    target.tv_lv_item_actor_perfrom_delete = null;
    target.line_bottom = null;
  }
}
