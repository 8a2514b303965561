/*
 * Binds the views of ActorDetailAty to its fields and its single click handler. bind looks up each
 * required view by resource id in source through the Finder, casts it to the field's declared type
 * and stores it on target. Six of the thirteen views (return, call, invite, share, collect and
 * report) also get a debouncing click listener that forwards to target.OnClick, which then
 * dispatches by view id. unbind nulls the same thirteen fields, so after it the activity holds no
 * references to its views.
 */
package com.midalin.vbn.activity.actorclient;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.picasso.RecycleImageView;

/**
 * T is bounded by ActorDetailAty so that bind can write the package-visible fields and call
 * OnClick on the target directly.
 */
public class ActorDetailAty$$ViewBinder<T extends ActorDetailAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and each block overwrites it, so a listener set
        // right after a lookup attaches to that block's view.
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every view bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_actorDetail_return, "field 'iv_actorDetail_return' and method 'OnClick'");
        target.iv_actorDetail_return = finder.castView(view, R.id.iv_actorDetail_return, "field 'iv_actorDetail_return'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // reset, so a quick double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_actorDetail_cover, "field 'layout_actorDetail_cover'");
        target.layout_actorDetail_cover = finder.castView(view, R.id.layout_actorDetail_cover, "field 'layout_actorDetail_cover'");

        // Lookup and cast both use the id iv__actorDetail_cover1 even though the field is
        // iv_actorDetail_cover1; renaming means changing this line and the matching @Bind in the
        // activity together.
        view = finder.findRequiredView(source, R.id.iv__actorDetail_cover1, "field 'iv_actorDetail_cover1'");
        target.iv_actorDetail_cover1 = finder.castView(view, R.id.iv__actorDetail_cover1, "field 'iv_actorDetail_cover1'");

        // castView converts the view to the field's type, here RecycleImageView, and reports the
        // field name if the layout holds a view of another class.
        view = finder.findRequiredView(source, R.id.iv_actorDetail_cover, "field 'iv_actorDetail_cover'");
        target.iv_actorDetail_cover = finder.castView(view, R.id.iv_actorDetail_cover, "field 'iv_actorDetail_cover'");

        view = finder.findRequiredView(source, R.id.tv_actorDetail_callActor, "field 'tv_actorDetail_callActor' and method 'OnClick'");
        target.tv_actorDetail_callActor = finder.castView(view, R.id.tv_actorDetail_callActor, "field 'tv_actorDetail_callActor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_actorDetail_invitedActor, "field 'tv_actorDetail_invitedActor' and method 'OnClick'");
        target.tv_actorDetail_invitedActor = finder.castView(view, R.id.tv_actorDetail_invitedActor, "field 'tv_actorDetail_invitedActor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_actorDetail_actorName, "field 'tv_actorDetail_actorName'");
        target.tv_actorDetail_actorName = finder.castView(view, R.id.tv_actorDetail_actorName, "field 'tv_actorDetail_actorName'");

        view = finder.findRequiredView(source, R.id.tv_actorDetail_haveSchedule, "field 'tv_actorDetail_haveSchedule'");
        target.tv_actorDetail_haveSchedule = finder.castView(view, R.id.tv_actorDetail_haveSchedule, "field 'tv_actorDetail_haveSchedule'");

        view = finder.findRequiredView(source, R.id.iv_actorDetail_share, "field 'iv_actorDetail_share' and method 'OnClick'");
        target.iv_actorDetail_share = finder.castView(view, R.id.iv_actorDetail_share, "field 'iv_actorDetail_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_actorDetail_collect, "field 'iv_actorDetail_collect' and method 'OnClick'");
        target.iv_actorDetail_collect = finder.castView(view, R.id.iv_actorDetail_collect, "field 'iv_actorDetail_collect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_actorDetail_report, "field 'iv_actorDetail_report' and method 'OnClick'");
        target.iv_actorDetail_report = finder.castView(view, R.id.iv_actorDetail_report, "field 'iv_actorDetail_report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // The tab layout must be bound here because the activity calls initTabLayout right after
        // ButterKnife.bind, and that method reads tablayout_actorDetail.
        view = finder.findRequiredView(source, R.id.tablayout_actorDetail, "field 'tablayout_actorDetail'");
        target.tablayout_actorDetail = finder.castView(view, R.id.tablayout_actorDetail, "field 'tablayout_actorDetail'");

        view = finder.findRequiredView(source, R.id.viewpager_actorDetail, "field 'viewpager_actorDetail'");
        target.viewpager_actorDetail = finder.castView(view, R.id.viewpager_actorDetail, "field 'viewpager_actorDetail'");
    }

    @Override
    public void unbind(T target) {
        // Only the target's fields are cleared, so any later code path that still reads them, such
        // as a late network callback, sees null.
        target.iv_actorDetail_return = null;
        target.layout_actorDetail_cover = null;
        target.iv_actorDetail_cover1 = null;
        target.iv_actorDetail_cover = null;
        target.tv_actorDetail_callActor = null;
        target.tv_actorDetail_invitedActor = null;
        target.tv_actorDetail_actorName = null;
        target.tv_actorDetail_haveSchedule = null;
        target.iv_actorDetail_share = null;
        target.iv_actorDetail_collect = null;
        target.iv_actorDetail_report = null;
        target.tablayout_actorDetail = null;
        target.viewpager_actorDetail = null;
    }
}
