/*
 * Binds the result screen's five view fields to their layout views by id when ButterKnife.bind is
 * called, and clears them again on unbind. For each field, bind finds the view by id in source
 * with findRequiredView, then castView casts it to the field's declared type. The quoted field
 * name is used in the error ButterKnife raises when a view is missing or has the wrong type.
 */
package com.midalin.vbn.activity.crewclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

public class StarFaceMatchingResultAty$$ViewBinder<T extends StarFaceMatchingResultAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; it holds the uncast view only until the next castView call.
        View view;
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
        target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
        view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
        target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
        view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
        target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
        view = finder.findRequiredView(source, R.id.lv_star_face_matching_result, "field 'lv_star_face_matching_result'");
        target.lv_star_face_matching_result = finder.castView(view, R.id.lv_star_face_matching_result, "field 'lv_star_face_matching_result'");
    }

    /**
     * Sets every field assigned in bind back to null, so the activity stops holding its views
     * after ButterKnife.unbind runs in onDestroy.
     */
    @Override
    public void unbind(final T target) {
        target.swipeRefreshLayout = null;
        target.rl_loadData_error = null;
        target.rl_loadData_noResult = null;
        target.tv_loadData_noResult = null;
        target.lv_star_face_matching_result = null;
    }
}
