/*
 * Looks up six widgets in the given source by resource id, casts each to the type of the fragment
 * field it fills, and hooks the add-crew text to the fragment's OnClick handler. bind fills the
 * fields in a fixed order. unbind sets the same six fields back to null, so the fragment stops
 * holding the widgets once its view is gone.
 */
package com.midalin.vbn.fragment.crewclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

public class EditFragment_CClient$$ViewBinder<T extends EditFragment_CClient>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with an error that names the field when the id is missing from
        // the layout, and castView fails the same way when the widget's type doesn't match the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout,
                "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view,
                R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_loadData_error,
                "field 'rl_loadData_error'");
        target.rl_loadData_error = finder.castView(view,
                R.id.rl_loadData_error, "field 'rl_loadData_error'");
        view = finder.findRequiredView(source, R.id.rl_loadData_noResult,
                "field 'rl_loadData_noResult'");
        target.rl_loadData_noResult = finder.castView(view,
                R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
        view = finder.findRequiredView(source, R.id.tv_loadData_noResult,
                "field 'tv_loadData_noResult'");
        target.tv_loadData_noResult = finder.castView(view,
                R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
        // One lookup serves both the field and the click handler, so the description names both of
        // them in any failure message.
        view = finder.findRequiredView(source, R.id.tv_add_crew,
                "field 'tv_add_crew' and method 'OnClick'");
        target.tv_add_crew = finder.castView(view, R.id.tv_add_crew,
                "field 'tv_add_crew'");
        // The debouncing listener drops clicks that come right after an accepted one, so a quick
        // double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_edit_crew,
                "field 'lv_edit_crew'");
        target.lv_edit_crew = finder.castView(view, R.id.lv_edit_crew,
                "field 'lv_edit_crew'");
    }
    
    @Override
    public void unbind(T target)
    {
        // Only the fields are cleared here; the click listener set in bind stays on the widget.
        target.swipeRefreshLayout = null;
        target.rl_loadData_error = null;
        target.rl_loadData_noResult = null;
        target.tv_loadData_noResult = null;
        target.tv_add_crew = null;
        target.lv_edit_crew = null;
    }
}
