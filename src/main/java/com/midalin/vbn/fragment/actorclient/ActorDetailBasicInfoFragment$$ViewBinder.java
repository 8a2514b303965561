/*
 * Connects each view field of the basic-info fragment to the view with the matching resource id
 * under a given root, and later clears those fields. bind looks up each id through the Finder and
 * then casts the result to the field's declared type. unbind sets the same fields back to null so
 * the fragment stops holding the views. bind must run after the layout is inflated and before the
 * fragment reads any field. The fragment triggers bind and unbind through ButterKnife.bind and
 * ButterKnife.unbind, which pick this class by its name.
 */
package com.midalin.vbn.fragment.actorclient;

import android.view.View;

import com.midalin.vbn.R;

/**
 * T is bounded by the fragment type, so a subclass instance can be passed too. The fields are
 * written directly, so in the fragment they must keep package access and not be private.
 */
public class ActorDetailBasicInfoFragment$$ViewBinder<T extends com.midalin.vbn.fragment.actorclient.ActorDetailBasicInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * source is the root view that the fragment passes to ButterKnife.bind, and finder searches
   * inside it. Each pair of lines does the same thing. findRequiredView throws if the id is
   * absent, naming the quoted field in its message. castView converts the view to the field's type
   * and reports the same description if the view is of the wrong class. If one lookup fails, the
   * fields bound before it stay set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup, and it holds only the most recent view found.
    View view;
    // The text fields are cast to TextView, because the fragment declares these fields as
    // TextView.
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_actorSex, "field 'tv_actorDetail_basicInfo_actorSex'");
    target.tv_actorDetail_basicInfo_actorSex = finder.castView(view, R.id.tv_actorDetail_basicInfo_actorSex, "field 'tv_actorDetail_basicInfo_actorSex'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_birthday, "field 'tv_actorDetail_basicInfo_birthday'");
    target.tv_actorDetail_basicInfo_birthday = finder.castView(view, R.id.tv_actorDetail_basicInfo_birthday, "field 'tv_actorDetail_basicInfo_birthday'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_constellation, "field 'tv_actorDetail_basicInfo_constellation'");
    target.tv_actorDetail_basicInfo_constellation = finder.castView(view, R.id.tv_actorDetail_basicInfo_constellation, "field 'tv_actorDetail_basicInfo_constellation'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_height, "field 'tv_actorDetail_basicInfo_height'");
    target.tv_actorDetail_basicInfo_height = finder.castView(view, R.id.tv_actorDetail_basicInfo_height, "field 'tv_actorDetail_basicInfo_height'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_weight, "field 'tv_actorDetail_basicInfo_weight'");
    target.tv_actorDetail_basicInfo_weight = finder.castView(view, R.id.tv_actorDetail_basicInfo_weight, "field 'tv_actorDetail_basicInfo_weight'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_ages, "field 'tv_actorDetail_basicInfo_ages'");
    target.tv_actorDetail_basicInfo_ages = finder.castView(view, R.id.tv_actorDetail_basicInfo_ages, "field 'tv_actorDetail_basicInfo_ages'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_residentCity, "field 'tv_actorDetail_basicInfo_residentCity'");
    target.tv_actorDetail_basicInfo_residentCity = finder.castView(view, R.id.tv_actorDetail_basicInfo_residentCity, "field 'tv_actorDetail_basicInfo_residentCity'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_brokerName, "field 'tv_actorDetail_basicInfo_brokerName'");
    target.tv_actorDetail_basicInfo_brokerName = finder.castView(view, R.id.tv_actorDetail_basicInfo_brokerName, "field 'tv_actorDetail_basicInfo_brokerName'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_brokerMobile, "field 'tv_actorDetail_basicInfo_brokerMobile'");
    target.tv_actorDetail_basicInfo_brokerMobile = finder.castView(view, R.id.tv_actorDetail_basicInfo_brokerMobile, "field 'tv_actorDetail_basicInfo_brokerMobile'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_graduatedSchool, "field 'tv_actorDetail_basicInfo_graduatedSchool'");
    target.tv_actorDetail_basicInfo_graduatedSchool = finder.castView(view, R.id.tv_actorDetail_basicInfo_graduatedSchool, "field 'tv_actorDetail_basicInfo_graduatedSchool'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_studyProfession, "field 'tv_actorDetail_basicInfo_studyProfession'");
    target.tv_actorDetail_basicInfo_studyProfession = finder.castView(view, R.id.tv_actorDetail_basicInfo_studyProfession, "field 'tv_actorDetail_basicInfo_studyProfession'");
    // Both tag containers are cast to the fragment's TagFlowLayout type. A plain layout under this
    // id would make castView throw.
    view = finder.findRequiredView(source, R.id.fl_actorDetail_basicInfo_personalLabel, "field 'fl_actorDetail_basicInfo_personalLabel'");
    target.fl_actorDetail_basicInfo_personalLabel = finder.castView(view, R.id.fl_actorDetail_basicInfo_personalLabel, "field 'fl_actorDetail_basicInfo_personalLabel'");
    view = finder.findRequiredView(source, R.id.fl_actorDetail_basicInfo_specialtyLabel, "field 'fl_actorDetail_basicInfo_specialtyLabel'");
    target.fl_actorDetail_basicInfo_specialtyLabel = finder.castView(view, R.id.fl_actorDetail_basicInfo_specialtyLabel, "field 'fl_actorDetail_basicInfo_specialtyLabel'");
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_actorIntro, "field 'tv_actorDetail_basicInfo_actorIntro'");
    target.tv_actorDetail_basicInfo_actorIntro = finder.castView(view, R.id.tv_actorDetail_basicInfo_actorIntro, "field 'tv_actorDetail_basicInfo_actorIntro'");
    // From here the bindings come in row-and-separator pairs, cast to RelativeLayout.
    // setDataToView switches each pair between shown and hidden.
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_birthday1, "field 'layout_actorDetail_basicInfo_birthday1'");
    target.layout_actorDetail_basicInfo_birthday1 = finder.castView(view, R.id.layout_actorDetail_basicInfo_birthday1, "field 'layout_actorDetail_basicInfo_birthday1'");
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_birthday1, "field 'line_actorDetail_basicInfo_birthday1'");
    target.line_actorDetail_basicInfo_birthday1 = finder.castView(view, R.id.line_actorDetail_basicInfo_birthday1, "field 'line_actorDetail_basicInfo_birthday1'");
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_height1, "field 'layout_actorDetail_basicInfo_height1'");
    target.layout_actorDetail_basicInfo_height1 = finder.castView(view, R.id.layout_actorDetail_basicInfo_height1, "field 'layout_actorDetail_basicInfo_height1'");
    // The resource id starts with line1_ while the field is line_..._height1. This matches the
    // @Bind on that field, so renaming the id in the layout means updating both places.
    view = finder.findRequiredView(source, R.id.line1_actorDetail_basicInfo_height1, "field 'line_actorDetail_basicInfo_height1'");
    target.line_actorDetail_basicInfo_height1 = finder.castView(view, R.id.line1_actorDetail_basicInfo_height1, "field 'line_actorDetail_basicInfo_height1'");
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_ages1, "field 'layout_actorDetail_basicInfo_ages1'");
    target.layout_actorDetail_basicInfo_ages1 = finder.castView(view, R.id.layout_actorDetail_basicInfo_ages1, "field 'layout_actorDetail_basicInfo_ages1'");
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_ages1, "field 'line_actorDetail_basicInfo_ages1'");
    target.line_actorDetail_basicInfo_ages1 = finder.castView(view, R.id.line_actorDetail_basicInfo_ages1, "field 'line_actorDetail_basicInfo_ages1'");
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_weight1, "field 'layout_actorDetail_basicInfo_weight1'");
    target.layout_actorDetail_basicInfo_weight1 = finder.castView(view, R.id.layout_actorDetail_basicInfo_weight1, "field 'layout_actorDetail_basicInfo_weight1'");
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_weight1, "field 'line_actorDetail_basicInfo_weight1'");
    target.line_actorDetail_basicInfo_weight1 = finder.castView(view, R.id.line_actorDetail_basicInfo_weight1, "field 'line_actorDetail_basicInfo_weight1'");
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_constellation, "field 'layout_actorDetail_basicInfo_constellation'");
    target.layout_actorDetail_basicInfo_constellation = finder.castView(view, R.id.layout_actorDetail_basicInfo_constellation, "field 'layout_actorDetail_basicInfo_constellation'");
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_constellation, "field 'line_actorDetail_basicInfo_constellation'");
    target.line_actorDetail_basicInfo_constellation = finder.castView(view, R.id.line_actorDetail_basicInfo_constellation, "field 'line_actorDetail_basicInfo_constellation'");
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_residentCity1, "field 'layout_actorDetail_basicInfo_residentCity1'");
    target.layout_actorDetail_basicInfo_residentCity1 = finder.castView(view, R.id.layout_actorDetail_basicInfo_residentCity1, "field 'layout_actorDetail_basicInfo_residentCity1'");
    // This separator field is declared as plain View, so the found view is stored without a
    // castView check.
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_residentCity1, "field 'line_actorDetail_basicInfo_residentCity1'");
    target.line_actorDetail_basicInfo_residentCity1 = view;
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_graduatedSchool1, "field 'layout_actorDetail_basicInfo_graduatedSchool1'");
    target.layout_actorDetail_basicInfo_graduatedSchool1 = finder.castView(view, R.id.layout_actorDetail_basicInfo_graduatedSchool1, "field 'layout_actorDetail_basicInfo_graduatedSchool1'");
    // A plain View field again, assigned directly just like the resident-city separator.
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_graduatedSchool1, "field 'line_actorDetail_basicInfo_graduatedSchool1'");
    target.line_actorDetail_basicInfo_graduatedSchool1 = view;
    view = finder.findRequiredView(source, R.id.layout_actorDetail_basicInfo_studyProfession1, "field 'layout_actorDetail_basicInfo_studyProfession1'");
    target.layout_actorDetail_basicInfo_studyProfession1 = finder.castView(view, R.id.layout_actorDetail_basicInfo_studyProfession1, "field 'layout_actorDetail_basicInfo_studyProfession1'");
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_studyProfession1, "field 'line_actorDetail_basicInfo_studyProfession1'");
    target.line_actorDetail_basicInfo_studyProfession1 = view;
    // The label separators are also plain Views. Their header TextViews follow each one.
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_personalLabel, "field 'line_actorDetail_basicInfo_personalLabel'");
    target.line_actorDetail_basicInfo_personalLabel = view;
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_personalLabel, "field 'tv_actorDetail_basicInfo_personalLabel'");
    target.tv_actorDetail_basicInfo_personalLabel = finder.castView(view, R.id.tv_actorDetail_basicInfo_personalLabel, "field 'tv_actorDetail_basicInfo_personalLabel'");
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_specialtyLabel, "field 'line_actorDetail_basicInfo_specialtyLabel'");
    target.line_actorDetail_basicInfo_specialtyLabel = view;
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_specialtyLabel, "field 'tv_actorDetail_basicInfo_specialtyLabel'");
    target.tv_actorDetail_basicInfo_specialtyLabel = finder.castView(view, R.id.tv_actorDetail_basicInfo_specialtyLabel, "field 'tv_actorDetail_basicInfo_specialtyLabel'");
    // Introduction separator, followed by its header TextView. The body text was bound earlier as
    // tv_actorDetail_basicInfo_actorIntro.
    view = finder.findRequiredView(source, R.id.line_actorDetail_basicInfo_actorIntro1, "field 'line_actorDetail_basicInfo_actorIntro1'");
    target.line_actorDetail_basicInfo_actorIntro1 = view;
    // Last binding. All 36 fields are set once bind returns without throwing.
    view = finder.findRequiredView(source, R.id.tv_actorDetail_basicInfo_actorIntro1, "field 'tv_actorDetail_basicInfo_actorIntro1'");
    target.tv_actorDetail_basicInfo_actorIntro1 = finder.castView(view, R.id.tv_actorDetail_basicInfo_actorIntro1, "field 'tv_actorDetail_basicInfo_actorIntro1'");
  }

  /**
   * Clears exactly the 36 fields that bind assigns. Only the references are dropped; the views
   * themselves are not changed. Any fragment code that reads a field after this, such as
   * setDataToView, would hit a null.
   */
  @Override public void unbind(T target) {
    target.tv_actorDetail_basicInfo_actorSex = null;
    target.tv_actorDetail_basicInfo_birthday = null;
    target.tv_actorDetail_basicInfo_constellation = null;
    target.tv_actorDetail_basicInfo_height = null;
    target.tv_actorDetail_basicInfo_weight = null;
    target.tv_actorDetail_basicInfo_ages = null;
    target.tv_actorDetail_basicInfo_residentCity = null;
    target.tv_actorDetail_basicInfo_brokerName = null;
    target.tv_actorDetail_basicInfo_brokerMobile = null;
    target.tv_actorDetail_basicInfo_graduatedSchool = null;
    target.tv_actorDetail_basicInfo_studyProfession = null;
    target.fl_actorDetail_basicInfo_personalLabel = null;
    target.fl_actorDetail_basicInfo_specialtyLabel = null;
    target.tv_actorDetail_basicInfo_actorIntro = null;
    // The row-and-separator pairs are cleared in the same order they were bound.
    target.layout_actorDetail_basicInfo_birthday1 = null;
    target.line_actorDetail_basicInfo_birthday1 = null;
    target.layout_actorDetail_basicInfo_height1 = null;
    target.line_actorDetail_basicInfo_height1 = null;
    target.layout_actorDetail_basicInfo_ages1 = null;
    target.line_actorDetail_basicInfo_ages1 = null;
    target.layout_actorDetail_basicInfo_weight1 = null;
    target.line_actorDetail_basicInfo_weight1 = null;
    target.layout_actorDetail_basicInfo_constellation = null;
    target.line_actorDetail_basicInfo_constellation = null;
    target.layout_actorDetail_basicInfo_residentCity1 = null;
    // The plain View separators are cleared here along with the typed fields.
    target.line_actorDetail_basicInfo_residentCity1 = null;
    target.layout_actorDetail_basicInfo_graduatedSchool1 = null;
    target.line_actorDetail_basicInfo_graduatedSchool1 = null;
    target.layout_actorDetail_basicInfo_studyProfession1 = null;
    target.line_actorDetail_basicInfo_studyProfession1 = null;
    target.line_actorDetail_basicInfo_personalLabel = null;
    target.tv_actorDetail_basicInfo_personalLabel = null;
    target.line_actorDetail_basicInfo_specialtyLabel = null;
    target.tv_actorDetail_basicInfo_specialtyLabel = null;
    target.line_actorDetail_basicInfo_actorIntro1 = null;
    // Last cleared field, which matches the last binding in bind.
    target.tv_actorDetail_basicInfo_actorIntro1 = null;
  }
}
