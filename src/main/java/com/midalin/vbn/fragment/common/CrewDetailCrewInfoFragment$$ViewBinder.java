/*
 * Copies view references from an inflated layout into the fields of a CrewDetailCrewInfoFragment,
 * and later clears them. bind looks up each resource id in the source and checks that it exists.
 * Where the field's declared type is narrower than View, it casts the view to that type, then
 * stores it on the target. unbind sets those same fields back to null. The fragment calls
 * ButterKnife.bind with its inflated root in onCreateView before filling any text, and calls
 * ButterKnife.unbind in onDestroyView, so the fields are non-null only between those two calls.
 * Every id, field name and field type here has to match an @Bind annotation in the fragment.
 */
package com.midalin.vbn.fragment.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * The type parameter lets the binder accept the fragment or any subclass of it. The fields it
 * writes are package-private in the fragment, so this class has to stay in the same package to
 * assign them directly.
 */
public class CrewDetailCrewInfoFragment$$ViewBinder<T extends CrewDetailCrewInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; in this fragment it is the root View inflated from
   * frag_crew_detail_info. Lookups run in a fixed order, and the first missing id stops binding
   * with an exception. Fields bound before it stay set and the ones after it are never touched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is stored on the target before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is not in the layout. The
    // quoted text is only the description used in that error message, so it should name the field
    // the result goes to.
    view = finder.findRequiredView(source, R.id.tv_crew_detail_crewName, "field 'tv_crew_detail_crewName'");
    // castView casts to the type of the receiving field, here TextView, and reports a mismatch
    // using the same description. If a widget's class changes in the XML but the field type does
    // not, binding fails here rather than later at a setText call.
    target.tv_crew_detail_crewName = finder.castView(view, R.id.tv_crew_detail_crewName, "field 'tv_crew_detail_crewName'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_recruiting, "field 'tv_crew_detail_recruiting'");
    target.tv_crew_detail_recruiting = finder.castView(view, R.id.tv_crew_detail_recruiting, "field 'tv_crew_detail_recruiting'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_stopRecruit, "field 'tv_crew_detail_stopRecruit'");
    target.tv_crew_detail_stopRecruit = finder.castView(view, R.id.tv_crew_detail_stopRecruit, "field 'tv_crew_detail_stopRecruit'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_theme, "field 'tv_crew_detail_theme'");
    target.tv_crew_detail_theme = finder.castView(view, R.id.tv_crew_detail_theme, "field 'tv_crew_detail_theme'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_style, "field 'tv_crew_detail_style'");
    target.tv_crew_detail_style = finder.castView(view, R.id.tv_crew_detail_style, "field 'tv_crew_detail_style'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_playPlatform, "field 'tv_crew_detail_playPlatform'");
    target.tv_crew_detail_playPlatform = finder.castView(view, R.id.tv_crew_detail_playPlatform, "field 'tv_crew_detail_playPlatform'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_actionTime2, "field 'tv_crew_detail_actionTime2'");
    target.tv_crew_detail_actionTime2 = finder.castView(view, R.id.tv_crew_detail_actionTime2, "field 'tv_crew_detail_actionTime2'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_shootingCycle, "field 'tv_crew_detail_shootingCycle'");
    target.tv_crew_detail_shootingCycle = finder.castView(view, R.id.tv_crew_detail_shootingCycle, "field 'tv_crew_detail_shootingCycle'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_shootingAddr, "field 'tv_crew_detail_shootingAddr'");
    target.tv_crew_detail_shootingAddr = finder.castView(view, R.id.tv_crew_detail_shootingAddr, "field 'tv_crew_detail_shootingAddr'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_recruitmentStartTime, "field 'tv_crew_detail_recruitmentStartTime'");
    target.tv_crew_detail_recruitmentStartTime = finder.castView(view, R.id.tv_crew_detail_recruitmentStartTime, "field 'tv_crew_detail_recruitmentStartTime'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_recruitmentStopTime, "field 'tv_crew_detail_recruitmentStopTime'");
    target.tv_crew_detail_recruitmentStopTime = finder.castView(view, R.id.tv_crew_detail_recruitmentStopTime, "field 'tv_crew_detail_recruitmentStopTime'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_productionCompany, "field 'tv_crew_detail_productionCompany'");
    target.tv_crew_detail_productionCompany = finder.castView(view, R.id.tv_crew_detail_productionCompany, "field 'tv_crew_detail_productionCompany'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_productor, "field 'tv_crew_detail_productor'");
    target.tv_crew_detail_productor = finder.castView(view, R.id.tv_crew_detail_productor, "field 'tv_crew_detail_productor'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_director, "field 'tv_crew_detail_director'");
    target.tv_crew_detail_director = finder.castView(view, R.id.tv_crew_detail_director, "field 'tv_crew_detail_director'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_originalwriter, "field 'tv_crew_detail_originalwriter'");
    target.tv_crew_detail_originalwriter = finder.castView(view, R.id.tv_crew_detail_originalwriter, "field 'tv_crew_detail_originalwriter'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_screenwriter, "field 'tv_crew_detail_screenwriter'");
    target.tv_crew_detail_screenwriter = finder.castView(view, R.id.tv_crew_detail_screenwriter, "field 'tv_crew_detail_screenwriter'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_fixedActor, "field 'tv_crew_detail_fixedActor'");
    target.tv_crew_detail_fixedActor = finder.castView(view, R.id.tv_crew_detail_fixedActor, "field 'tv_crew_detail_fixedActor'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_actorMANPOWER, "field 'tv_crew_detail_actorMANPOWER'");
    target.tv_crew_detail_actorMANPOWER = finder.castView(view, R.id.tv_crew_detail_actorMANPOWER, "field 'tv_crew_detail_actorMANPOWER'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_deputDirectorEmail, "field 'tv_crew_detail_deputDirectorEmail'");
    target.tv_crew_detail_deputDirectorEmail = finder.castView(view, R.id.tv_crew_detail_deputDirectorEmail, "field 'tv_crew_detail_deputDirectorEmail'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_mobile, "field 'tv_crew_detail_mobile'");
    target.tv_crew_detail_mobile = finder.castView(view, R.id.tv_crew_detail_mobile, "field 'tv_crew_detail_mobile'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_preparatoryAddr, "field 'tv_crew_detail_preparatoryAddr'");
    target.tv_crew_detail_preparatoryAddr = finder.castView(view, R.id.tv_crew_detail_preparatoryAddr, "field 'tv_crew_detail_preparatoryAddr'");
    view = finder.findRequiredView(source, R.id.tv_crew_detail_synopsis, "field 'tv_crew_detail_synopsis'");
    target.tv_crew_detail_synopsis = finder.castView(view, R.id.tv_crew_detail_synopsis, "field 'tv_crew_detail_synopsis'");
    // The activity image is the only ImageView field; its declared type drives the cast in
    // castView just as TextView does above.
    view = finder.findRequiredView(source, R.id.iv_crew_detail_activity, "field 'iv_crew_detail_activity'");
    target.iv_crew_detail_activity = finder.castView(view, R.id.iv_crew_detail_activity, "field 'iv_crew_detail_activity'");
    view = finder.findRequiredView(source, R.id.line_filmTheme, "field 'line_filmTheme'");
    // Fields declared as plain View need no castView call, so the looked-up view is stored as it
    // is.
    target.line_filmTheme = view;
    view = finder.findRequiredView(source, R.id.line_filmStyle, "field 'line_filmStyle'");
    target.line_filmStyle = view;
    view = finder.findRequiredView(source, R.id.line_playPlatform, "field 'line_playPlatform'");
    target.line_playPlatform = view;
    view = finder.findRequiredView(source, R.id.line_actionTime2, "field 'line_actionTime2'");
    target.line_actionTime2 = view;
    view = finder.findRequiredView(source, R.id.line_shootingCycle, "field 'line_shootingCycle'");
    target.line_shootingCycle = view;
    view = finder.findRequiredView(source, R.id.line_shootingAddr, "field 'line_shootingAddr'");
    target.line_shootingAddr = view;
    view = finder.findRequiredView(source, R.id.line_recruitmentStartTime, "field 'line_recruitmentStartTime'");
    target.line_recruitmentStartTime = view;
    view = finder.findRequiredView(source, R.id.line_recruitmentStopTime, "field 'line_recruitmentStopTime'");
    target.line_recruitmentStopTime = view;
    view = finder.findRequiredView(source, R.id.line_productionCompany, "field 'line_productionCompany'");
    target.line_productionCompany = view;
    view = finder.findRequiredView(source, R.id.line_productor, "field 'line_productor'");
    target.line_productor = view;
    view = finder.findRequiredView(source, R.id.line_director, "field 'line_director'");
    target.line_director = view;
    view = finder.findRequiredView(source, R.id.line_originalwriter, "field 'line_originalwriter'");
    target.line_originalwriter = view;
    view = finder.findRequiredView(source, R.id.line_screenwriter, "field 'line_screenwriter'");
    target.line_screenwriter = view;
    view = finder.findRequiredView(source, R.id.line_fixedActor, "field 'line_fixedActor'");
    target.line_fixedActor = view;
    view = finder.findRequiredView(source, R.id.line_actorMANPOWER, "field 'line_actorMANPOWER'");
    target.line_actorMANPOWER = view;
    view = finder.findRequiredView(source, R.id.line_deputDirectorEmail, "field 'line_deputDirectorEmail'");
    target.line_deputDirectorEmail = view;
    view = finder.findRequiredView(source, R.id.line_mobile, "field 'line_mobile'");
    target.line_mobile = view;
    // This View and the LinearLayout bound below both belong to the extra key/value rows the
    // fragment adds at run time. Both ids must exist in the layout even when there are no such
    // rows, because every lookup here is required.
    view = finder.findRequiredView(source, R.id.line_crew_detail_otherContainer, "field 'line_crew_detail_otherContainer'");
    target.line_crew_detail_otherContainer = view;
    view = finder.findRequiredView(source, R.id.line_preparatoryAddr1, "field 'line_preparatoryAddr1'");
    target.line_preparatoryAddr1 = view;
    // The container is cast to LinearLayout to match its field. The fragment calls removeAllViews
    // and addView on it, so in the layout it must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.layout_crew_detail_otherContainer, "field 'layout_crew_detail_otherContainer'");
    target.layout_crew_detail_otherContainer = finder.castView(view, R.id.layout_crew_detail_otherContainer, "field 'layout_crew_detail_otherContainer'");
    view = finder.findRequiredView(source, R.id.line_crew_detail_synopsis, "field 'line_crew_detail_synopsis'");
    target.line_crew_detail_synopsis = view;
    // The synopsis and activity sections each have a View field and a container field bound back
    // to back, and the fragment shows or hides each pair together.
    view = finder.findRequiredView(source, R.id.layout_crew_detail_synopsis, "field 'layout_crew_detail_synopsis'");
    target.layout_crew_detail_synopsis = finder.castView(view, R.id.layout_crew_detail_synopsis, "field 'layout_crew_detail_synopsis'");
    view = finder.findRequiredView(source, R.id.line_crew_detail_activity, "field 'line_crew_detail_activity'");
    target.line_crew_detail_activity = view;
    view = finder.findRequiredView(source, R.id.layout_crew_detail_activity, "field 'layout_crew_detail_activity'");
    target.layout_crew_detail_activity = finder.castView(view, R.id.layout_crew_detail_activity, "field 'layout_crew_detail_activity'");
    // From here on the row containers are cast to RelativeLayout. The fragment only toggles their
    // visibility, but castView still enforces the declared type, so the XML class must match.
    view = finder.findRequiredView(source, R.id.layout_filmTheme, "field 'layout_filmTheme'");
    target.layout_filmTheme = finder.castView(view, R.id.layout_filmTheme, "field 'layout_filmTheme'");
    view = finder.findRequiredView(source, R.id.layout_style1, "field 'layout_style1'");
    target.layout_style1 = finder.castView(view, R.id.layout_style1, "field 'layout_style1'");
    view = finder.findRequiredView(source, R.id.layout_playPlatform1, "field 'layout_playPlatform1'");
    target.layout_playPlatform1 = finder.castView(view, R.id.layout_playPlatform1, "field 'layout_playPlatform1'");
    view = finder.findRequiredView(source, R.id.layout_actionTime1, "field 'layout_actionTime1'");
    target.layout_actionTime1 = finder.castView(view, R.id.layout_actionTime1, "field 'layout_actionTime1'");
    // Several ids end in 1 while the field name does not, as when layout_shootingCycle1 feeds
    // layout_shootingCycle. The description string follows the field name. Renaming either side
    // means editing this pair of lines and the matching @Bind annotation together.
    view = finder.findRequiredView(source, R.id.layout_shootingCycle1, "field 'layout_shootingCycle'");
    target.layout_shootingCycle = finder.castView(view, R.id.layout_shootingCycle1, "field 'layout_shootingCycle'");
    view = finder.findRequiredView(source, R.id.layout_shootingAddr1, "field 'layout_shootingAddr'");
    target.layout_shootingAddr = finder.castView(view, R.id.layout_shootingAddr1, "field 'layout_shootingAddr'");
    view = finder.findRequiredView(source, R.id.layout_recruitmentStartTime1, "field 'layout_recruitmentStartTime'");
    target.layout_recruitmentStartTime = finder.castView(view, R.id.layout_recruitmentStartTime1, "field 'layout_recruitmentStartTime'");
    view = finder.findRequiredView(source, R.id.layout_recruitmentStopTime1, "field 'layout_recruitmentStopTime'");
    target.layout_recruitmentStopTime = finder.castView(view, R.id.layout_recruitmentStopTime1, "field 'layout_recruitmentStopTime'");
    view = finder.findRequiredView(source, R.id.layout_productionCompany1, "field 'layout_productionCompany'");
    target.layout_productionCompany = finder.castView(view, R.id.layout_productionCompany1, "field 'layout_productionCompany'");
    view = finder.findRequiredView(source, R.id.layout_productor1, "field 'layout_productor'");
    target.layout_productor = finder.castView(view, R.id.layout_productor1, "field 'layout_productor'");
    view = finder.findRequiredView(source, R.id.layout_director1, "field 'layout_director'");
    target.layout_director = finder.castView(view, R.id.layout_director1, "field 'layout_director'");
    view = finder.findRequiredView(source, R.id.layout_originalwriter1, "field 'layout_originalwriter'");
    target.layout_originalwriter = finder.castView(view, R.id.layout_originalwriter1, "field 'layout_originalwriter'");
    view = finder.findRequiredView(source, R.id.layout_screenwriter1, "field 'layout_screenwriter'");
    target.layout_screenwriter = finder.castView(view, R.id.layout_screenwriter1, "field 'layout_screenwriter'");
    view = finder.findRequiredView(source, R.id.layout_fixedActor1, "field 'layout_fixedActor'");
    target.layout_fixedActor = finder.castView(view, R.id.layout_fixedActor1, "field 'layout_fixedActor'");
    view = finder.findRequiredView(source, R.id.layout_actorMANPOWER1, "field 'layout_actorMANPOWER'");
    target.layout_actorMANPOWER = finder.castView(view, R.id.layout_actorMANPOWER1, "field 'layout_actorMANPOWER'");
    view = finder.findRequiredView(source, R.id.layout_deputDirectorEmail1, "field 'layout_deputDirectorEmail'");
    target.layout_deputDirectorEmail = finder.castView(view, R.id.layout_deputDirectorEmail1, "field 'layout_deputDirectorEmail'");
    view = finder.findRequiredView(source, R.id.layout_mobile1, "field 'layout_mobile'");
    target.layout_mobile = finder.castView(view, R.id.layout_mobile1, "field 'layout_mobile'");
    // This is the last lookup; if every id above was found, all annotated fields of the fragment
    // are now set.
    view = finder.findRequiredView(source, R.id.layout_preparatoryAddr1, "field 'layout_preparatoryAddr1'");
    target.layout_preparatoryAddr1 = finder.castView(view, R.id.layout_preparatoryAddr1, "field 'layout_preparatoryAddr1'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView. Dropping these references
   * lets the destroyed view tree be released, while the fragment object itself can outlive its
   * view, for example on the back stack.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound, and each field assigned in bind is
    // cleared here. A field added to bind without a matching line here would keep pointing at an
    // old view after the view is destroyed.
    target.tv_crew_detail_crewName = null;
    target.tv_crew_detail_recruiting = null;
    target.tv_crew_detail_stopRecruit = null;
    target.tv_crew_detail_theme = null;
    target.tv_crew_detail_style = null;
    target.tv_crew_detail_playPlatform = null;
    target.tv_crew_detail_actionTime2 = null;
    target.tv_crew_detail_shootingCycle = null;
    target.tv_crew_detail_shootingAddr = null;
    target.tv_crew_detail_recruitmentStartTime = null;
    target.tv_crew_detail_recruitmentStopTime = null;
    target.tv_crew_detail_productionCompany = null;
    target.tv_crew_detail_productor = null;
    target.tv_crew_detail_director = null;
    target.tv_crew_detail_originalwriter = null;
    target.tv_crew_detail_screenwriter = null;
    target.tv_crew_detail_fixedActor = null;
    target.tv_crew_detail_actorMANPOWER = null;
    target.tv_crew_detail_deputDirectorEmail = null;
    target.tv_crew_detail_mobile = null;
    target.tv_crew_detail_preparatoryAddr = null;
    target.tv_crew_detail_synopsis = null;
    target.iv_crew_detail_activity = null;
    // The plain View fields are cleared just like the cast ones; no view is removed or changed,
    // only the references are dropped.
    target.line_filmTheme = null;
    target.line_filmStyle = null;
    target.line_playPlatform = null;
    target.line_actionTime2 = null;
    target.line_shootingCycle = null;
    target.line_shootingAddr = null;
    target.line_recruitmentStartTime = null;
    target.line_recruitmentStopTime = null;
    target.line_productionCompany = null;
    target.line_productor = null;
    target.line_director = null;
    target.line_originalwriter = null;
    target.line_screenwriter = null;
    target.line_fixedActor = null;
    target.line_actorMANPOWER = null;
    target.line_deputDirectorEmail = null;
    target.line_mobile = null;
    target.line_crew_detail_otherContainer = null;
    target.line_preparatoryAddr1 = null;
    // Only the container reference is dropped; the rows that addOtherContent added stay inside the
    // old view tree.
    target.layout_crew_detail_otherContainer = null;
    target.line_crew_detail_synopsis = null;
    target.layout_crew_detail_synopsis = null;
    target.line_crew_detail_activity = null;
    target.layout_crew_detail_activity = null;
    target.layout_filmTheme = null;
    target.layout_style1 = null;
    target.layout_playPlatform1 = null;
    target.layout_actionTime1 = null;
    target.layout_shootingCycle = null;
    target.layout_shootingAddr = null;
    target.layout_recruitmentStartTime = null;
    target.layout_recruitmentStopTime = null;
    target.layout_productionCompany = null;
    target.layout_productor = null;
    target.layout_director = null;
    target.layout_originalwriter = null;
    target.layout_screenwriter = null;
    target.layout_fixedActor = null;
    target.layout_actorMANPOWER = null;
    target.layout_deputDirectorEmail = null;
    target.layout_mobile = null;
    // After this call, any use of the fields, such as a late callback calling setText, throws a
    // NullPointerException until bind runs again.
    target.layout_preparatoryAddr1 = null;
  }
}
