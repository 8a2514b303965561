/*
 * Binds the fragment's experience list field to the RecyclerView found by id in the source view,
 * and sets that field back to null on unbind.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class EditActorPerformExperienceFragment$$ViewBinder<T extends com.midalin.vbn.fragment.actorclient.EditActorPerformExperienceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is missing; the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.lv_editActor_experience, "field 'lv_editActor_experience'");
        target.lv_editActor_experience = finder.castView(view, R.id.lv_editActor_experience, "field 'lv_editActor_experience'");
    }

    @Override
    public void unbind(T target) {
        target.lv_editActor_experience = null;
    }
}
