/*
 * Connects the fragment to its layout: bind finds the required photo RecyclerView by its id in the
 * source, casts it and stores it in the target's field, while unbind sets that field back to null.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class EditActorPhotoFragment$$ViewBinder<T extends com.midalin.vbn.fragment.actorclient.EditActorPhotoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_editActor_photo, "field 'lv_editActor_photo'");
        target.lv_editActor_photo = (RecyclerView) finder.castView(view, R.id.lv_editActor_photo, "field 'lv_editActor_photo'");
    }

    @Override
    public void unbind(T target) {
        target.lv_editActor_photo = null;
    }
}
