/*
 * Shows and edits two privacy flags, friend-request verification and being found by name, as check
 * boxes backed by the "share_data_setting" preferences. The activity only hosts the fragment. On
 * open, the fragment shows the stored values; when none are stored, it first fetches them from the
 * server on a task thread and stores them. Each toggle that differs from its field updates that
 * field, writes both flags as 1 or 0, and sends both to the server in a background task, with a
 * toast on the UI thread for the outcome. The two list rows only open other activities.
 */
package com.midalin.vbn.activity.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.fragment.BaseFragment;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.bean.SettingInfoBean;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.L;
import com.ceyuim.util.SPUtils;

public class SettingPrivateActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// Adding only on a fresh start keeps a recreated activity from stacking a second fragment
		// on the one the fragment manager restores.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new SettingNotifFragment()).commit();
		}
	}

	public static class SettingNotifFragment extends BaseFragment {
		private static final String PREFS_NEED_VERIFY = "SettingNotifFragment.PREFS_NEED_VERIFY";
		private static final String PREFS_SEARCH_BY_NAME = "SettingNotifFragment.PREFS_SEARCH_BY_NAME";

		private static final String TITLE = "隐私";
		CheckBox mVerifyBox;
		CheckBox mSerachableBox;
		Context mContext;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.ceyuim_setting_private_layout,
					container, false);
			mContext = getActivity();
			setHeaderIm(v, TITLE);
			mVerifyBox = (CheckBox) v
					.findViewById(R.id.cb_setting_private_verfiy);
			mVerifyBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// The XOR is true only when the box differs from the field, so
							// updateUI calling setChecked with the field's own value saves and
							// sends nothing; a real tap, say field false and box now true, saves
							// and commits.
							if (mSetVerify ^ isChecked) {
								mSetVerify = isChecked;
								setLocalInfo();
							}
						}
					});
			mSerachableBox = (CheckBox) v
					.findViewById(R.id.cb_setting_private_searchme);
			mSerachableBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Same guard as the verify box: only a change away from mSetSearchable
							// is saved and sent.
							if (mSetSearchable ^ isChecked) {
								mSetSearchable = isChecked;
								setLocalInfo();
							}
						}
					});
			RelativeLayout rl_heilist = (RelativeLayout) v
					.findViewById(R.id.rl_setting_private_heilist);
			RelativeLayout rl_notsee = (RelativeLayout) v
					.findViewById(R.id.rl_setting_private_notsee);
			rl_heilist.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							WeiboBlackActivity.class);
					startActivity(intent);
				}
			});
			rl_notsee.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							WeiboNotLookActivity.class);
					startActivity(intent);
				}
			});
			// Runs after both boxes and their listeners exist, since updateUI calls setChecked on
			// them.
			loadPrivateSetting();
			return v;
		}

		/**
		 * These hold the last known flags; the check-box listeners compare against them, and the
		 * commit task reads them when it runs.
		 */
		boolean mSetVerify;
		boolean mSetSearchable;

		private void updateUI() {
			mVerifyBox.setChecked(mSetVerify);
			mSerachableBox.setChecked(mSetSearchable);
		}

		private void loadPrivateSetting() {
			if (checkLocalInfo()) {
				updateUI();
			} else {
				// No stored values, so the settings are fetched from the server off the UI thread.
				TaskManagerFactory.createDataTaskManager().addTask(
						new ITask() {
							@Override
							public void onTaskNumChanged(int taskNum) {
							}

							@Override
							public void execute() {
								String result = IMNetUtil.setting_get(mContext,
										IMToolsUtil.app_id,
										IMSharedUtil.getUserId(mContext), null);
								final SettingInfoBean bean = IMParserJson
										.settingInfo(result);
								L.d("[SettingInfoBean] " + bean);
								final Activity activity = getActivity();
								// The fragment may be detached by the time the request returns;
								// without an activity there is nothing to post to.
								if (activity == null) {
									return;
								}
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// Checked again on the UI thread, since detachment can
										// happen between posting and running.
										if (getActivity() == null) {
											return;
										}
										if (null != bean
												&& bean.getErrcode() == 0) {
											setLocalInfo(bean);
											// Rereads the just-stored values so the fields follow
											// the same rule as a stored start: 0 means false, any
											// other number true.
											checkLocalInfo();
											updateUI();
										} else {
											L.d("[loadPrivateSetting] 失败");
											Toast.makeText(mContext, "获取数据失败",
													Toast.LENGTH_SHORT).show();
										}
									}
								});
							}
						});
			}
		}

		// Reads the stored settings; returns false if none have been saved yet
		private boolean checkLocalInfo() {
			int verfy = (Integer) SPUtils.get(getActivity(),
					"share_data_setting").get(PREFS_NEED_VERIFY, -1);
			// Any value other than 0 counts as on, including the -1 default, so with nothing
			// stored both fields become true.
			mSetVerify = verfy == 0 ? false : true;
			int searchable = (Integer) SPUtils.get(getActivity(),
					"share_data_setting").get(PREFS_SEARCH_BY_NAME, -1);
			mSetSearchable = searchable == 0 ? false : true;
			// Only the verify key decides the result: a stored verify of 0 returns true even if
			// the search key is missing, and the -1 default returns false.
			return verfy < 0 ? false : true;
		}

		/**
		 * Stores the server's values as they come; the caller reads them back into the fields and check boxes.
		 */
		final void setLocalInfo(SettingInfoBean bean) {
			SPUtils.get(getActivity(), "share_data_setting")
					.put(PREFS_NEED_VERIFY, bean.getIs_friend_agree())
					.put(PREFS_SEARCH_BY_NAME, bean.getIs_name_search());
		}

		final void setLocalInfo() {
			SPUtils.get(getActivity(), "share_data_setting")
					.put(PREFS_NEED_VERIFY, changeType(mSetVerify))
					.put(PREFS_SEARCH_BY_NAME, changeType(mSetSearchable));
			// Both flags are stored before the request, so the local value stays as set even when
			// the server call fails.
			commitPrivateSetting();
		}

		final int changeType(boolean boo) {
			return boo ? 1 : 0;
		}

		private void commitPrivateSetting() {
			TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
				@Override
				public void onTaskNumChanged(int taskNum) {
				}

				@Override
				public void execute() {
					// The flags are read from the fields at the moment the task runs, not when it
					// is queued; the two fixed "0" arguments are sent on every call.
					String result = IMNetUtil.chat_setting(mContext,
							IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext), 
							changeType(mSetVerify) + "", 
							0 + "", 
							0 + "",
							changeType(mSetSearchable) + "", 
							IMSharedUtil.getUserSessionId(mContext));
					final BaseBean bean = IMParserJson.base(result);
					final Activity activity = getActivity();
					if (activity == null) {
						return;
					}
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Success needs a parsed response with errcode 0; a null parse or any
							// other code shows the failure toast.
							if (null != bean && bean.getErrcode() == 0) {
								Toast.makeText(mContext, "设置成功",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(mContext, "设置失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
				};
			});
		}

		@Override
		protected void leftOnClick() {
			super.leftOnClick();
			// Closes the hosting activity, which shows nothing but this fragment.
			getActivity().finish();
		}

	}
}
