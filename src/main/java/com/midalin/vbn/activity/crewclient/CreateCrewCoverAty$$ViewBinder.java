/*
 * Connects CreateCrewCoverAty to its layout. bind looks up each required view by id from the
 * source and stores five of them in the activity's fields. It attaches a debouncing click listener
 * to four views, and all four forward to the activity's single OnClick handler, which then
 * switches on the view id. unbind clears the five stored fields.
 */
package com.midalin.vbn.activity.crewclient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class CreateCrewCoverAty$$ViewBinder<T extends CreateCrewCoverAty> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing, so every one of
        // these views must exist in the layout. The same view object is then cast for the field
        // and given the click listener.
        view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'OnClick'");
        target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // fast double tap does not run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_crew_edit_createPoster_inputCrewName, "field 'edt_crew_edit_createPoster_inputCrewName'");
        target.edt_crew_edit_createPoster_inputCrewName = finder.castView(view, R.id.edt_crew_edit_createPoster_inputCrewName, "field 'edt_crew_edit_createPoster_inputCrewName'");
        view = finder.findRequiredView(source, R.id.viewpager_crew_edit_createPoster, "field 'viewpager_crew_edit_createPoster'");
        target.viewpager_crew_edit_createPoster = finder.castView(view, R.id.viewpager_crew_edit_createPoster, "field 'viewpager_crew_edit_createPoster'");
        view = finder.findRequiredView(source, R.id.page_container, "field 'page_container'");
        target.page_container = finder.castView(view, R.id.page_container, "field 'page_container'");
        view = finder.findRequiredView(source, R.id.tv_crew_edit_createPoster_crewName, "field 'tv_crew_edit_createPoster_crewName'");
        target.tv_crew_edit_createPoster_crewName = finder.castView(view, R.id.tv_crew_edit_createPoster_crewName, "field 'tv_crew_edit_createPoster_crewName'");
        // These three views are looked up only to attach listeners and are not stored in fields.
        view = finder.findRequiredView(source, R.id.tv_crew_edit_createPoster_previewPoster, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_crew_edit_createPoster, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_crew_edit_uploadPoster, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Only the five stored fields are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override public void unbind(T target) {
        target.iv_return = null;
        target.edt_crew_edit_createPoster_inputCrewName = null;
        target.viewpager_crew_edit_createPoster = null;
        target.page_container = null;
        target.tv_crew_edit_createPoster_crewName = null;
    }
}
