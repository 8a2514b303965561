/*
 * Screen where a user enters a publisher name and picks a sex, then registers a profession of a
 * given type over HTTP. The type id comes from the launching Intent built by setIntent, and the
 * user id comes from shared preferences; getBundle reads both during onCreate. Choosing an entry
 * in the sex popup updates the label and, through handleGenger, the numeric gender. The finish tap
 * validates the name and gender and then posts them. A successful reply or a network error both
 * hand off to LoginUtil's post-fill login, while a timeout or an error message keeps the user on
 * this form.
 */
package com.midalin.vbn.activity.crewclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.dialog.CommonDialog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectOneFlagPopunWindow;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.AddPushTagCallbackInterface;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.RegisterProfessionModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

public class FillPublisherInfoAty extends BaseAtyActionBar {
	/**
	 * gender stays 0 until a known label is picked, and registerProfessionInfo treats 0 as not
	 * chosen. userId is 0 when no USERID is stored.
	 */
	private int userId, gender, professionTypeId;
	private ModleTitleBar modleToolBar;
	@Bind(R.id.edt_fill_publisherInfo_publisherName)
	TextView edt_fill_publisherInfo_publisherName;
	@Bind(R.id.tv_fill_publisherInfo_publisherSex)
	TextView tv_fill_publisherInfo_publisherSex;
	@Bind(R.id.tv_fill_publisherInfo_finish)
	TextView tv_fill_publisherInfo_finish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar model has to exist before the layout call below, which receives
		// modleToolBar.
		setToolBar();
		getBundle();
		super.onCreate(savedInstanceState, this,
				R.layout.aty_fill_publisher_info, modleToolBar);
		// The @Bind fields are null before this call and again after onDestroy unbinds them.
		ButterKnife.bind(this);
		if (!setNetwork(false)) {
		}
	}

	/**
	 * 启动本页面并传入身份类型
	 * 
	 * @param context
	 */
	public static void setIntent(Context context, int professionTypeId) {
		Intent intent = new Intent(context, FillPublisherInfoAty.class);
		Bundle bundle = new Bundle();
		// This key must match the one getBundle reads.
		bundle.putInt("PROFESSIONTYPEID", professionTypeId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		// Without extras, professionTypeId keeps 0 and is sent as 0.
		if (bundle != null) {
			this.professionTypeId = bundle.getInt("PROFESSIONTYPEID");
			LogUtil.log("FillPublisherInfoAty:professionTypeId:"
					+ professionTypeId);
		}
		userId = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(),
				"USERID", 0);
		LogUtil.log("FillPublisherInfoAty:userId:" + userId);
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(
				R.string.fillInfo));
	}

	private void registerProfessionInfo() {
		String publisherName = edt_fill_publisherInfo_publisherName.getText()
				.toString();

		LogUtil.log("publisherName:" + publisherName + "\ngender:" + gender
				+ "\nprofessionTypeId:" + professionTypeId + "\nuserId："
				+ userId);
		// The checks run in order, so an empty name is reported before a missing gender, and
		// nothing is sent unless both checks pass.
		if (ToolsUtils.isEmpty(publisherName)) {
			CommonDialog commonDialog = new CommonDialog(mContext);
			commonDialog.showDialog(getResources().getString(
					R.string.publisherName_empty_tips));
		} else if (gender == 0) {
			CommonDialog commonDialog = new CommonDialog(mContext);
			commonDialog.showDialog(getResources().getString(
					R.string.publisherGender_empty_tips));
		} else {
			// Each of the four callbacks closes this progress dialog.
			showProgressDialog();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userId", userId);
			map.put("professionName", publisherName);
			map.put("gender", gender);
			map.put("professionTypeId", professionTypeId);
			// userId is passed both as the call argument and inside the body map.
			HttpSender.getInstance().registerProfessionInfo(userId, map,
					new SendCallBack() {

						@Override
						public void onSucceeed(Object object) {
							closeProgressDialog();
							// A null result skips both toasts but still saves the type id and goes
							// on to login below.
							if (object != null) {
								RegisterProfessionModel registerProfessionModel = (RegisterProfessionModel) object;
								if (registerProfessionModel != null
										&& registerProfessionModel.getData() != null) {
									ToastUtil.showToastOnlyOne(mContext,
											"注册身份信息成功");
									// Saved now: the automatic login below reads it.
									int professionId = registerProfessionModel
											.getData()
											.getProfessionId();
									ToolsUtils
											.saveIntOfSharedPreferences(
													mContext,
													"DEFAULT_PROFESSIONID",
													professionId);
									// This tags the device for push as a publisher; the callback
									// is empty, so nothing follows when tagging completes.
									new PushManager(mContext).addTag(
											"publisher",
											new AddPushTagCallbackInterface() {

												@Override
												public void callBack() {
												}
											});
								} else {
									ToastUtil.showToastOnlyOne(mContext,
											"注册身份信息失败");
								}
							}
							// This runs for every successful reply, including one whose data is
							// missing.
							ToolsUtils.saveIntOfSharedPreferences(mContext,
									"DEFAULT_PROFESSIONTYPEID",
									professionTypeId);
							LoginUtil.getInstance().afterFillInfoGoToLogin(
									(Activity) mContext);
						}

						@Override
						public void onSocketTimeout() {
							// A timeout only dismisses the dialog; the user stays here and can tap
							// finish again.
							closeProgressDialog();
						}

						@Override
						public void onNetError() {
							closeProgressDialog();
							// A network error still moves on to the login step, unlike a timeout
							// or an error message.
							LoginUtil.getInstance().afterFillInfoGoToLogin(
									(Activity) mContext);
						}

						@Override
						public void onError(String errorMsg) {
							closeProgressDialog();
							// The server's message is shown and the form stays open for another
							// try.
							ToastUtil.showToastOnlyOne(mContext, errorMsg);
						}
					});
		}

	}

	/**
	 * 转换性别
	 * 
	 * @param sex
	 */
	private void handleGenger(String sex) {
		if (!ToolsUtils.isEmpty(sex)) {
			// Each of three labels maps to a code; for example, picking 男 sets gender to 2. An
			// empty or unknown label leaves gender as it was, so a 0 still blocks submission.
			if ("不限".equals(sex)) {
				gender = 1;
			} else if ("男".equals(sex)) {
				gender = 2;
			} else if ("女".equals(sex)) {
				gender = 3;
			}
		}

	}

	@OnClick({ R.id.tv_fill_publisherInfo_publisherSex,
			R.id.tv_fill_publisherInfo_finish })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fill_publisherInfo_publisherSex:
			// Each tap builds a new popup anchored on the sex label.
			SelectOneFlagPopunWindow selectOneFlagPopunWindow = new SelectOneFlagPopunWindow(
					mContext, tv_fill_publisherInfo_publisherSex, getResources().getString(R.string.selectSex), R.array.sex_array_noUnlimit,false);
			selectOneFlagPopunWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {

				@Override
				public void onclick(int pos, String str) {
					// The label and the gender code are updated together, so what is shown matches
					// what gets sent.
					tv_fill_publisherInfo_publisherSex.setText(str);
					handleGenger(str);
				}
			});
			break;
		case R.id.tv_fill_publisherInfo_finish:
			registerProfessionInfo();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bound view fields are cleared after the base class has torn down.
		ButterKnife.unbind(this);
	}
}
