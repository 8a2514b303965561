/*
 * Connects AddCrewAty's view fields and its single click handler to the views of the inflated
 * layout, and clears those fields again. bind looks up each id through the Finder that ButterKnife
 * supplies, casts the view to the field's declared type and stores it on the target. Ids that take
 * clicks also get a debouncing listener, which forwards the tapped view to target.onClick; that
 * method then branches on the view id. unbind runs when the activity calls ButterKnife.unbind in
 * onDestroy and nulls every field that bind assigned, while the listeners stay attached to their
 * views. Every lookup is required, so bind must run after the layout has been set.
 */
package com.midalin.vbn.activity.crewclient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

/**
 * T is bounded by AddCrewAty so the activity's package-private fields and its onClick can be
 * assigned and called directly. That direct access only compiles while this binder stays in the
 * activity's package.
 */
public class AddCrewAty$$ViewBinder<T extends AddCrewAty> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched; when an activity binds itself, that is the
   * activity. The description string passed to each call is used only to build the error message
   * when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener forwards the View handed to doClick
    // rather than this variable, so reassigning it afterwards does not change which view an
    // earlier listener reports.
    View view;
    // findRequiredView throws when the id is absent from source. A layout that lacks any of these
    // ids therefore makes bind fail, and with it the activity's onCreate, instead of leaving a
    // field null.
    view = finder.findRequiredView(source, R.id.rl_crew_edit_uploadPoster, "field 'rl_crew_edit_uploadPoster' and method 'onClick'");
    // castView casts to the field's declared type, here RelativeLayout. A layout that declares
    // this id on another widget class fails at this step.
    target.rl_crew_edit_uploadPoster = finder.castView(view, R.id.rl_crew_edit_uploadPoster, "field 'rl_crew_edit_uploadPoster'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main looper, so a quick double tap reaches onClick only once. The guard is shared
    // by all listeners of this type, so two different views tapped together also count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick tells views apart only by getId(). Each id wired here therefore needs a matching
        // case in its switch, or the tap does nothing.
        target.onClick(p0);
      }
    });
    // The labels from here through tv_crew_edit_filmSynopsis1 get fields but no listeners.
    // handleMustInputTitle later replaces the text of the required-field labels among them.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmName1, "field 'tv_crew_edit_filmName1'");
    target.tv_crew_edit_filmName1 = finder.castView(view, R.id.tv_crew_edit_filmName1, "field 'tv_crew_edit_filmName1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmTheme1, "field 'tv_crew_edit_filmTheme1'");
    target.tv_crew_edit_filmTheme1 = finder.castView(view, R.id.tv_crew_edit_filmTheme1, "field 'tv_crew_edit_filmTheme1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmType1, "field 'tv_crew_edit_filmType1'");
    target.tv_crew_edit_filmType1 = finder.castView(view, R.id.tv_crew_edit_filmType1, "field 'tv_crew_edit_filmType1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmPlatform1, "field 'tv_crew_edit_filmPlatform1'");
    target.tv_crew_edit_filmPlatform1 = finder.castView(view, R.id.tv_crew_edit_filmPlatform1, "field 'tv_crew_edit_filmPlatform1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_actionTime1, "field 'tv_crew_edit_actionTime1'");
    target.tv_crew_edit_actionTime1 = finder.castView(view, R.id.tv_crew_edit_actionTime1, "field 'tv_crew_edit_actionTime1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_recruitmentStartTime1, "field 'tv_crew_edit_recruitmentStartTime1'");
    target.tv_crew_edit_recruitmentStartTime1 = finder.castView(view, R.id.tv_crew_edit_recruitmentStartTime1, "field 'tv_crew_edit_recruitmentStartTime1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_recruitmentStopTime1, "field 'tv_crew_edit_recruitmentStopTime1'");
    target.tv_crew_edit_recruitmentStopTime1 = finder.castView(view, R.id.tv_crew_edit_recruitmentStopTime1, "field 'tv_crew_edit_recruitmentStopTime1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_actorMANPOWER1, "field 'tv_crew_edit_actorMANPOWER1'");
    target.tv_crew_edit_actorMANPOWER1 = finder.castView(view, R.id.tv_crew_edit_actorMANPOWER1, "field 'tv_crew_edit_actorMANPOWER1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_deputDirector, "field 'tv_crew_edit_deputDirector'");
    target.tv_crew_edit_deputDirector = finder.castView(view, R.id.tv_crew_edit_deputDirector, "field 'tv_crew_edit_deputDirector'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_mobile1, "field 'tv_crew_edit_mobile1'");
    target.tv_crew_edit_mobile1 = finder.castView(view, R.id.tv_crew_edit_mobile1, "field 'tv_crew_edit_mobile1'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmSynopsis1, "field 'tv_crew_edit_filmSynopsis1'");
    target.tv_crew_edit_filmSynopsis1 = finder.castView(view, R.id.tv_crew_edit_filmSynopsis1, "field 'tv_crew_edit_filmSynopsis1'");
    // The poster ImageView. setCrewPoster fills it when the activity receives its poster
    // broadcast.
    view = finder.findRequiredView(source, R.id.iv_actor_crew_detail_poster, "field 'iv_actor_crew_detail_poster'");
    target.iv_actor_crew_detail_poster = finder.castView(view, R.id.iv_actor_crew_detail_poster, "field 'iv_actor_crew_detail_poster'");
    // tv_crewName mirrors the film-name input through the text watcher that setEvent adds.
    view = finder.findRequiredView(source, R.id.tv_crewName, "field 'tv_crewName'");
    target.tv_crewName = finder.castView(view, R.id.tv_crewName, "field 'tv_crewName'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_filmName, "field 'edt_crew_edit_filmName'");
    target.edt_crew_edit_filmName = finder.castView(view, R.id.edt_crew_edit_filmName, "field 'edt_crew_edit_filmName'");
    // The theme, type and platform rows each open a selection popup in onClick, so they are bound
    // with both a field and a listener. The popup's callback writes the chosen text back into the
    // field.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmTheme, "field 'tv_crew_edit_filmTheme' and method 'onClick'");
    target.tv_crew_edit_filmTheme = finder.castView(view, R.id.tv_crew_edit_filmTheme, "field 'tv_crew_edit_filmTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmType, "field 'tv_crew_edit_filmType' and method 'onClick'");
    target.tv_crew_edit_filmType = finder.castView(view, R.id.tv_crew_edit_filmType, "field 'tv_crew_edit_filmType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_crew_edit_filmPlatform, "field 'tv_crew_edit_filmPlatform' and method 'onClick'");
    target.tv_crew_edit_filmPlatform = finder.castView(view, R.id.tv_crew_edit_filmPlatform, "field 'tv_crew_edit_filmPlatform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start-time row. Its picked date is stored as beginDate only when year, month and day are
    // all non-empty.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_actionTime2, "field 'tv_crew_edit_actionTime2' and method 'onClick'");
    target.tv_crew_edit_actionTime2 = finder.castView(view, R.id.tv_crew_edit_actionTime2, "field 'tv_crew_edit_actionTime2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The free-text inputs bound from here on are read only when publishing, by checkInputInfo.
    view = finder.findRequiredView(source, R.id.edt_crew_edit_shootingCycle, "field 'edt_crew_edit_shootingCycle'");
    target.edt_crew_edit_shootingCycle = finder.castView(view, R.id.edt_crew_edit_shootingCycle, "field 'edt_crew_edit_shootingCycle'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_shootingAddr, "field 'edt_crew_edit_shootingAddr'");
    target.edt_crew_edit_shootingAddr = finder.castView(view, R.id.edt_crew_edit_shootingAddr, "field 'edt_crew_edit_shootingAddr'");
    // The two recruitment date rows. The stop date is accepted only when it falls strictly after
    // the start date already picked.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_recruitmentStartTime, "field 'tv_crew_edit_recruitmentStartTime' and method 'onClick'");
    target.tv_crew_edit_recruitmentStartTime = finder.castView(view, R.id.tv_crew_edit_recruitmentStartTime, "field 'tv_crew_edit_recruitmentStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_crew_edit_recruitmentStopTime, "field 'tv_crew_edit_recruitmentStopTime' and method 'onClick'");
    target.tv_crew_edit_recruitmentStopTime = finder.castView(view, R.id.tv_crew_edit_recruitmentStopTime, "field 'tv_crew_edit_recruitmentStopTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_crew_edit_productionCompany, "field 'edt_crew_edit_productionCompany'");
    target.edt_crew_edit_productionCompany = finder.castView(view, R.id.edt_crew_edit_productionCompany, "field 'edt_crew_edit_productionCompany'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_productor, "field 'edt_crew_edit_productor'");
    target.edt_crew_edit_productor = finder.castView(view, R.id.edt_crew_edit_productor, "field 'edt_crew_edit_productor'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_director, "field 'edt_crew_edit_director'");
    target.edt_crew_edit_director = finder.castView(view, R.id.edt_crew_edit_director, "field 'edt_crew_edit_director'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_originalwriter, "field 'edt_crew_edit_originalwriter'");
    target.edt_crew_edit_originalwriter = finder.castView(view, R.id.edt_crew_edit_originalwriter, "field 'edt_crew_edit_originalwriter'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_screenwriter, "field 'edt_crew_edit_screenwriter'");
    target.edt_crew_edit_screenwriter = finder.castView(view, R.id.edt_crew_edit_screenwriter, "field 'edt_crew_edit_screenwriter'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_fixedActor, "field 'edt_crew_edit_fixedActor'");
    target.edt_crew_edit_fixedActor = finder.castView(view, R.id.edt_crew_edit_fixedActor, "field 'edt_crew_edit_fixedActor'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_actorMANPOWER, "field 'edt_crew_edit_actorMANPOWER'");
    target.edt_crew_edit_actorMANPOWER = finder.castView(view, R.id.edt_crew_edit_actorMANPOWER, "field 'edt_crew_edit_actorMANPOWER'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_deputDirector, "field 'edt_crew_edit_deputDirector'");
    target.edt_crew_edit_deputDirector = finder.castView(view, R.id.edt_crew_edit_deputDirector, "field 'edt_crew_edit_deputDirector'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_deputDirectorEmail, "field 'edt_crew_edit_deputDirectorEmail'");
    target.edt_crew_edit_deputDirectorEmail = finder.castView(view, R.id.edt_crew_edit_deputDirectorEmail, "field 'edt_crew_edit_deputDirectorEmail'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_mobile, "field 'edt_crew_edit_mobile'");
    target.edt_crew_edit_mobile = finder.castView(view, R.id.edt_crew_edit_mobile, "field 'edt_crew_edit_mobile'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_preparatoryAddr, "field 'edt_crew_edit_preparatoryAddr'");
    target.edt_crew_edit_preparatoryAddr = finder.castView(view, R.id.edt_crew_edit_preparatoryAddr, "field 'edt_crew_edit_preparatoryAddr'");
    view = finder.findRequiredView(source, R.id.edt_crew_edit_filmSynopsis, "field 'edt_crew_edit_filmSynopsis'");
    target.edt_crew_edit_filmSynopsis = finder.castView(view, R.id.edt_crew_edit_filmSynopsis, "field 'edt_crew_edit_filmSynopsis'");
    // These containers receive rows inflated at runtime: other-content rows go into this one and
    // role rows into ll_crew_edit_addPartContainer.
    view = finder.findRequiredView(source, R.id.ll_crew_edit_addContentContainer, "field 'll_crew_edit_addContentContainer'");
    target.ll_crew_edit_addContentContainer = finder.castView(view, R.id.ll_crew_edit_addContentContainer, "field 'll_crew_edit_addContentContainer'");
    // The add-content and add-role buttons append a row only when the newest existing row of the
    // same kind passes its completeness check.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addContent, "field 'tv_crew_edit_addContent' and method 'onClick'");
    target.tv_crew_edit_addContent = finder.castView(view, R.id.tv_crew_edit_addContent, "field 'tv_crew_edit_addContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_crew_edit_addPartContainer, "field 'll_crew_edit_addPartContainer'");
    target.ll_crew_edit_addPartContainer = finder.castView(view, R.id.ll_crew_edit_addPartContainer, "field 'll_crew_edit_addPartContainer'");
    view = finder.findRequiredView(source, R.id.tv_crew_edit_addPart, "field 'tv_crew_edit_addPart' and method 'onClick'");
    target.tv_crew_edit_addPart = finder.castView(view, R.id.tv_crew_edit_addPart, "field 'tv_crew_edit_addPart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete-role button is shown or hidden by hideOrShowDeleteView, depending on whether any
    // role row exists.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_deletePart, "field 'tv_crew_edit_deletePart' and method 'onClick'");
    target.tv_crew_edit_deletePart = finder.castView(view, R.id.tv_crew_edit_deletePart, "field 'tv_crew_edit_deletePart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The publish button runs checkInputInfo, which sends the request only when every check
    // passes.
    view = finder.findRequiredView(source, R.id.tv_crew_edit_publishCrew, "field 'tv_crew_edit_publishCrew' and method 'onClick'");
    target.tv_crew_edit_publishCrew = finder.castView(view, R.id.tv_crew_edit_publishCrew, "field 'tv_crew_edit_publishCrew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout is clicked only to focus the shooting-cycle input. It gets a listener but no
    // field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_crew_edit_shootingCycle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views. Any code that runs after this
   * and touches a bound view throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.rl_crew_edit_uploadPoster = null;
    target.tv_crew_edit_filmName1 = null;
    target.tv_crew_edit_filmTheme1 = null;
    target.tv_crew_edit_filmType1 = null;
    target.tv_crew_edit_filmPlatform1 = null;
    target.tv_crew_edit_actionTime1 = null;
    target.tv_crew_edit_recruitmentStartTime1 = null;
    target.tv_crew_edit_recruitmentStopTime1 = null;
    target.tv_crew_edit_actorMANPOWER1 = null;
    target.tv_crew_edit_deputDirector = null;
    target.tv_crew_edit_mobile1 = null;
    target.tv_crew_edit_filmSynopsis1 = null;
    target.iv_actor_crew_detail_poster = null;
    target.tv_crewName = null;
    target.edt_crew_edit_filmName = null;
    target.tv_crew_edit_filmTheme = null;
    target.tv_crew_edit_filmType = null;
    target.tv_crew_edit_filmPlatform = null;
    target.tv_crew_edit_actionTime2 = null;
    target.edt_crew_edit_shootingCycle = null;
    target.edt_crew_edit_shootingAddr = null;
    target.tv_crew_edit_recruitmentStartTime = null;
    target.tv_crew_edit_recruitmentStopTime = null;
    target.edt_crew_edit_productionCompany = null;
    target.edt_crew_edit_productor = null;
    target.edt_crew_edit_director = null;
    target.edt_crew_edit_originalwriter = null;
    target.edt_crew_edit_screenwriter = null;
    target.edt_crew_edit_fixedActor = null;
    target.edt_crew_edit_actorMANPOWER = null;
    target.edt_crew_edit_deputDirector = null;
    target.edt_crew_edit_deputDirectorEmail = null;
    target.edt_crew_edit_mobile = null;
    target.edt_crew_edit_preparatoryAddr = null;
    target.edt_crew_edit_filmSynopsis = null;
    target.ll_crew_edit_addContentContainer = null;
    target.tv_crew_edit_addContent = null;
    target.ll_crew_edit_addPartContainer = null;
    target.tv_crew_edit_addPart = null;
    target.tv_crew_edit_deletePart = null;
    target.tv_crew_edit_publishCrew = null;
  }
}
