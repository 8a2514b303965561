/*
 * Connects NewsInviteMeAty's view fields and click handler to its inflated layout. bind looks up
 * each view by resource id, casts it to the field's declared type and stores it on the activity.
 * Four container views also get a listener that forwards taps to the activity's single onClick.
 * unbind clears the same fields again. bind must run after the layout is set and before any field
 * is read, and unbind once the activity no longer needs its views.
 */
package com.midalin.vbn.activity.actorclient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

/**
 * The type parameter is bounded by NewsInviteMeAty, so the same binder also serves subclasses. It
 * writes the activity's fields directly, so those fields must not be private and this class must
 * stay in the activity's package.
 */
public class NewsInviteMeAty$$ViewBinder<T extends NewsInviteMeAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs two calls. findRequiredView fails with the quoted description if the id is
   * missing from source, and castView fails with that description if the view is not of the
   * field's type. The single local view is reused for every lookup, so a listener has to be
   * attached before the next lookup overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
    view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
    view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
    // The description names both the field and onClick because this view also receives a click
    // listener below. A layout change that drops this id breaks both the field and the click.
    view = finder.findRequiredView(source, R.id.rl_aclient_news_inviteMe_lookMe, "field 'rl_aclient_news_inviteMe_lookMe' and method 'onClick'");
    target.rl_aclient_news_inviteMe_lookMe = finder.castView(view, R.id.rl_aclient_news_inviteMe_lookMe, "field 'rl_aclient_news_inviteMe_lookMe'");
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap reaches
    // onClick once. target is declared final so this anonymous class can read it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four counter labels are bound without listeners. handleLookedNum in the activity writes
    // their text and visibility.
    view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_looked_totalNum, "field 'tv_aclient_news_inviteMe_looked_totalNum'");
    target.tv_aclient_news_inviteMe_looked_totalNum = finder.castView(view, R.id.tv_aclient_news_inviteMe_looked_totalNum, "field 'tv_aclient_news_inviteMe_looked_totalNum'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_looked_partNum, "field 'tv_aclient_news_inviteMe_looked_partNum'");
    target.tv_aclient_news_inviteMe_looked_partNum = finder.castView(view, R.id.tv_aclient_news_inviteMe_looked_partNum, "field 'tv_aclient_news_inviteMe_looked_partNum'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_looked_brokerNum, "field 'tv_aclient_news_inviteMe_looked_brokerNum'");
    target.tv_aclient_news_inviteMe_looked_brokerNum = finder.castView(view, R.id.tv_aclient_news_inviteMe_looked_brokerNum, "field 'tv_aclient_news_inviteMe_looked_brokerNum'");
    view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_looked_publisherNum, "field 'tv_aclient_news_inviteMe_looked_publisherNum'");
    target.tv_aclient_news_inviteMe_looked_publisherNum = finder.castView(view, R.id.tv_aclient_news_inviteMe_looked_publisherNum, "field 'tv_aclient_news_inviteMe_looked_publisherNum'");
    // The shield, accepted and not-accepted filter rows each pair a clickable container with a
    // label and a checkbox image. Only the container takes clicks. All three containers forward to
    // the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_aclient_news_inviteMe_haveShield, "field 'rl_aclient_news_inviteMe_haveShield' and method 'onClick'");
    target.rl_aclient_news_inviteMe_haveShield = finder.castView(view, R.id.rl_aclient_news_inviteMe_haveShield, "field 'rl_aclient_news_inviteMe_haveShield'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_haveShield, "field 'tv_aclient_news_inviteMe_haveShield'");
    target.tv_aclient_news_inviteMe_haveShield = finder.castView(view, R.id.tv_aclient_news_inviteMe_haveShield, "field 'tv_aclient_news_inviteMe_haveShield'");
    view = finder.findRequiredView(source, R.id.iv_aclient_news_inviteMe_haveShield, "field 'iv_aclient_news_inviteMe_haveShield'");
    target.iv_aclient_news_inviteMe_haveShield = finder.castView(view, R.id.iv_aclient_news_inviteMe_haveShield, "field 'iv_aclient_news_inviteMe_haveShield'");
    view = finder.findRequiredView(source, R.id.rl_aclient_news_inviteMe_haveAccept, "field 'rl_aclient_news_inviteMe_haveAccept' and method 'onClick'");
    target.rl_aclient_news_inviteMe_haveAccept = finder.castView(view, R.id.rl_aclient_news_inviteMe_haveAccept, "field 'rl_aclient_news_inviteMe_haveAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_haveAccept, "field 'tv_aclient_news_inviteMe_haveAccept'");
    target.tv_aclient_news_inviteMe_haveAccept = finder.castView(view, R.id.tv_aclient_news_inviteMe_haveAccept, "field 'tv_aclient_news_inviteMe_haveAccept'");
    view = finder.findRequiredView(source, R.id.iv_aclient_news_inviteMe_haveAccept, "field 'iv_aclient_news_inviteMe_haveAccept'");
    target.iv_aclient_news_inviteMe_haveAccept = finder.castView(view, R.id.iv_aclient_news_inviteMe_haveAccept, "field 'iv_aclient_news_inviteMe_haveAccept'");
    view = finder.findRequiredView(source, R.id.rl_aclient_news_inviteMe_noAccept, "field 'rl_aclient_news_inviteMe_noAccept' and method 'onClick'");
    target.rl_aclient_news_inviteMe_noAccept = finder.castView(view, R.id.rl_aclient_news_inviteMe_noAccept, "field 'rl_aclient_news_inviteMe_noAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_noAccept, "field 'tv_aclient_news_inviteMe_noAccept'");
    target.tv_aclient_news_inviteMe_noAccept = finder.castView(view, R.id.tv_aclient_news_inviteMe_noAccept, "field 'tv_aclient_news_inviteMe_noAccept'");
    view = finder.findRequiredView(source, R.id.iv_aclient_news_inviteMe_noAccept, "field 'iv_aclient_news_inviteMe_noAccept'");
    target.iv_aclient_news_inviteMe_noAccept = finder.castView(view, R.id.iv_aclient_news_inviteMe_noAccept, "field 'iv_aclient_news_inviteMe_noAccept'");
    // The list is bound last. Its field type RecyclerView must match the view in the layout, or
    // castView fails even though the id exists.
    view = finder.findRequiredView(source, R.id.lv_aclient_news_inviteMe, "field 'lv_aclient_news_inviteMe'");
    target.lv_aclient_news_inviteMe = finder.castView(view, R.id.lv_aclient_news_inviteMe, "field 'lv_aclient_news_inviteMe'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds its views. The activity calls
   * this through ButterKnife.unbind in onDestroy. Any field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rl_loadData_error = null;
    target.rl_loadData_noResult = null;
    target.tv_loadData_noResult = null;
    target.rl_aclient_news_inviteMe_lookMe = null;
    target.tv_aclient_news_inviteMe_looked_totalNum = null;
    target.tv_aclient_news_inviteMe_looked_partNum = null;
    target.tv_aclient_news_inviteMe_looked_brokerNum = null;
    target.tv_aclient_news_inviteMe_looked_publisherNum = null;
    target.rl_aclient_news_inviteMe_haveShield = null;
    target.tv_aclient_news_inviteMe_haveShield = null;
    target.iv_aclient_news_inviteMe_haveShield = null;
    target.rl_aclient_news_inviteMe_haveAccept = null;
    target.tv_aclient_news_inviteMe_haveAccept = null;
    target.iv_aclient_news_inviteMe_haveAccept = null;
    target.rl_aclient_news_inviteMe_noAccept = null;
    target.tv_aclient_news_inviteMe_noAccept = null;
    target.iv_aclient_news_inviteMe_noAccept = null;
    target.lv_aclient_news_inviteMe = null;
  }
}
