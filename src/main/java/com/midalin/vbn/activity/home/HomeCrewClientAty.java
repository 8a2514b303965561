/*
 * Hosts the five-tab home screen for the publisher role, swapping one content area between five
 * fragments that are added once and after that only hidden or shown. On creation it reads the
 * starting tab from the launch extras. When the stored "is_push" flag is set, it first makes sure
 * the user is logged in and holds the publisher profession type, switching it over the network if
 * needed, and only then opens that tab; otherwise it opens tab 0. Taps go through onClick, where
 * edit, news and mine open only after the login check succeeds.
 */
package com.midalin.vbn.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.download.CheckUpload;
import com.midalin.vbn.fragment.BackHandledFragment;
import com.midalin.vbn.fragment.BackHandledInterface;
import com.midalin.vbn.fragment.common.MineFragment;
import com.midalin.vbn.fragment.crewclient.ActorFragment_CClient;
import com.midalin.vbn.fragment.crewclient.EditFragment_CClient;
import com.midalin.vbn.fragment.crewclient.FindFragment_CClient;
import com.midalin.vbn.fragment.crewclient.NewsFragment_CClient;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.LoginCallbackInterface;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

public class HomeCrewClientAty extends BaseActNoActionBar implements
		View.OnClickListener, BackHandledInterface {
	@Bind(R.id.home_crew_tv_tab_actor)
	TextView home_crew_tv_tab_actor;
	@Bind(R.id.home_crew_tv_tab_find)
	TextView home_crew_tv_tab_find;
	@Bind(R.id.home_crew_tv_tab_edit)
	TextView home_crew_tv_tab_edit;
	@Bind(R.id.home_crew_tv_tab_news)
	TextView home_crew_tv_tab_news;
	@Bind(R.id.home_crew_tv_tab_mine)
	TextView home_crew_tv_tab_mine;

	/**
	 * Extra key read in getBundle for the tab to open; PUSH holds the same key string.
	 */
	public static final String TABINDEX = "tabIndex";
	public static final String PUSH = "tabIndex";
	/**
	 * Index of the current tab, 0 to 4 as in setTabSelection. It is set from the extras and
	 * updated on every selection, so identity checks that finish later reopen it.
	 */
	private int tabIndex;

	/**
	 * Each fragment field stays null until its tab is first shown, or until setTabSelection finds
	 * the fragment by tag in the fragment manager, for example after the activity is recreated.
	 */
	private ActorFragment_CClient actorFragment_cClient;
	private FindFragment_CClient findFragment_cClient;
	private EditFragment_CClient editFragment_cClient;
	private NewsFragment_CClient newsFragment_cClient;
	private MineFragment mineFragment;

	private BackHandledFragment mBackHandedFragment;

	private Context mContext;

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show the hint.
	 */
	private long mCurrentTime = 0l;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.aty_crewclient_home);
		ButterKnife.bind(this);
		// Tabs, listeners and the version check are set up only when setNetwork(false) returns
		// true; otherwise none of these steps run.
		if (setNetwork(false)) {
			getBundle();
			this.setEvent();
			getVersion();
		}
	}

	/** 获取版本信息 */
	private void getVersion() {
		new CheckUpload().getVersion(this, null);
	}

	/**
	 * 启动本页面
	 */
	public static void setIntent(Context context) {
		// Starts with no extras, so getBundle leaves tabIndex at its default of 0.
		Intent intent = new Intent(context, HomeCrewClientAty.class);
		context.startActivity(intent);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			tabIndex = bundle.getInt(TABINDEX, 0);
		}
		LogUtil.log("push--3--发布人端---给剧组推荐艺人:Constants.IS_PUSH:"
				+ ToolsUtils.getBooleanOfSharedPreferences(mContext,
						"is_push", false));
		// Without the push flag, the requested tabIndex is ignored and tab 0 opens. With the flag,
		// the tab opens only after the login and identity checks that start in isLogin.
		if (ToolsUtils.getBooleanOfSharedPreferences(mContext,
				"is_push", false)) {
			this.isLogin();
		} else {
			this.setTabSelection(0);
		}

	}

	/**
	 * Checks login first; only a logged-in user moves straight on to the identity check against
	 * the publisher type.
	 */
	private void isLogin() {
		// 是否已经登陆
		if (LoginUtil.getInstance().isLogin(mContext)) {
			this.isNeedChangeId(Constants.PROFESSIONTYPEID_PUBLISHER);
		} else {
			// 登陆完成后再检查身份
			loginCallbackInterface = new LoginCallbackInterface() {
				@Override
				public void callBack(boolean isSuccess) {
					HomeCrewClientAty.this
							.isNeedChangeId(Constants.PROFESSIONTYPEID_PUBLISHER);
				}
			};
			LogUtil.log("push--4--是否已经登陆:否，去登陆页面");
			LoginOrRegisterAty.setIntent(mContext);
		}
	}

	/** 是否需要切换身份 */
	private void isNeedChangeId(int mProfessionTypeId) {
		// A stored type of 0 is the default when nothing is saved, so a missing value counts as
		// different and triggers a switch unless the required type is itself 0.
		int currentProfessionTypeId = ToolsUtils.getIntOfSharedPreferences(
				mContext, "DEFAULT_PROFESSIONTYPEID", 0);
		LogUtil.log("用户身份类型:professionTypeId:" + currentProfessionTypeId
				+ "----mProfessionTypeId" + mProfessionTypeId);
		if (currentProfessionTypeId == mProfessionTypeId) {
			LogUtil.log("不需要切换身份");
			new PushManager(mContext).setAlias();
			this.setTabSelection(tabIndex);
		} else {
			LogUtil.log("需要切换身份");
			this.changeID(mProfessionTypeId);
		}
	}

	/** 切换身份的网络请求 */
	private void changeID(int mProfessionTypeId) {
		int userId = ToolsUtils.getIntOfSharedPreferences(mContext,
				"USERID", 0);
		HttpSender.getInstance().changeProfessionsTypeId(userId,
				mProfessionTypeId, new SendCallBack() {
					@Override
					public void onSucceeed(Object object) {
						LoginModel loginModel = (LoginModel) object;
						// A null model or null data ends the callback with no toast and no tab
						// change, leaving the content area as it was.
						if (loginModel != null && loginModel.getData() != null) {
							ToastUtil.showToastOnlyOne(mContext, "切换身份成功");
							LoginUtil.getInstance().getDefaultProfessionInfo(
									mContext, loginModel);
							LogUtil.log("用户身份类型:professionTypeId:"
									+ ToolsUtils
											.getIntOfSharedPreferences(
													mContext,
													"DEFAULT_PROFESSIONTYPEID",
													0));
							new PushManager(mContext).setAlias();
							// tabIndex is the field's current value: the one from the extras,
							// unless a tab was tapped in the meantime.
							HomeCrewClientAty.this.setTabSelection(tabIndex);
						}
					}

					// Timeout and network errors show a message and open tab 0.
					@Override
					public void onSocketTimeout() {
						ToastUtil.showToastOnlyOne(mContext, "切换身份失败");
						HomeCrewClientAty.this.setTabSelection(0);
					}

					@Override
					public void onNetError() {
						ToastUtil.showToastOnlyOne(mContext, "切换身份失败");
						HomeCrewClientAty.this.setTabSelection(0);
					}

					@Override
					public void onError(String errorMsg) {
						// Server errors only show the message; unlike the timeout and network
						// cases, no tab is selected.
						ToastUtil.showToastOnlyOne(mContext, errorMsg);
					}
				});
	}

	@Override
	public void setEvent() {

		home_crew_tv_tab_actor.setOnClickListener(this);
		home_crew_tv_tab_find.setOnClickListener(this);
		home_crew_tv_tab_edit.setOnClickListener(this);
		home_crew_tv_tab_news.setOnClickListener(this);
		home_crew_tv_tab_mine.setOnClickListener(this);
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。
	 *            0是艺人，1是发现，2是编辑，3是消息，4是我的
	 */

	private void setTabSelection(int index) {
		// Cached references are first refilled from the fragment manager by tag, so fragments
		// restored after recreation are reused rather than added twice. Each tag must match the
		// one used in the add call below.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (actorFragment_cClient == null) {
			actorFragment_cClient = (ActorFragment_CClient) fragmentManager.findFragmentByTag("crewFragmentActor");
		}
		if (findFragment_cClient == null) {
			findFragment_cClient = (FindFragment_CClient) fragmentManager.findFragmentByTag("findFragment_cClient");
		}
		if (editFragment_cClient == null) {
			editFragment_cClient = (EditFragment_CClient) fragmentManager.findFragmentByTag("editFragment_cClient");
		}
		if (newsFragment_cClient == null) {
			newsFragment_cClient = (NewsFragment_CClient) fragmentManager.findFragmentByTag("newsFragmentActor");
		}
		if (mineFragment == null) {
			mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mineFragment");
		}
		// Every existing fragment is hidden before the chosen one is added or shown, so at most
		// one of the five is visible. For example, moving from tab 1 to tab 3 hides find, then
		// shows or adds news in the same transaction.
		hideFragments(transaction); // 隐藏所有的Fragment
		setCheckedTab(index);
		// Stored before the switch, so an index outside 0 to 4 still clears the tab highlight,
		// hides every fragment and is recorded, with nothing shown.
		tabIndex = index;
		switch (index) {
		case 0:
			// 艺人tab
			if (actorFragment_cClient == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				actorFragment_cClient = new ActorFragment_CClient();
				// A new fragment is attached under its tag in the shared content container. It is
				// visible when added, so it needs no show call.
				transaction.add(R.id.contentLayout_home_crew,
						actorFragment_cClient, "crewFragmentActor");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				hideFragments(transaction);
				transaction.show(actorFragment_cClient);
			}
			break;
		case 1:
			// 发现tab
			if (findFragment_cClient == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				findFragment_cClient = new FindFragment_CClient();
				transaction.add(R.id.contentLayout_home_crew,
						findFragment_cClient, "findFragment_cClient");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				hideFragments(transaction);
				transaction.show(findFragment_cClient);
			}
			break;
		case 2:
			// 编辑tab
			if (editFragment_cClient == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				editFragment_cClient = new EditFragment_CClient();
				transaction.add(R.id.contentLayout_home_crew,
						editFragment_cClient,"editFragment_cClient");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				hideFragments(transaction);
				transaction.show(editFragment_cClient);
			}
			break;
		case 3:
			// 消息tab
			if (newsFragment_cClient == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				newsFragment_cClient = new NewsFragment_CClient();
				transaction.add(R.id.contentLayout_home_crew,
						newsFragment_cClient, "newsFragmentActor");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				hideFragments(transaction);
				transaction.show(newsFragment_cClient);
			}
			break;
		case 4:
			// 我的tab
			if (mineFragment == null) {
				// 如果Fragment为空，则创建一个并添加到界面上
				mineFragment = new MineFragment();
				transaction.add(R.id.contentLayout_home_crew, mineFragment,
						"mineFragment");
			} else {
				// 如果Fragment不为空，则直接将它显示出来
				hideFragments(transaction);
				transaction.show(mineFragment);
			}
			break;

		default:
			break;
		}
		// commitAllowingStateLoss lets the switch commit even after the activity state was saved,
		// as with a late network callback from changeID. The cost is that the change is lost if
		// that saved state is restored.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Fragments that are already hidden are skipped, so the transaction hides only what is
		// shown now. A null field means that fragment has not been created or found yet.
		if (actorFragment_cClient != null && !actorFragment_cClient.isHidden()) {
			transaction.hide(actorFragment_cClient);
		}
		if (findFragment_cClient != null && !findFragment_cClient.isHidden()) {
			transaction.hide(findFragment_cClient);
		}
		if (editFragment_cClient != null && !editFragment_cClient.isHidden()) {
			transaction.hide(editFragment_cClient);
		}
		if (newsFragment_cClient != null && !newsFragment_cClient.isHidden()) {
			transaction.hide(newsFragment_cClient);
		}
		if (mineFragment != null && !mineFragment.isHidden()) {
			transaction.hide(mineFragment);
		}
	}

	/**
	 * 完成tab颜色切换
	 * 
	 * @param tabIndex
	 *            选中的tab下标
	 */

	private void setCheckedTab(int tabIndex) {
		// 解除所有颜色和选中状态
		home_crew_tv_tab_actor.setCompoundDrawablesWithIntrinsicBounds(null,
		getResources().getDrawable(R.drawable.yiren_un), null,
		null);
		home_crew_tv_tab_find.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.faxian_un), null, null);
		home_crew_tv_tab_edit.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.bianji_un), null, null);
		home_crew_tv_tab_news.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.xiaoxi_un), null, null);
		home_crew_tv_tab_mine.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.wode_un), null, null);

		// Together with the icon resets above, this leaves every tab gray and unselected, so the
		// switch below only has to highlight one. An index outside 0 to 4 leaves all five
		// unselected.
		home_crew_tv_tab_actor.setTextColor(getResources().getColorStateList(
				R.color.gray));
		home_crew_tv_tab_find.setTextColor(getResources().getColorStateList(
				R.color.gray));
		home_crew_tv_tab_edit.setTextColor(getResources().getColorStateList(
				R.color.gray));
		home_crew_tv_tab_news.setTextColor(getResources().getColorStateList(
				R.color.gray));
		home_crew_tv_tab_mine.setTextColor(getResources().getColorStateList(
				R.color.gray));

		// 改变颜色和图片
		switch (tabIndex) {
		// Each case pairs the tab's selected icon with blue text. The order 0 actor, 1 find, 2
		// edit, 3 news, 4 mine must match setTabSelection and onClick.
		case 0:
			home_crew_tv_tab_actor.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(R.drawable.yiren), null,
					null);
			home_crew_tv_tab_actor.setTextColor(getResources().getColor(
					R.color.blue_text));
			break;
		case 1:
			home_crew_tv_tab_find.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(R.drawable.faxian), null,
					null);
			home_crew_tv_tab_find.setTextColor(getResources().getColor(
					R.color.blue_text));
			break;
		case 2:
			home_crew_tv_tab_edit.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.bianji), null, null);
			home_crew_tv_tab_edit.setTextColor(getResources().getColor(
					R.color.blue_text));
			break;
		case 3:
			home_crew_tv_tab_news.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.xiaoxi), null, null);
			home_crew_tv_tab_news.setTextColor(getResources().getColor(
					R.color.blue_text));
			break;
		case 4:
			home_crew_tv_tab_mine.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.wode), null, null);
			home_crew_tv_tab_mine.setTextColor(getResources().getColor(
					R.color.blue_text));

			break;
		default:
			break;
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	@OnClick({ R.id.home_crew_tv_tab_actor, R.id.home_crew_tv_tab_edit,
			R.id.home_crew_tv_tab_find, R.id.home_crew_tv_tab_mine,
			R.id.home_crew_tv_tab_news })
	public void onClick(View v) {
		// Actor and find open at once. Edit, news and mine open only when the login callback
		// reports success, so a failed check leaves the current tab selected. Tapping news maps to
		// index 3, not to its place in the @OnClick list.
		switch (v.getId()) {

		case R.id.home_crew_tv_tab_actor:
			// 艺人
			setTabSelection(0);
			break;
		case R.id.home_crew_tv_tab_edit:
			// 编辑
			LoginUtil.getInstance().isLogin(mContext,
					new IsSuccessCallBackInterface() {
						@Override
						public void callBack(boolean isSuccess) {
							if (isSuccess) {
								HomeCrewClientAty.this.setTabSelection(2);
							}
						}
					});

			break;
		case R.id.home_crew_tv_tab_find:
			// 发现
			setTabSelection(1);
			break;
		case R.id.home_crew_tv_tab_mine:
			// 我的
			LoginUtil.getInstance().isLogin(mContext,
					new IsSuccessCallBackInterface() {
						@Override
						public void callBack(boolean isSuccess) {
							if (isSuccess) {
								HomeCrewClientAty.this.setTabSelection(4);
							}
						}
					});
			break;
		case R.id.home_crew_tv_tab_news:
			// 消息
			LoginUtil.getInstance().isLogin(mContext,
					new IsSuccessCallBackInterface() {
						@Override
						public void callBack(boolean isSuccess) {
							if (isSuccess) {
								HomeCrewClientAty.this.setTabSelection(3);
							}
						}
					});

			break;
		default:
			break;
		}
	}

	/**
	 * Being public and static, it outlives this activity instance and can be read from other
	 * classes. It holds the pending identity check set in isLogin.
	 */
	public static LoginCallbackInterface loginCallbackInterface;

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.mBackHandedFragment = selectedFragment;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at 10000 ms after a hint at 8000 ms is 2000 ms apart, under 3000,
			// so the app exits. A press at 12000 ms after the same hint shows the hint again and
			// becomes the new reference.
			long currentLongTime = System.currentTimeMillis();
			if (currentLongTime - mCurrentTime < 3000) { // 如果3秒内多次按退出键
															// 退出程序
				ActivityUtil.popAllAcStack();
				this.finish();
			} else {
				// Only a press that shows the hint updates the reference time, so the three-second
				// window counts from the last hint.
				mCurrentTime = currentLongTime;
				ToastUtil.showToastOnlyOne(mContext, mContext.getResources()
						.getString(R.string.exit_app_tips), false);
			}
		}
		// Back is always reported as handled, so it never reaches the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
