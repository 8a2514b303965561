/*
 * Fills and clears the view fields of a crew-list row holder by looking up each view by its
 * resource id inside a row view. ButterKnife calls bind when CrewList_BaseAdapter.ViewHolder's
 * constructor passes a freshly inflated row to ButterKnife.bind. It calls unbind when bindings are
 * released. The two methods must cover the same eleven fields so that unbinding leaves no view
 * references behind.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * The holder fields are package-private, which is what lets this class, in the same package,
 * assign them directly.
 */
public class CrewList_BaseAdapter$ViewHolder$$ViewBinder<T extends CrewList_BaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated row: each field is found under source, cast to its declared type and
     * stored on target. Any id absent from the row layout makes findRequiredView throw, and its
     * message names the field.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id and the field-name string are passed to both lookup and cast so that a missing
        // view or a wrong view type reports which field failed.
        target.home_actor_viewPager_item_image = finder.castView((View) finder.findRequiredView(source, R.id.home_actor_viewPager_item_image, "field 'home_actor_viewPager_item_image'"), R.id.home_actor_viewPager_item_image, "field 'home_actor_viewPager_item_image'");
        target.iv_crewStopRecruitIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_crew_edit_lv_item_crewStopRecruitIcon, "field 'iv_crewStopRecruitIcon'"), R.id.iv_crew_edit_lv_item_crewStopRecruitIcon, "field 'iv_crewStopRecruitIcon'");
        target.tv_crew_poster_crewName = finder.castView((View) finder.findRequiredView(source, R.id.tv_crew_poster_crewName, "field 'tv_crew_poster_crewName'"), R.id.tv_crew_poster_crewName, "field 'tv_crew_poster_crewName'");
        target.iv_crewList_item_onlyChoice = finder.castView((View) finder.findRequiredView(source, R.id.iv_crewList_item_onlyChoice, "field 'iv_crewList_item_onlyChoice'"), R.id.iv_crewList_item_onlyChoice, "field 'iv_crewList_item_onlyChoice'");
        target.iv_crewList_item_first = finder.castView((View) finder.findRequiredView(source, R.id.iv_crewList_item_first, "field 'iv_crewList_item_first'"), R.id.iv_crewList_item_first, "field 'iv_crewList_item_first'");
        target.home_actor_crewList_item_crewName = finder.castView((View) finder.findRequiredView(source, R.id.home_actor_crewList_item_crewName, "field 'home_actor_crewList_item_crewName'"), R.id.home_actor_crewList_item_crewName, "field 'home_actor_crewList_item_crewName'");
        target.home_actor_crewitem_tag1 = finder.castView((View) finder.findRequiredView(source, R.id.home_actor_crewitem_tag1, "field 'home_actor_crewitem_tag1'"), R.id.home_actor_crewitem_tag1, "field 'home_actor_crewitem_tag1'");
        target.home_actor_crewitem_tag2 = finder.castView((View) finder.findRequiredView(source, R.id.home_actor_crewitem_tag2, "field 'home_actor_crewitem_tag2'"), R.id.home_actor_crewitem_tag2, "field 'home_actor_crewitem_tag2'");
        target.home_actor_crewitem_tag3 = finder.castView((View) finder.findRequiredView(source, R.id.home_actor_crewitem_tag3, "field 'home_actor_crewitem_tag3'"), R.id.home_actor_crewitem_tag3, "field 'home_actor_crewitem_tag3'");
        target.home_actor_crewitem_tv_recruitmentStopDate = finder.castView((View) finder.findRequiredView(source, R.id.home_actor_crewitem_tv_recruitmentStopDate, "field 'home_actor_crewitem_tv_recruitmentStopDate'"), R.id.home_actor_crewitem_tv_recruitmentStopDate, "field 'home_actor_crewitem_tv_recruitmentStopDate'");
        target.home_actor_crewitem_tv_actionTime = finder.castView((View) finder.findRequiredView(source, R.id.home_actor_crewitem_tv_actionTime, "field 'home_actor_crewitem_tv_actionTime'"), R.id.home_actor_crewitem_tv_actionTime, "field 'home_actor_crewitem_tv_actionTime'");
    }

    /**
     * Clears every reference set in bind, so a holder kept after unbinding no longer reaches the
     * row's views.
     */
    @Override public void unbind(T target) {
        target.home_actor_viewPager_item_image = null;
        target.iv_crewStopRecruitIcon = null;
        target.tv_crew_poster_crewName = null;
        target.iv_crewList_item_onlyChoice = null;
        target.iv_crewList_item_first = null;
        target.home_actor_crewList_item_crewName = null;
        target.home_actor_crewitem_tag1 = null;
        target.home_actor_crewitem_tag2 = null;
        target.home_actor_crewitem_tag3 = null;
        target.home_actor_crewitem_tv_recruitmentStopDate = null;
        target.home_actor_crewitem_tv_actionTime = null;
    }
}
