/*
 * Binds the views of the actor basic-info edit screen into an EditActorBasicInfoFragment and
 * routes its taps to the fragment's single onClick. bind looks up each id under the root view,
 * casts it to the type of the fragment's matching field and stores it, and for clickable ids
 * attaches a listener. unbind clears the same fields in the same order. Each field filled here
 * must also be cleared in unbind, and each id must exist in the inflated layout, because every
 * lookup is a required one.
 */
package com.midalin.vbn.fragment.actorclient;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.tagflowlayout.TagFlowLayout;

/**
 * The type parameter is bounded by the fragment, so the binder writes its package-visible fields
 * directly and works for the fragment or any subclass of it.
 */
public class EditActorBasicInfoFragment$$ViewBinder<T extends EditActorBasicInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The fragment calls this through ButterKnife.bind(this, view), so source is the freshly
   * inflated root view. findRequiredView throws when an id is absent, and its last argument names
   * the field or method so that the error says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener acts on the view found just
    // before it. A listener block must stay directly after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tv_faceGather_tips, "field 'tv_faceGather_tips'");
    // castView converts the found View to the declared field type, here TextView. A layout widget
    // of an incompatible type fails at this point rather than later in the fragment.
    target.tv_faceGather_tips = finder.castView(view, R.id.tv_faceGather_tips, "field 'tv_faceGather_tips'");
    // The description names both a field and a method because this id is stored and also
    // clickable. That is why a listener follows the cast.
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_gather, "field 'tv_editActorInfo_basicInfo_gather' and method 'onClick'");
    target.tv_editActorInfo_basicInfo_gather = finder.castView(view, R.id.tv_editActorInfo_basicInfo_gather, "field 'tv_editActorInfo_basicInfo_gather'");
    // DebouncingOnClickListener passes a click to doClick and then ignores further clicks until a
    // re-enable posted to the view runs. A fast double tap therefore reaches the fragment only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every clickable id goes to the same target.onClick, which tells them apart by v.getId().
        // A new clickable id needs a case there as well as a listener here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_hasGather, "field 'tv_editActorInfo_basicInfo_hasGather'");
    target.tv_editActorInfo_basicInfo_hasGather = finder.castView(view, R.id.tv_editActorInfo_basicInfo_hasGather, "field 'tv_editActorInfo_basicInfo_hasGather'");
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_actorName1, "field 'tv_editActorInfo_actorName1'");
    target.tv_editActorInfo_actorName1 = finder.castView(view, R.id.tv_editActorInfo_actorName1, "field 'tv_editActorInfo_actorName1'");
    // Both a TextView and an EditText are bound for the name. The fragment shows one and hides the
    // other, depending on whether the name may still be changed.
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_actorName, "field 'tv_editActorInfo_actorName'");
    target.tv_editActorInfo_actorName = finder.castView(view, R.id.tv_editActorInfo_actorName, "field 'tv_editActorInfo_actorName'");
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_actorName, "field 'edt_editActorInfo_actorName'");
    target.edt_editActorInfo_actorName = finder.castView(view, R.id.edt_editActorInfo_actorName, "field 'edt_editActorInfo_actorName'");
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_actorSex1, "field 'tv_editActorInfo_basicInfo_actorSex1'");
    target.tv_editActorInfo_basicInfo_actorSex1 = finder.castView(view, R.id.tv_editActorInfo_basicInfo_actorSex1, "field 'tv_editActorInfo_basicInfo_actorSex1'");
    // The sex value is a TextView, not an input. Tapping it opens a picker from the fragment's
    // onClick, and that picker writes the chosen text back into this view.
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_actorSex, "field 'tv_editActorInfo_basicInfo_actorSex' and method 'onClick'");
    target.tv_editActorInfo_basicInfo_actorSex = finder.castView(view, R.id.tv_editActorInfo_basicInfo_actorSex, "field 'tv_editActorInfo_basicInfo_actorSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_birthday1, "field 'tv_editActorInfo_basicInfo_birthday1'");
    target.tv_editActorInfo_basicInfo_birthday1 = finder.castView(view, R.id.tv_editActorInfo_basicInfo_birthday1, "field 'tv_editActorInfo_basicInfo_birthday1'");
    // The birthday view is clickable here, but the fragment may turn clickability off for locked
    // profiles. Bound listeners fire only while the view is clickable.
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_birthday, "field 'tv_editActorInfo_basicInfo_birthday' and method 'onClick'");
    target.tv_editActorInfo_basicInfo_birthday = finder.castView(view, R.id.tv_editActorInfo_basicInfo_birthday, "field 'tv_editActorInfo_basicInfo_birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The constellation has no separate required-field label bound, unlike sex, birthday and age
    // group. Only the value view is bound and made clickable.
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_constellation, "field 'tv_editActorInfo_basicInfo_constellation' and method 'onClick'");
    target.tv_editActorInfo_basicInfo_constellation = finder.castView(view, R.id.tv_editActorInfo_basicInfo_constellation, "field 'tv_editActorInfo_basicInfo_constellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_height1, "field 'tv_editActorInfo_basicInfo_height1'");
    target.tv_editActorInfo_basicInfo_height1 = finder.castView(view, R.id.tv_editActorInfo_basicInfo_height1, "field 'tv_editActorInfo_basicInfo_height1'");
    // Height and weight are EditTexts. Their text is read only when Save is tapped, so no listener
    // is attached to them here.
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_height, "field 'edt_editActorInfo_basicInfo_height'");
    target.edt_editActorInfo_basicInfo_height = finder.castView(view, R.id.edt_editActorInfo_basicInfo_height, "field 'edt_editActorInfo_basicInfo_height'");
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_weight1, "field 'tv_editActorInfo_basicInfo_weight1'");
    target.tv_editActorInfo_basicInfo_weight1 = finder.castView(view, R.id.tv_editActorInfo_basicInfo_weight1, "field 'tv_editActorInfo_basicInfo_weight1'");
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_weight, "field 'edt_editActorInfo_basicInfo_weight'");
    target.edt_editActorInfo_basicInfo_weight = finder.castView(view, R.id.edt_editActorInfo_basicInfo_weight, "field 'edt_editActorInfo_basicInfo_weight'");
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_generation1, "field 'tv_editActorInfo_basicInfo_generation1'");
    target.tv_editActorInfo_basicInfo_generation1 = finder.castView(view, R.id.tv_editActorInfo_basicInfo_generation1, "field 'tv_editActorInfo_basicInfo_generation1'");
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_generation, "field 'tv_editActorInfo_basicInfo_generation' and method 'onClick'");
    target.tv_editActorInfo_basicInfo_generation = finder.castView(view, R.id.tv_editActorInfo_basicInfo_generation, "field 'tv_editActorInfo_basicInfo_generation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_residentCity, "field 'edt_editActorInfo_basicInfo_residentCity'");
    target.edt_editActorInfo_basicInfo_residentCity = finder.castView(view, R.id.edt_editActorInfo_basicInfo_residentCity, "field 'edt_editActorInfo_basicInfo_residentCity'");
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_actorMobile1, "field 'tv_editActorInfo_basicInfo_actorMobile1'");
    target.tv_editActorInfo_basicInfo_actorMobile1 = finder.castView(view, R.id.tv_editActorInfo_basicInfo_actorMobile1, "field 'tv_editActorInfo_basicInfo_actorMobile1'");
    // The mobile number is bound as a plain TextView with no click listener, so it cannot be
    // edited on this screen. Its text is still read back when the form is saved.
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_actorMobile, "field 'tv_editActorInfo_basicInfo_actorMobile'");
    target.tv_editActorInfo_basicInfo_actorMobile = finder.castView(view, R.id.tv_editActorInfo_basicInfo_actorMobile, "field 'tv_editActorInfo_basicInfo_actorMobile'");
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_brokerName, "field 'edt_editActorInfo_basicInfo_brokerName'");
    target.edt_editActorInfo_basicInfo_brokerName = finder.castView(view, R.id.edt_editActorInfo_basicInfo_brokerName, "field 'edt_editActorInfo_basicInfo_brokerName'");
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_brokerMobile, "field 'edt_editActorInfo_basicInfo_brokerMobile'");
    target.edt_editActorInfo_basicInfo_brokerMobile = finder.castView(view, R.id.edt_editActorInfo_basicInfo_brokerMobile, "field 'edt_editActorInfo_basicInfo_brokerMobile'");
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_graduatedSchool, "field 'edt_editActorInfo_basicInfo_graduatedSchool'");
    target.edt_editActorInfo_basicInfo_graduatedSchool = finder.castView(view, R.id.edt_editActorInfo_basicInfo_graduatedSchool, "field 'edt_editActorInfo_basicInfo_graduatedSchool'");
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_studyProfession, "field 'edt_editActorInfo_basicInfo_studyProfession'");
    target.edt_editActorInfo_basicInfo_studyProfession = finder.castView(view, R.id.edt_editActorInfo_basicInfo_studyProfession, "field 'edt_editActorInfo_basicInfo_studyProfession'");
    // The two radio buttons each get their own listener and both call onClick. The fragment sets
    // their checked states itself instead of relying on a group.
    view = finder.findRequiredView(source, R.id.rb_editActorInfo_basicInfo_publicActorInfo, "field 'rb_editActorInfo_basicInfo_publicActorInfo' and method 'onClick'");
    target.rb_editActorInfo_basicInfo_publicActorInfo = finder.castView(view, R.id.rb_editActorInfo_basicInfo_publicActorInfo, "field 'rb_editActorInfo_basicInfo_publicActorInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_editActorInfo_basicInfo_hideActorInfo, "field 'rb_editActorInfo_basicInfo_hideActorInfo' and method 'onClick'");
    target.rb_editActorInfo_basicInfo_hideActorInfo = finder.castView(view, R.id.rb_editActorInfo_basicInfo_hideActorInfo, "field 'rb_editActorInfo_basicInfo_hideActorInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_actorCharacterTips, "field 'tv_editActorInfo_basicInfo_actorCharacterTips'");
    target.tv_editActorInfo_basicInfo_actorCharacterTips = finder.castView(view, R.id.tv_editActorInfo_basicInfo_actorCharacterTips, "field 'tv_editActorInfo_basicInfo_actorCharacterTips'");
    // These fields are custom TagFlowLayout widgets rather than framework views. castView yields
    // that class, and the fragment later gives them adapters and select listeners.
    view = finder.findRequiredView(source, R.id.fl_editActorInfo_basicInfo_personalLabel, "field 'fl_editActorInfo_basicInfo_personalLabel'");
    target.fl_editActorInfo_basicInfo_personalLabel = finder.castView(view, R.id.fl_editActorInfo_basicInfo_personalLabel, "field 'fl_editActorInfo_basicInfo_personalLabel'");
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_actorSpecialtyTips, "field 'tv_editActorInfo_basicInfo_actorSpecialtyTips'");
    target.tv_editActorInfo_basicInfo_actorSpecialtyTips = finder.castView(view, R.id.tv_editActorInfo_basicInfo_actorSpecialtyTips, "field 'tv_editActorInfo_basicInfo_actorSpecialtyTips'");
    view = finder.findRequiredView(source, R.id.fl_editActorInfo_basicInfo_specialtyLabel, "field 'fl_editActorInfo_basicInfo_specialtyLabel'");
    target.fl_editActorInfo_basicInfo_specialtyLabel = finder.castView(view, R.id.fl_editActorInfo_basicInfo_specialtyLabel, "field 'fl_editActorInfo_basicInfo_specialtyLabel'");
    // The save view's listener starts the fragment's input check and upload. Debouncing keeps one
    // double tap from sending two requests.
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_save, "field 'tv_editActorInfo_basicInfo_save' and method 'onClick'");
    target.tv_editActorInfo_basicInfo_save = finder.castView(view, R.id.tv_editActorInfo_basicInfo_save, "field 'tv_editActorInfo_basicInfo_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editActorInfo_basicInfo_shareResume, "field 'tv_editActorInfo_basicInfo_shareResume' and method 'onClick'");
    target.tv_editActorInfo_basicInfo_shareResume = finder.castView(view, R.id.tv_editActorInfo_basicInfo_shareResume, "field 'tv_editActorInfo_basicInfo_shareResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The share text view and the layout around it are bound separately. The fragment hides or
    // shows the whole layout, and the text view inside it is the click target.
    view = finder.findRequiredView(source, R.id.rl_editActorInfo_basicInfo_shareResume, "field 'rl_editActorInfo_basicInfo_shareResume'");
    target.rl_editActorInfo_basicInfo_shareResume = finder.castView(view, R.id.rl_editActorInfo_basicInfo_shareResume, "field 'rl_editActorInfo_basicInfo_shareResume'");
    view = finder.findRequiredView(source, R.id.edt_editActorInfo_basicInfo_actorIntro, "field 'edt_editActorInfo_basicInfo_actorIntro'");
    target.edt_editActorInfo_basicInfo_actorIntro = finder.castView(view, R.id.edt_editActorInfo_basicInfo_actorIntro, "field 'edt_editActorInfo_basicInfo_actorIntro'");
    // The description mentions only the method, so no field is stored. The view is looked up just
    // to attach the click that focuses the height input.
    view = finder.findRequiredView(source, R.id.rl_editActorInfo_basicInfo_height1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This works like the height row. Tapping the weight row focuses the weight EditText and opens
    // the keyboard for it.
    view = finder.findRequiredView(source, R.id.rl_editActorInfo_basicInfo_weight1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called from the fragment's onDestroyView through ButterKnife.unbind. It sets every stored
   * field to null, so fragment code that runs afterwards sees null views.
   */
  @Override public void unbind(T target) {
    // The order mirrors bind. The two click-only row layouts have no field, so nothing is cleared
    // for them.
    target.tv_faceGather_tips = null;
    target.tv_editActorInfo_basicInfo_gather = null;
    target.tv_editActorInfo_basicInfo_hasGather = null;
    target.tv_editActorInfo_actorName1 = null;
    target.tv_editActorInfo_actorName = null;
    target.edt_editActorInfo_actorName = null;
    target.tv_editActorInfo_basicInfo_actorSex1 = null;
    target.tv_editActorInfo_basicInfo_actorSex = null;
    target.tv_editActorInfo_basicInfo_birthday1 = null;
    target.tv_editActorInfo_basicInfo_birthday = null;
    target.tv_editActorInfo_basicInfo_constellation = null;
    target.tv_editActorInfo_basicInfo_height1 = null;
    target.edt_editActorInfo_basicInfo_height = null;
    target.tv_editActorInfo_basicInfo_weight1 = null;
    target.edt_editActorInfo_basicInfo_weight = null;
    target.tv_editActorInfo_basicInfo_generation1 = null;
    target.tv_editActorInfo_basicInfo_generation = null;
    target.edt_editActorInfo_basicInfo_residentCity = null;
    target.tv_editActorInfo_basicInfo_actorMobile1 = null;
    target.tv_editActorInfo_basicInfo_actorMobile = null;
    target.edt_editActorInfo_basicInfo_brokerName = null;
    target.edt_editActorInfo_basicInfo_brokerMobile = null;
    target.edt_editActorInfo_basicInfo_graduatedSchool = null;
    target.edt_editActorInfo_basicInfo_studyProfession = null;
    target.rb_editActorInfo_basicInfo_publicActorInfo = null;
    target.rb_editActorInfo_basicInfo_hideActorInfo = null;
    target.tv_editActorInfo_basicInfo_actorCharacterTips = null;
    target.fl_editActorInfo_basicInfo_personalLabel = null;
    target.tv_editActorInfo_basicInfo_actorSpecialtyTips = null;
    target.fl_editActorInfo_basicInfo_specialtyLabel = null;
    target.tv_editActorInfo_basicInfo_save = null;
    target.tv_editActorInfo_basicInfo_shareResume = null;
    target.rl_editActorInfo_basicInfo_shareResume = null;
    target.edt_editActorInfo_basicInfo_actorIntro = null;
  }
}
