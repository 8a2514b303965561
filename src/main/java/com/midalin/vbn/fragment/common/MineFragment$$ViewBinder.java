/*
 * Wires the views of a MineFragment to its fields and forwards clicks on some of them to the
 * fragment. bind looks up each view in the source by its resource id, casts it to the field's type
 * and stores it on the target; eight of those views also get a debouncing click listener that
 * calls target.OnClick with the clicked view. unbind later sets each field back to null. The
 * fragment depends on bind running before it touches any of these fields, which is why it calls
 * ButterKnife.bind right after inflating its layout.
 */
package com.midalin.vbn.fragment.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midalin.vbn.R;

/**
 * T is bounded by MineFragment, so the same wiring serves MineFragment or any subclass of it,
 * writing straight into its package-visible fields.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how a view is found in source, which here is the fragment's inflated root view.
   * Each findRequiredView throws with the quoted description when the id is not in the layout, so
   * bind fails fast instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    // Each view follows the same two steps: find it by id, then castView to the declared field
    // type. A layout whose view has the wrong class fails at the cast and names the field in the
    // error.
    view = finder.findRequiredView(source, R.id.layout_actor_info, "field 'layout_actor_info'");
    target.layout_actor_info = finder.castView(view, R.id.layout_actor_info, "field 'layout_actor_info'");
    view = finder.findRequiredView(source, R.id.iv_mine_aclient_userIcon, "field 'iv_mine_aclient_userIcon'");
    target.iv_mine_aclient_userIcon = finder.castView(view, R.id.iv_mine_aclient_userIcon, "field 'iv_mine_aclient_userIcon'");
    view = finder.findRequiredView(source, R.id.tv_mine_aclient_userName, "field 'tv_mine_aclient_userName'");
    target.tv_mine_aclient_userName = finder.castView(view, R.id.tv_mine_aclient_userName, "field 'tv_mine_aclient_userName'");
    view = finder.findRequiredView(source, R.id.tv_mine_aclient_userConstellation, "field 'tv_mine_aclient_userConstellation'");
    target.tv_mine_aclient_userConstellation = finder.castView(view, R.id.tv_mine_aclient_userConstellation, "field 'tv_mine_aclient_userConstellation'");
    view = finder.findRequiredView(source, R.id.tv_mine_aclient_personLabel, "field 'tv_mine_aclient_personLabel'");
    target.tv_mine_aclient_personLabel = finder.castView(view, R.id.tv_mine_aclient_personLabel, "field 'tv_mine_aclient_personLabel'");
    view = finder.findRequiredView(source, R.id.tv_mine_aclient_userSpecailty, "field 'tv_mine_aclient_userSpecailty'");
    target.tv_mine_aclient_userSpecailty = finder.castView(view, R.id.tv_mine_aclient_userSpecailty, "field 'tv_mine_aclient_userSpecailty'");
    view = finder.findRequiredView(source, R.id.tv_mine_aclient_authentication, "field 'tv_mine_aclient_authentication'");
    target.tv_mine_aclient_authentication = finder.castView(view, R.id.tv_mine_aclient_authentication, "field 'tv_mine_aclient_authentication'");
    view = finder.findRequiredView(source, R.id.layout_crew_info, "field 'layout_crew_info'");
    target.layout_crew_info = finder.castView(view, R.id.layout_crew_info, "field 'layout_crew_info'");
    view = finder.findRequiredView(source, R.id.tv_mine_crew_userName, "field 'tv_mine_crew_userName'");
    target.tv_mine_crew_userName = finder.castView(view, R.id.tv_mine_crew_userName, "field 'tv_mine_crew_userName'");
    view = finder.findRequiredView(source, R.id.tv_mine_crew_sex, "field 'tv_mine_crew_sex'");
    target.tv_mine_crew_sex = finder.castView(view, R.id.tv_mine_crew_sex, "field 'tv_mine_crew_sex'");
    view = finder.findRequiredView(source, R.id.tv_mine_crew_mobile, "field 'tv_mine_crew_mobile'");
    target.tv_mine_crew_mobile = finder.castView(view, R.id.tv_mine_crew_mobile, "field 'tv_mine_crew_mobile'");
    // The description names both the field and the method because this view also receives a click
    // listener below, so a missing view breaks both bindings.
    view = finder.findRequiredView(source, R.id.tv_mine_crew_authentication, "field 'tv_mine_crew_authentication' and method 'OnClick'");
    target.tv_mine_crew_authentication = finder.castView(view, R.id.tv_mine_crew_authentication, "field 'tv_mine_crew_authentication'");
    // The listener goes on the view found just above, before the local is reassigned for the agent
    // layout. DebouncingOnClickListener drops a second click that arrives too soon after the
    // first, so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, so OnClick can tell the sources apart by
        // getId.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_agent_info, "field 'layout_agent_info'");
    target.layout_agent_info = finder.castView(view, R.id.layout_agent_info, "field 'layout_agent_info'");
    view = finder.findRequiredView(source, R.id.tv_mine_agent_userName, "field 'tv_mine_agent_userName'");
    target.tv_mine_agent_userName = finder.castView(view, R.id.tv_mine_agent_userName, "field 'tv_mine_agent_userName'");
    view = finder.findRequiredView(source, R.id.tv_mine_agent_company, "field 'tv_mine_agent_company'");
    target.tv_mine_agent_company = finder.castView(view, R.id.tv_mine_agent_company, "field 'tv_mine_agent_company'");
    view = finder.findRequiredView(source, R.id.tv_mine_agent_sex, "field 'tv_mine_agent_sex'");
    target.tv_mine_agent_sex = finder.castView(view, R.id.tv_mine_agent_sex, "field 'tv_mine_agent_sex'");
    view = finder.findRequiredView(source, R.id.tv_mine_agent_actorNum, "field 'tv_mine_agent_actorNum'");
    target.tv_mine_agent_actorNum = finder.castView(view, R.id.tv_mine_agent_actorNum, "field 'tv_mine_agent_actorNum'");
    // The agent edit view gets the same field-plus-click binding as the crew authentication view.
    view = finder.findRequiredView(source, R.id.tv_mine_agent_edit, "field 'tv_mine_agent_edit' and method 'OnClick'");
    target.tv_mine_agent_edit = finder.castView(view, R.id.tv_mine_agent_edit, "field 'tv_mine_agent_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The six rows from here down are all click targets, and each one forwards to the same OnClick
    // method.
    view = finder.findRequiredView(source, R.id.rl_mine_aclient_myCollect, "field 'rl_mine_aclient_myCollect' and method 'OnClick'");
    target.rl_mine_aclient_myCollect = finder.castView(view, R.id.rl_mine_aclient_myCollect, "field 'rl_mine_aclient_myCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_aclient_aboutWe, "field 'rl_mine_aclient_aboutWe' and method 'OnClick'");
    target.rl_mine_aclient_aboutWe = finder.castView(view, R.id.rl_mine_aclient_aboutWe, "field 'rl_mine_aclient_aboutWe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_aclient_feedback, "field 'rl_mine_aclient_feedback' and method 'OnClick'");
    target.rl_mine_aclient_feedback = finder.castView(view, R.id.rl_mine_aclient_feedback, "field 'rl_mine_aclient_feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_aclient_changeID, "field 'rl_mine_aclient_changeID' and method 'OnClick'");
    target.rl_mine_aclient_changeID = finder.castView(view, R.id.rl_mine_aclient_changeID, "field 'rl_mine_aclient_changeID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_aclient_setting, "field 'rl_mine_aclient_setting' and method 'OnClick'");
    target.rl_mine_aclient_setting = finder.castView(view, R.id.rl_mine_aclient_setting, "field 'rl_mine_aclient_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_aclient_logout, "field 'rl_mine_aclient_logout' and method 'OnClick'");
    target.rl_mine_aclient_logout = finder.castView(view, R.id.rl_mine_aclient_logout, "field 'rl_mine_aclient_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the fragment no longer holds these views once its view is
   * gone. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    // Each field is set to null on its own, so the order of these assignments does not matter.
    target.layout_actor_info = null;
    target.iv_mine_aclient_userIcon = null;
    target.tv_mine_aclient_userName = null;
    target.tv_mine_aclient_userConstellation = null;
    target.tv_mine_aclient_personLabel = null;
    target.tv_mine_aclient_userSpecailty = null;
    target.tv_mine_aclient_authentication = null;
    target.layout_crew_info = null;
    target.tv_mine_crew_userName = null;
    target.tv_mine_crew_sex = null;
    target.tv_mine_crew_mobile = null;
    target.tv_mine_crew_authentication = null;
    target.layout_agent_info = null;
    target.tv_mine_agent_userName = null;
    target.tv_mine_agent_company = null;
    target.tv_mine_agent_sex = null;
    target.tv_mine_agent_actorNum = null;
    target.tv_mine_agent_edit = null;
    target.rl_mine_aclient_myCollect = null;
    target.rl_mine_aclient_aboutWe = null;
    target.rl_mine_aclient_feedback = null;
    target.rl_mine_aclient_changeID = null;
    target.rl_mine_aclient_setting = null;
    target.rl_mine_aclient_logout = null;
  }
}
