/*
 * Connects the fragment's view fields to views in an inflated layout and sends the clicks of three
 * of those views to the fragment's OnClick handler. bind looks up each id in source, casts the
 * view to the field's type and stores it on target. unbind clears the same fourteen fields. bind
 * must run after the layout is inflated and before any field is read, and unbind pairs with it
 * when the view goes away.
 */
package com.midalin.vbn.fragment.actorclient;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

/**
 * Generic over the fragment type, so a subclass target still exposes the package-visible fields
 * written here.
 */
public class EditFragment_AClient$$ViewBinder<T extends com.midalin.vbn.fragment.actorclient.EditFragment_AClient>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the description string when the id is absent
        // from source, so a layout that lacks any of these ids stops binding at that point.
        // castView likewise fails if the found view is not the field's type.
        view = finder.findRequiredView(source, R.id.tablayout_editActorInfo, "field 'tablayout_editActorInfo'");
        target.tablayout_editActorInfo = (TabLayout) finder.castView(view, R.id.tablayout_editActorInfo,
                "field 'tablayout_editActorInfo'");
        view = finder.findRequiredView(source, R.id.viewpager_editActorInfo, "field 'viewpager_editActorInfo'");
        target.viewpager_editActorInfo = (ViewPager) finder.castView(view, R.id.viewpager_editActorInfo,
                "field 'viewpager_editActorInfo'");
        view = finder.findRequiredView(source, R.id.layout_actorDetail_cover, "field 'layout_actorDetail_cover'");
        target.layout_actorDetail_cover = (RelativeLayout) finder.castView(view, R.id.layout_actorDetail_cover,
                "field 'layout_actorDetail_cover'");
        view = finder.findRequiredView(source, R.id.iv_actorDetail_cover1, "field 'iv_actorDetail_cover1'");
        target.iv_actorDetail_cover1 = (ImageView) finder.castView(view, R.id.iv_actorDetail_cover1,
                "field 'iv_actorDetail_cover1'");
        view = finder.findRequiredView(source, R.id.iv_editActorInfo_cover, "field 'iv_editActorInfo_cover'");
        target.iv_editActorInfo_cover = (ImageView) finder.castView(view, R.id.iv_editActorInfo_cover,
                "field 'iv_editActorInfo_cover'");
        view = finder.findRequiredView(source, R.id.tv_editActorInfo_actorName, "field 'tv_editActorInfo_actorName'");
        target.tv_editActorInfo_actorName = (TextView) finder.castView(view, R.id.tv_editActorInfo_actorName,
                "field 'tv_editActorInfo_actorName'");
        view = finder.findRequiredView(source, R.id.rb_editActorInfo_hasSchedule, "field 'rb_editActorInfo_hasSchedule' and method 'OnClick'");
        target.rb_editActorInfo_hasSchedule = (RadioButton) finder.castView(view, R.id.rb_editActorInfo_hasSchedule,
                "field 'rb_editActorInfo_hasSchedule'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener filters out a rapid repeat click. It forwards the clicked
            // view to the fragment's OnClick, which switches on the view's id.
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        // Same pattern as the schedule radio above: both radios and the apply-audit text share one
        // OnClick entry point.
        view = finder.findRequiredView(source, R.id.rb_editActorInfo_noSchedule, "field 'rb_editActorInfo_noSchedule' and method 'OnClick'");
        target.rb_editActorInfo_noSchedule = (RadioButton) finder.castView(view, R.id.rb_editActorInfo_noSchedule,
                "field 'rb_editActorInfo_noSchedule'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_editActorInfo_applyAudit, "field 'tv_editActorInfo_applyAudit' and method 'OnClick'");
        target.tv_editActorInfo_applyAudit = (TextView) finder.castView(view, R.id.tv_editActorInfo_applyAudit,
                "field 'tv_editActorInfo_applyAudit'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        // The remaining views are bound as fields only; no click listener is attached to them.
        view = finder.findRequiredView(source, R.id.tv_editActorInfo_auditing, "field 'tv_editActorInfo_auditing'");
        target.tv_editActorInfo_auditing = (TextView) finder.castView(view, R.id.tv_editActorInfo_auditing,
                "field 'tv_editActorInfo_auditing'");
        view = finder.findRequiredView(source, R.id.tv_editActorInfo_hasAudit, "field 'tv_editActorInfo_hasAudit'");
        target.tv_editActorInfo_hasAudit = (TextView) finder.castView(view, R.id.tv_editActorInfo_hasAudit,
                "field 'tv_editActorInfo_hasAudit'");
        view = finder.findRequiredView(source, R.id.iv_editActorInfo_share, "field 'iv_editActorInfo_share'");
        target.iv_editActorInfo_share = (ImageView) finder.castView(view, R.id.iv_editActorInfo_share,
                "field 'iv_editActorInfo_share'");
        view = finder.findRequiredView(source, R.id.iv_editActorInfo_collect, "field 'iv_editActorInfo_collect'");
        target.iv_editActorInfo_collect = (ImageView) finder.castView(view, R.id.iv_editActorInfo_collect,
                "field 'iv_editActorInfo_collect'");
        view = finder.findRequiredView(source, R.id.iv_editActorInfo_report, "field 'iv_editActorInfo_report'");
        target.iv_editActorInfo_report = (ImageView) finder.castView(view, R.id.iv_editActorInfo_report,
                "field 'iv_editActorInfo_report'");
    }

    @Override
    public void unbind(T target) {
        target.tablayout_editActorInfo = null;
        target.viewpager_editActorInfo = null;
        target.layout_actorDetail_cover = null;
        target.iv_actorDetail_cover1 = null;
        target.iv_editActorInfo_cover = null;
        target.tv_editActorInfo_actorName = null;
        target.rb_editActorInfo_hasSchedule = null;
        target.rb_editActorInfo_noSchedule = null;
        target.tv_editActorInfo_applyAudit = null;
        target.tv_editActorInfo_auditing = null;
        target.tv_editActorInfo_hasAudit = null;
        target.iv_editActorInfo_share = null;
        target.iv_editActorInfo_collect = null;
        target.iv_editActorInfo_report = null;
    }
}
