/*
 * Connects each view field of the adapter's row holder to its view in an inflated row, and
 * releases those references again. bind looks each id up under the source, which fails with the
 * quoted field name if the view is absent, then casts it to the field's declared type. unbind sets
 * the same nine fields back to null. Both methods cover the same fields, so a field added to the
 * holder must be added to both.
 */
package com.midalin.vbn.adapter.actorclient;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * Typed on the holder so that target's fields can be assigned directly, and the holder's
 * constructor reaches this class through ButterKnife.bind.
 */
public class NewsMyApplyRolesList_adapter$ViewHolder$$ViewBinder<T extends NewsMyApplyRolesList_adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each field takes its cast result before the next
        // lookup overwrites it.
        View view;
        // The quoted description only appears in the error text when the id cannot be found or
        // cast.
        view = finder.findRequiredView(source, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
        // castView takes its type from the field being assigned, so ll_crew_detail_partInfo
        // receives a RelativeLayout and the other eight receive TextViews.
        target.ll_crew_detail_partInfo = finder.castView(view, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_partName, "field 'tv_aclient_news_myApply_partName'");
        target.tv_aclient_news_myApply_partName = finder.castView(view, R.id.tv_aclient_news_myApply_partName, "field 'tv_aclient_news_myApply_partName'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_applyTime, "field 'tv_aclient_news_myApply_applyTime'");
        target.tv_aclient_news_myApply_applyTime = finder.castView(view, R.id.tv_aclient_news_myApply_applyTime, "field 'tv_aclient_news_myApply_applyTime'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_playPlatform, "field 'tv_aclient_news_myApply_playPlatform'");
        target.tv_aclient_news_myApply_playPlatform = finder.castView(view, R.id.tv_aclient_news_myApply_playPlatform, "field 'tv_aclient_news_myApply_playPlatform'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_crewName, "field 'tv_aclient_news_myApply_crewName'");
        target.tv_aclient_news_myApply_crewName = finder.castView(view, R.id.tv_aclient_news_myApply_crewName, "field 'tv_aclient_news_myApply_crewName'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_partGender, "field 'tv_aclient_news_myApply_partGender'");
        target.tv_aclient_news_myApply_partGender = finder.castView(view, R.id.tv_aclient_news_myApply_partGender, "field 'tv_aclient_news_myApply_partGender'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_playAges, "field 'tv_aclient_news_myApply_playAges'");
        target.tv_aclient_news_myApply_playAges = finder.castView(view, R.id.tv_aclient_news_myApply_playAges, "field 'tv_aclient_news_myApply_playAges'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_applyNum, "field 'tv_aclient_news_myApply_applyNum'");
        target.tv_aclient_news_myApply_applyNum = finder.castView(view, R.id.tv_aclient_news_myApply_applyNum, "field 'tv_aclient_news_myApply_applyNum'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_applyStatus, "field 'tv_aclient_news_myApply_applyStatus'");
        target.tv_aclient_news_myApply_applyStatus = finder.castView(view, R.id.tv_aclient_news_myApply_applyStatus, "field 'tv_aclient_news_myApply_applyStatus'");
    }

    /**
     * After this the holder holds no row views, and it must be bound again before onBindViewHolder
     * touches its fields.
     */
    @Override public void unbind(T target) {
        target.ll_crew_detail_partInfo = null;
        target.tv_aclient_news_myApply_partName = null;
        target.tv_aclient_news_myApply_applyTime = null;
        target.tv_aclient_news_myApply_playPlatform = null;
        target.tv_aclient_news_myApply_crewName = null;
        target.tv_aclient_news_myApply_partGender = null;
        target.tv_aclient_news_myApply_playAges = null;
        target.tv_aclient_news_myApply_applyNum = null;
        target.tv_aclient_news_myApply_applyStatus = null;
    }
}
