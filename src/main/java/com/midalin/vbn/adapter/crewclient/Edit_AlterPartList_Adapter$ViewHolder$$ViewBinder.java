/*
 * Binds the widgets of one role-editing row to the fields of the adapter's ViewHolder, and clears
 * those fields again on unbind. ButterKnife.bind, called in the holder's constructor, finds this
 * binder by its name and calls bind with the row's root view as the source. Each field is filled
 * by an id lookup followed by a cast to the field's declared widget type. unbind later nulls the
 * same set of fields, so the two methods must list the same fields.
 */
package com.midalin.vbn.adapter.crewclient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * Typed on the holder class so that bind can assign the holder's package-private widget fields
 * directly. It works only while those fields keep the names and types used here.
 */
public class Edit_AlterPartList_Adapter$ViewHolder$$ViewBinder<T extends com.midalin.vbn.adapter.crewclient.Edit_AlterPartList_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the found View into the field's type. If the id points to a different widget
    // class, for example a TextView where an EditText is expected, the cast fails here, at bind
    // time, and not later inside the adapter.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partName1, "field 'tv_crew_edit_addPart_partName1'");
    target.tv_crew_edit_addPart_partName1 = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partName1, "field 'tv_crew_edit_addPart_partName1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partLinePosition1, "field 'tv_crew_edit_addPart_partLinePosition1'");
    target.tv_crew_edit_addPart_partLinePosition1 = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partLinePosition1, "field 'tv_crew_edit_addPart_partLinePosition1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partAges1, "field 'tv_crew_edit_addPart_partAges1'");
    target.tv_crew_edit_addPart_partAges1 = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partAges1, "field 'tv_crew_edit_addPart_partAges1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partSex1, "field 'tv_crew_edit_addPart_partSex1'");
    target.tv_crew_edit_addPart_partSex1 = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partSex1, "field 'tv_crew_edit_addPart_partSex1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partLabel1, "field 'tv_crew_edit_addPart_partLabel1'");
    target.tv_crew_edit_addPart_partLabel1 = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partLabel1, "field 'tv_crew_edit_addPart_partLabel1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partIntro1, "field 'tv_crew_edit_addPart_partIntro1'");
    target.tv_crew_edit_addPart_partIntro1 = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partIntro1, "field 'tv_crew_edit_addPart_partIntro1'");
    view = finder.findRequiredView(source, R.id.layout_crew_edit_openOrClose, "field 'layout_crew_edit_openOrClose'");
    target.layout_crew_edit_openOrClose = (LinearLayout) finder.castView(view, R.id.layout_crew_edit_openOrClose, "field 'layout_crew_edit_openOrClose'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_open, "field 'tv_crew_edit_open'");
    target.tv_crew_edit_open = (TextView) finder.castView(view, R.id.tv_crew_edit_open, "field 'tv_crew_edit_open'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_close, "field 'tv_crew_edit_close'");
    target.tv_crew_edit_close = (TextView) finder.castView(view, R.id.tv_crew_edit_close, "field 'tv_crew_edit_close'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_addPart_partName, "field 'edt_crew_edit_addPart_partName'");
    target.edt_crew_edit_addPart_partName = (EditText) finder.castView(view, R.id.edt_crew_edit_addPart_partName, "field 'edt_crew_edit_addPart_partName'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partLinePosition, "field 'tv_crew_edit_addPart_partLinePosition'");
    target.tv_crew_edit_addPart_partLinePosition = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partLinePosition, "field 'tv_crew_edit_addPart_partLinePosition'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partAges, "field 'tv_crew_edit_addPart_partAges'");
    target.tv_crew_edit_addPart_partAges = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partAges, "field 'tv_crew_edit_addPart_partAges'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partSex, "field 'tv_crew_edit_addPart_partSex'");
    target.tv_crew_edit_addPart_partSex = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partSex, "field 'tv_crew_edit_addPart_partSex'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_partLabel, "field 'tv_crew_edit_addPart_partLabel'");
    target.tv_crew_edit_addPart_partLabel = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_partLabel, "field 'tv_crew_edit_addPart_partLabel'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart_resetPartLabel, "field 'tv_crew_edit_addPart_resetPartLabel'");
    target.tv_crew_edit_addPart_resetPartLabel = (TextView) finder.castView(view, R.id.tv_crew_edit_addPart_resetPartLabel, "field 'tv_crew_edit_addPart_resetPartLabel'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_addPart_other, "field 'edt_crew_edit_addPart_other'");
    target.edt_crew_edit_addPart_other = (EditText) finder.castView(view, R.id.edt_crew_edit_addPart_other, "field 'edt_crew_edit_addPart_other'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_addPart_partIntro, "field 'edt_crew_edit_addPart_partIntro'");
    target.edt_crew_edit_addPart_partIntro = (EditText) finder.castView(view, R.id.edt_crew_edit_addPart_partIntro, "field 'edt_crew_edit_addPart_partIntro'");
    view = finder.findRequiredView(source, R.id.rl_crew_edit_addPart_save, "field 'rl_crew_edit_addPart_save'");
    target.rl_crew_edit_addPart_save = (RelativeLayout) finder.castView(view, R.id.rl_crew_edit_addPart_save, "field 'rl_crew_edit_addPart_save'");
    view = finder.findRequiredView(source, R.id.rl_crew_edit_addPart_delete, "field 'rl_crew_edit_addPart_delete'");
    target.rl_crew_edit_addPart_delete = (RelativeLayout) finder.castView(view, R.id.rl_crew_edit_addPart_delete, "field 'rl_crew_edit_addPart_delete'");
  }

  /**
   * Nulls all nineteen fields that bind assigned, so the holder no longer refers to the row's
   * views after unbinding. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tv_crew_edit_addPart_partName1 = null;
    target.tv_crew_edit_addPart_partLinePosition1 = null;
    target.tv_crew_edit_addPart_partAges1 = null;
    target.tv_crew_edit_addPart_partSex1 = null;
    target.tv_crew_edit_addPart_partLabel1 = null;
    target.tv_crew_edit_addPart_partIntro1 = null;
    target.layout_crew_edit_openOrClose = null;
    target.tv_crew_edit_open = null;
    target.tv_crew_edit_close = null;
    target.edt_crew_edit_addPart_partName = null;
    target.tv_crew_edit_addPart_partLinePosition = null;
    target.tv_crew_edit_addPart_partAges = null;
    target.tv_crew_edit_addPart_partSex = null;
    target.tv_crew_edit_addPart_partLabel = null;
    target.tv_crew_edit_addPart_resetPartLabel = null;
    target.edt_crew_edit_addPart_other = null;
    target.edt_crew_edit_addPart_partIntro = null;
    target.rl_crew_edit_addPart_save = null;
    target.rl_crew_edit_addPart_delete = null;
  }
}
