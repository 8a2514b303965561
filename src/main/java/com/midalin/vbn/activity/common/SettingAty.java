/*
 * Settings screen with two toggles, push notifications and push sound, plus entries to reset the
 * password and clear the cache. Each switch mirrors a boolean in shared preferences
 * ("isOpen_push", "isOpen_pushvoice", both read as true when unset), and every change to a switch
 * saves the new value and calls PushManager. Row clicks and the two text entries go through
 * OnClick. Touches on the notification switch are redirected to its row, so switching it off first
 * asks for confirmation in a dialog.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.utils.ClearCacheUtil;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.ToolsUtils;

public class SettingAty extends BaseAtyActionBar {

	@Bind(R.id.tv_mine_clearCache)
	TextView tv_mine_clearCache;
	@Bind(R.id.tv_mine_resetPwd)
	TextView tv_mine_resetPwd;
	@Bind(R.id.rl_switch_notification)
	RelativeLayout rl_switch_notification;
	@Bind(R.id.rl_switch_sound)
	RelativeLayout rl_switch_sound;
	@Bind(R.id.switch_notification)
	Switch switch_notification;
	@Bind(R.id.switch_sound)
	Switch switch_sound;
	private  ModleTitleBar modleToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mine_setting);
		// setToolBar runs first because it creates modleToolBar, which the next call receives; in
		// the other order the base class would get null.
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_mine_setting,
				modleToolBar);
		ButterKnife.bind(this);
		// setEvent dereferences the bound switches, so it has to follow ButterKnife.bind.
		setEvent();
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(
				R.string.setting));
	}

	public static void setIntent(Activity con) {
		Intent intent = new Intent();
		intent.setClass(con, SettingAty.class);
		con.startActivity(intent);
	}

	@Override
	protected void setEvent() {
		super.setEvent();
		// Listeners are attached before the saved values are applied. A stored value that differs
		// from the switch's current state therefore fires onCheckedChanged, which saves the same
		// value again and calls PushManager.
		setSwitchOnCheckedChangeListener();
		boolean isOpen_push = ToolsUtils.getBooleanOfSharedPreferences(
				mContext, "isOpen_push", true);
		if (isOpen_push) {
			switch_notification.setChecked(true);
		} else {
			switch_notification.setChecked(false);
		}
		boolean isOpen_pushvoice = ToolsUtils.getBooleanOfSharedPreferences(
				mContext, "isOpen_pushvoice", true);
		if (isOpen_pushvoice) {
			switch_sound.setChecked(true);
		} else {
			switch_sound.setChecked(false);
		}
	}
	/**
	 * Only the OK button unchecks the notification switch. Its change listener then saves false
	 * and disables push.
	 */
	private void closeNotificationTips(){
		CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(SettingAty.this);
		commonTwoButtonDialog.showDialog(getResources().getString(R.string.close_notification_tips));
		commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
			
			@Override
			public void onclick() {
				if (switch_notification.isChecked()) {
					switch_notification.setChecked(false);
				} 
			}
		});
	}
	private void setSwitchOnCheckedChangeListener() {
		 switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				PushManager pushManager = new PushManager(SettingAty.this);
				if (isChecked) {
					ToolsUtils.saveBooleanOfSharedPreferences(mContext,"isOpen_push", true);
					pushManager.enAble();
				}else {
					ToolsUtils.saveBooleanOfSharedPreferences(mContext,"isOpen_push", false);
					pushManager.disAble();
				}
			}
		});
		 // Touches on the notification switch go through its row, so turning it off is confirmed.
		 switch_notification.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					rl_switch_notification.performClick();
				}
				// Returning true consumes every touch event, so the switch never toggles itself
				// and the row click is its only way to change.
				return true;
			}
		});
		 switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					PushManager pushManager = new PushManager(SettingAty.this);
					if (isChecked) {			
						ToolsUtils.saveBooleanOfSharedPreferences(mContext,"isOpen_pushvoice", true);
						pushManager.openPushVoice();
					}else {
						ToolsUtils.saveBooleanOfSharedPreferences(mContext,"isOpen_pushvoice", false);
						pushManager.closePushVoice();
					}
				}
			});
	}

	/**
	 * Routes clicks from the four views wired in SettingAty$$ViewBinder. For the notification row,
	 * a checked switch leads to the confirmation dialog, while an unchecked one is switched on
	 * directly. The sound row simply inverts its switch. Either change then runs the matching
	 * change listener.
	 */
	@OnClick({R.id.tv_mine_resetPwd,R.id.tv_mine_clearCache,R.id.rl_switch_notification,R.id.rl_switch_sound})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mine_resetPwd:
			AlterPasswordAty.setIntent((Activity)mContext);
			break;
		case R.id.tv_mine_clearCache:
			new ClearCacheUtil(SettingAty.this).startClear();
			break;
		case R.id.rl_switch_notification:
			if (switch_notification.isChecked()) {
				closeNotificationTips();
			}else {
				switch_notification.setChecked(switch_notification
						.isChecked() ? false : true);
			}
			break;
		case R.id.rl_switch_sound:
			switch_sound.setChecked(switch_sound
					.isChecked() ? false : true);
			break;
		}
	}
}
