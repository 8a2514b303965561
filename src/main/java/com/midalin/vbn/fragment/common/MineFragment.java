/*
 * Shows the "mine" page for the logged-in user and routes its menu actions. On creation it reads
 * the user id and the default profession type and id from shared preferences. Whenever the view is
 * created, shown again or resumed, getProfessions requests the user's professions from the server.
 * On success, getUserInfo picks the default profession, initProfessionParams copies that
 * profession's fields into this fragment's own fields based on the stored type, and
 * initProfessionInfoView shows the matching one of three panels and fills it. Clicks open other
 * screens, start identity authentication or log the user out.
 */
package com.midalin.vbn.fragment.common;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.AboutWeAty;
import com.midalin.vbn.activity.actorclient.ActorCollectAty;
import com.midalin.vbn.activity.common.ChooseIdentityAty;
import com.midalin.vbn.activity.common.FeedbackAty;
import com.midalin.vbn.activity.common.IdentityAuthenticateAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.common.SettingAty;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.httpmodel.DefaultProfessionInfoModel;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.HandleVersionSDKUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.List;

/**
 * Depends on BaseFragment for showProgressDialog and closeProgressDialog, which the network
 * callbacks use to open and close the loading dialog.
 */
public class MineFragment extends BaseFragment {

	/**
	 * Views of the actor panel. Their values come from the default profession model when the
	 * stored type is actor.
	 */
	@Bind(R.id.layout_actor_info)
	RelativeLayout layout_actor_info;
	@Bind(R.id.iv_mine_aclient_userIcon)
	ImageView iv_mine_aclient_userIcon;
	@Bind(R.id.tv_mine_aclient_userName)
	TextView tv_mine_aclient_userName;
	@Bind(R.id.tv_mine_aclient_userConstellation)
	TextView tv_mine_aclient_userConstellation;
	@Bind(R.id.tv_mine_aclient_personLabel)
	TextView tv_mine_aclient_personLabel;
	@Bind(R.id.tv_mine_aclient_userSpecailty)
	TextView tv_mine_aclient_userSpecailty;
	@Bind(R.id.tv_mine_aclient_authentication)
	TextView tv_mine_aclient_authentication;

	/**
	 * Views of the crew panel. The authentication view here is the only status view that OnClick
	 * handles.
	 */
	@Bind(R.id.layout_crew_info)
	RelativeLayout layout_crew_info;
	@Bind(R.id.tv_mine_crew_userName)
	TextView tv_mine_crew_userName;
	@Bind(R.id.tv_mine_crew_sex)
	TextView tv_mine_crew_sex;
	@Bind(R.id.tv_mine_crew_mobile)
	TextView tv_mine_crew_mobile;
	@Bind(R.id.tv_mine_crew_authentication)
	TextView tv_mine_crew_authentication;

	/**
	 * Views of the agent panel. They are filled without any placeholder for empty values.
	 */
	@Bind(R.id.layout_agent_info)
	RelativeLayout layout_agent_info;
	@Bind(R.id.tv_mine_agent_userName)
	TextView tv_mine_agent_userName;
	@Bind(R.id.tv_mine_agent_company)
	TextView tv_mine_agent_company;
	@Bind(R.id.tv_mine_agent_sex)
	TextView tv_mine_agent_sex;
	@Bind(R.id.tv_mine_agent_actorNum)
	TextView tv_mine_agent_actorNum;
	@Bind(R.id.tv_mine_agent_edit)
	TextView tv_mine_agent_edit;

	/**
	 * Menu rows that OnClick turns into navigation or logout.
	 */
	@Bind(R.id.rl_mine_aclient_myCollect)
	RelativeLayout rl_mine_aclient_myCollect;
	@Bind(R.id.rl_mine_aclient_aboutWe)
	RelativeLayout rl_mine_aclient_aboutWe;
	@Bind(R.id.rl_mine_aclient_feedback)
	RelativeLayout rl_mine_aclient_feedback;
	@Bind(R.id.rl_mine_aclient_changeID)
	RelativeLayout rl_mine_aclient_changeID;
	@Bind(R.id.rl_mine_aclient_setting)
	RelativeLayout rl_mine_aclient_setting;
	@Bind(R.id.rl_mine_aclient_logout)
	RelativeLayout rl_mine_aclient_logout;

	/**
	 * Stops the first onResume from making a second request right after onCreateView has already
	 * made one.
	 */
	private boolean isFirstLoadData = true;
	/**
	 * Unregistered in onDestroy only when dynamic_filter is non-null.
	 */
	private BroadcastReceiver broadcastReceiver;
	private IntentFilter dynamic_filter = null;
	/**
	 * Latest server response. getActorInfo and getCrewInfo read needVerificate from its data.
	 */
	private LoginModel loginModel;
	private DefaultProfessionInfoModel defaultProfessionInfoModel;
	/**
	 * Tag lists for the actor panel. Each list is joined into one string and shown as a
	 * placeholder when the joined text is empty.
	 */
	private List<String> zodiacTags;
	private List<String> characterTags;
	private List<String> specialityTags;
	/**
	 * Chooses the path in goToAuthenticate: true opens the authentication screen, false submits
	 * the request at once.
	 */
	private boolean needVerificate;

	/**
	 * Loaded once in onCreate. Changes made to preferences later are not seen until the fragment
	 * is created again.
	 */
	private int userId;
	private int professionId;
	/**
	 * Selects both which model fields are copied and which panel is shown. Any value that matches
	 * none of the three constants leaves all panels hidden.
	 */
	private int profressionTypeID;
	/**
	 * Drives handleProfessionStatusId. Only the values 3, 4, 5 and 6 change the status view.
	 */
	private int professionStatusId;
	private String professionName;
	private int gender;
	private String mobile;
	private String company;
	private int actorNum;

	/**
	 * 使用这个方法创建一个MineFragment的实例
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * 
	 * @return A new instance of fragment MineFragment.
	 */
	public static MineFragment newInstance(String param1, String param2) {
		// Attaches an empty argument bundle to the new fragment.
		MineFragment fragment = new MineFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework re-creates fragments through this public no-argument constructor.
	 */
	public MineFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each id falls back to 0 when its key is absent, for example before any login has been
		// saved.
		userId = ToolsUtils.getIntOfSharedPreferences(getActivity()
				.getApplicationContext(), "USERID", 0);
		profressionTypeID = ToolsUtils.getIntOfSharedPreferences(getActivity()
				.getApplicationContext(), "DEFAULT_PROFESSIONTYPEID", 0);
		professionId = ToolsUtils.getIntOfSharedPreferences(getActivity()
				.getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so it is not attached here; the view is returned
		// and added by the framework.
		View view = inflater.inflate(R.layout.frag_mine_fragment, null);
		// Must run before getProfessions, because the response handlers write into the bound
		// views.
		ButterKnife.bind(this, view);
		// Set again on every view creation, so the onResume that follows a re-created view also
		// skips its reload.
		isFirstLoadData = true;
		getProfessions();
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Fragments switched with show and hide do not get onResume, so becoming visible triggers
		// the reload here instead.
		if (!hidden) {
			getProfessions();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// First resume after onCreateView: the flag goes from true to false and no request is
		// made. Every later resume reloads.
		if (!isFirstLoadData)
			getProfessions();
		else
			isFirstLoadData = false;
	}

	/**
	 * 获取用户信息
	 */
	private void getProfessions() {
		// Asynchronous request. All four callbacks close the progress dialog, including the one
		// opened by addAttestation, which it leaves open on success.
		HttpSender.getInstance().getProfessions(userId, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				// getActivity is null once the fragment is detached, and the later steps need it
				// for resources, so the response is then ignored.
				if (object != null && getActivity() != null) {
					loginModel = (LoginModel) object;
					if (loginModel != null && loginModel.getData() != null) {
						getUserInfo();
					}
				}
				// Runs whether or not the data was usable, so the dialog never stays open after a
				// completed request.
				closeProgressDialog();
			}

			@Override
			public void onError(String errorMsg) {
				// Server-side error text is shown as a toast; the network error and timeout
				// callbacks only close the dialog.
				ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
				closeProgressDialog();
			}

			@Override
			public void onNetError() {
				closeProgressDialog();
			}

			@Override
			public void onSocketTimeout() {
				closeProgressDialog();
			}
		});
	}

	/**
	 * 获取登录用户信息
	 */
	private void getUserInfo() {
		// 默认身份信息
		defaultProfessionInfoModel = LoginUtil.getInstance()
				.getDefaultProfessionInfo(getActivity(), loginModel);
		LogUtil.log("我的：defaultProfessionInfoModel"
				+ defaultProfessionInfoModel);

		// A null default profession leaves the panels exactly as they were before this response.
		if (defaultProfessionInfoModel != null) {
			initProfessionParams();
		}
	}

	/**
	 * 获取用户身份信息
	 */
	private void initProfessionParams() {
		// Copies profession fields into this fragment's own fields first; the view step after this
		// reads only those fields.
		switch (profressionTypeID) {
		case Constants.PROFESSIONTYPEID_ACTOR:// 艺人
			getActorInfo(defaultProfessionInfoModel);
			break;
		case Constants.PROFESSIONTYPEID_BROKER:// 经纪人
			getAgentInfo(defaultProfessionInfoModel);
			break;
		case Constants.PROFESSIONTYPEID_PUBLISHER:// 发布人
			getCrewInfo(defaultProfessionInfoModel);
			break;
		}
		// Runs even when the type matched no case, which then hides all three panels.
		initProfessionInfoView();
	}

	/**
	 * 获取艺人信息
	 * 
	 * @param defaultProfessionInfoModel
	 */
	private void getActorInfo(
			DefaultProfessionInfoModel defaultProfessionInfoModel) {
		// loginModel was already checked for non-null data in the success callback, so getData is
		// safe here.
		needVerificate = loginModel.getData().isNeedVerificate();
		professionName = defaultProfessionInfoModel.getProfessionName();
		gender = defaultProfessionInfoModel.getGender();
		zodiacTags = defaultProfessionInfoModel.getZodiacTags();
		characterTags = defaultProfessionInfoModel.getCharacterTags();
		specialityTags = defaultProfessionInfoModel.getSpecialityTags();
		professionStatusId = defaultProfessionInfoModel.getProfessionStatusId();
		LogUtil.log("我的艺人信息：professionName" + professionName);
		LogUtil.log("我的艺人信息：gender" + gender);
		LogUtil.log("我的艺人信息：zodiacTags" + zodiacTags);
		LogUtil.log("我的艺人信息：characterTags" + characterTags);
		LogUtil.log("我的艺人信息：specialityTags" + specialityTags);
		LogUtil.log("我的艺人信息：professionStatusId" + professionStatusId);
		LogUtil.log("我的艺人信息：needVerificate" + needVerificate);
		// The status styling is applied and then the actor's authentication view is hidden, so the
		// actor panel never shows this badge.
		handleProfessionStatusId(tv_mine_aclient_authentication);
		tv_mine_aclient_authentication.setVisibility(View.GONE);
	}

	/**
	 * 获取发布人信息
	 * 
	 * @param defaultProfessionInfoModel
	 */
	private void getCrewInfo(
			DefaultProfessionInfoModel defaultProfessionInfoModel) {
		needVerificate = loginModel.getData().isNeedVerificate();
		professionName = defaultProfessionInfoModel.getProfessionName();
		gender = defaultProfessionInfoModel.getGender();
		mobile = defaultProfessionInfoModel.getMobile();
		professionStatusId = defaultProfessionInfoModel.getProfessionStatusId();
		LogUtil.log("我的发布人信息：professionName" + professionName);
		LogUtil.log("我的发布人信息：gender" + gender);
		LogUtil.log("我的发布人信息：mobile" + mobile);
		LogUtil.log("我的发布人信息：professionStatusId" + professionStatusId);
		LogUtil.log("我的发布人信息：needVerificate" + needVerificate);
		LogUtil.log("我的发布人信息：professionStatusId" + professionStatusId);
		// Styles the crew badge from the status just read; initCrewInfo applies the same styling
		// again after filling the panel.
		handleProfessionStatusId(tv_mine_crew_authentication);
	}

	/**
	 * 获取经纪人信息
	 * 
	 * @param defaultProfessionInfoModel
	 */
	private void getAgentInfo(
			DefaultProfessionInfoModel defaultProfessionInfoModel) {
		// needVerificate and professionStatusId are not updated on this path, so they keep their
		// values from any earlier response.
		professionName = defaultProfessionInfoModel.getProfessionName();
		gender = defaultProfessionInfoModel.getGender();
		company = defaultProfessionInfoModel.getCompany();
		actorNum = defaultProfessionInfoModel.getActorCount();
		LogUtil.log("我的经纪人信息：professionName" + professionName);
		LogUtil.log("我的经纪人信息：gender" + gender);
		LogUtil.log("我的经纪人信息：company" + company);
		LogUtil.log("我的经纪人信息：actorNum" + actorNum);
	}

	/**
	 * 初始化身份信息视图
	 */
	private void initProfessionInfoView() {
		// All three panels are hidden first, so a type change between responses cannot leave the
		// old panel showing.
		layout_actor_info.setVisibility(View.GONE);
		layout_crew_info.setVisibility(View.GONE);
		layout_agent_info.setVisibility(View.GONE);

		// For example, when the type equals PROFESSIONTYPEID_BROKER, only layout_agent_info
		// becomes visible and initAgentInfo fills it.
		switch (profressionTypeID) {
		case Constants.PROFESSIONTYPEID_ACTOR:// 艺人
			layout_actor_info.setVisibility(View.VISIBLE);
			initActorInfo();
			break;
		case Constants.PROFESSIONTYPEID_BROKER:// 经纪人
			layout_agent_info.setVisibility(View.VISIBLE);
			initAgentInfo();
			break;
		case Constants.PROFESSIONTYPEID_PUBLISHER:// 发布人
			layout_crew_info.setVisibility(View.VISIBLE);
			initCrewInfo();
			break;
		}
	}

	/**
	 * 初始化艺人信息
	 */
	private void initActorInfo() {
		// Empty name: a placeholder is written back into professionName and drawn in the lighter
		// b4b4b4 color; a real value uses 6e6e6e.
		if (ToolsUtils.isEmpty(professionName)) {
			professionName = "姓名待完善";
			tv_mine_aclient_userName.setTextColor(getActivity().getResources()
					.getColor(R.color.text_color_b4b4b4));
		} else {
			tv_mine_aclient_userName.setTextColor(getActivity().getResources()
					.getColor(R.color.text_color_6e6e6e));
		}
		tv_mine_aclient_userName.setText(professionName);

		// Tags are joined by HandleDataUtil.listToString. If the joined text is empty, the
		// placeholder is shown instead.
		String character = HandleDataUtil.listToString(characterTags);
		if (ToolsUtils.isEmpty(character)) {
			character = "待完善";
			tv_mine_aclient_personLabel.setTextColor(getActivity()
					.getResources().getColor(R.color.text_color_b4b4b4));
		} else {
			tv_mine_aclient_personLabel.setTextColor(getActivity()
					.getResources().getColor(R.color.text_color_6e6e6e));
		}
		tv_mine_aclient_personLabel.setText(character);

		String speciality = HandleDataUtil.listToString(specialityTags);
		if (ToolsUtils.isEmpty(speciality)) {
			speciality = "待完善";
			tv_mine_aclient_userSpecailty.setTextColor(getActivity()
					.getResources().getColor(R.color.text_color_b4b4b4));
		} else {
			tv_mine_aclient_userSpecailty.setTextColor(getActivity()
					.getResources().getColor(R.color.text_color_6e6e6e));
		}
		tv_mine_aclient_userSpecailty.setText(speciality);

		String zodiac = HandleDataUtil.listToString(zodiacTags);
		if (ToolsUtils.isEmpty(zodiac)) {
			zodiac = "待完善";
			tv_mine_aclient_userConstellation.setTextColor(getActivity()
					.getResources().getColor(R.color.text_color_b4b4b4));
		} else {
			tv_mine_aclient_userConstellation.setTextColor(getActivity()
					.getResources().getColor(R.color.text_color_6e6e6e));
		}
		tv_mine_aclient_userConstellation.setText(zodiac);
	}

	/**
	 * 初始化发布人信息
	 * 
	 */
	private void initCrewInfo() {
		if (ToolsUtils.isEmpty(professionName)) {
			professionName = "姓名待完善";
			tv_mine_crew_userName.setTextColor(getActivity().getResources()
					.getColor(R.color.text_color_b4b4b4));
		} else {
			tv_mine_crew_userName.setTextColor(getActivity().getResources()
					.getColor(R.color.text_color_6e6e6e));
		}
		tv_mine_crew_userName.setText(professionName);

		// Gender is an int code turned into text by HandleDataUtil.getGender; empty text gets the
		// placeholder.
		String sex = HandleDataUtil.getGender(gender);
		if (ToolsUtils.isEmpty(sex)) {
			sex = "待完善";
			tv_mine_crew_sex.setTextColor(getActivity().getResources().getColor(
					R.color.text_color_b4b4b4));
		} else {
			tv_mine_crew_sex.setTextColor(getActivity().getResources().getColor(
					R.color.text_color_6e6e6e));
		}
		tv_mine_crew_sex.setText(sex);

		// The placeholder overwrites the mobile field; the next getCrewInfo reads it again from
		// the model.
		if (ToolsUtils.isEmpty(mobile)) {
			mobile = "待完善";
			tv_mine_crew_mobile.setTextColor(getActivity().getResources()
					.getColor(R.color.text_color_b4b4b4));
		} else {
			tv_mine_crew_mobile.setTextColor(getActivity().getResources()
					.getColor(R.color.text_color_6e6e6e));
		}
		tv_mine_crew_mobile.setText(mobile);
		// Styles the crew badge, which is the one view whose clicks lead to goToAuthenticate.
		handleProfessionStatusId(tv_mine_crew_authentication);
	}

	/**
	 * 初始化经纪人信息
	 * 
	 */
	private void initAgentInfo() {
		// Values go in unchanged, with no placeholder or color change for empty ones.
		tv_mine_agent_userName.setText(professionName);

		tv_mine_agent_sex.setText(HandleDataUtil.getGender(gender));

		tv_mine_agent_company.setText(company);
		// 数量以文本显示，避免被当作资源 id
		tv_mine_agent_actorNum.setText(String.valueOf(actorNum));
	}

	/**
	 * 根据身份状态处理信息
	 * 
	 * @param tv
	 */
	private void handleProfessionStatusId(TextView tv) {
		// For example, status 6 shows the real-name prompt in blue and makes the view clickable; 4
		// and 5 make it not clickable; any other value leaves its text, style and clickability
		// unchanged.
		switch (professionStatusId) {
		case 3:
		case 6:// 可申请实名认证
			tv.setText(getActivity().getResources().getString(
					R.string.authenticateByRealName));
			tv.setClickable(true);
			HandleVersionSDKUtil.setBackgroundDrawable(tv, getActivity()
					.getResources().getDrawable(R.drawable.border_blue_bg));
			tv.setTextColor(getActivity().getResources().getColor(
					R.color.blue_text));
			break;
		case 4:// 认证中
			tv.setText(getActivity().getResources().getString(
					R.string.authenticating));
			tv.setClickable(false);
			HandleVersionSDKUtil.setBackgroundDrawable(tv, getActivity()
					.getResources().getDrawable(
							R.drawable.rectangle_round_corner_gray_border_bg));
			tv.setTextColor(getActivity().getResources().getColor(
					R.color.text_color_999999));
			break;
		case 5:// 已通过认证
			tv.setText(getActivity().getResources().getString(
					R.string.passedAuthentication));
			tv.setClickable(false);
			HandleVersionSDKUtil.setBackgroundDrawable(tv, getActivity()
					.getResources().getDrawable(
							R.drawable.rectangle_circular_corner_blue_solid_bg));
			tv.setTextColor(getActivity().getResources()
					.getColor(R.color.white));
			break;
		}
	}

	/**
	 * 去认证实名
	 */
	private void goToAuthenticate() {
		// needVerificate comes from the last loaded response; before any response it is false, so
		// the request is sent directly.
		if (needVerificate) {
			IdentityAuthenticateAty.setIntent(getActivity());
		} else {
			addAttestation();
		}
	}

	/**
	 * 请求认证
	 */
	private void addAttestation() {
		// The dialog opened here is closed on failure below, or on success by the getProfessions
		// reload that follows.
		showProgressDialog("正在提交审核信息...");
		HttpSender.getInstance().addAttestation(professionId,
				new SendCallBack() {
					@Override
					public void onSucceeed(Object object) {
						ToastUtil.showToastOnlyOne(getActivity(),
								"申请审核成功，请耐心等待审核结果", false);
						// Reloads so the new status, such as 4, restyles the badge; the dialog
						// stays open until that reload completes.
						getProfessions();
					}

					@Override
					public void onError(String errorMsg) {
						// Failure paths close the dialog here, since no reload follows them.
						closeProgressDialog();
						ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
					}

					@Override
					public void onNetError() {
						closeProgressDialog();
					}

					@Override
					public void onSocketTimeout() {
						closeProgressDialog();
					}
				});
	}

	@OnClick({ R.id.rl_mine_aclient_myCollect, R.id.rl_mine_aclient_aboutWe,
			R.id.rl_mine_aclient_feedback, R.id.rl_mine_aclient_setting,
			R.id.rl_mine_aclient_logout, R.id.rl_mine_aclient_changeID,
			R.id.tv_mine_crew_authentication, R.id.tv_mine_agent_edit })
	public void OnClick(View view) {
		// Dispatches on the id of the clicked view, which the binder passes through unchanged; ids
		// not matched here do nothing.
		switch (view.getId()) {
		case R.id.rl_mine_aclient_myCollect:
			ActorCollectAty.setIntent(getActivity());
			break;
		case R.id.rl_mine_aclient_aboutWe:
			AboutWeAty.setIntent(getActivity());
			break;
		case R.id.rl_mine_aclient_feedback:
			// Feedback opens only when the login check reports success.
			LoginUtil.getInstance().isLogin(getActivity(),
					new IsSuccessCallBackInterface() {
						@Override
						public void callBack(boolean isSuccess) {
							if (isSuccess) {
								FeedbackAty.setIntent(getActivity());
							}
						}
					});
			break;
		case R.id.rl_mine_aclient_setting:
			SettingAty.setIntent(getActivity());
			break;
		case R.id.rl_mine_aclient_logout:
			logout();
			break;
		case R.id.rl_mine_aclient_changeID:
			// The flag string is passed to the identity chooser screen.
			ChooseIdentityAty.setIntent(getContext(), "CHANGE_ID_FLAG");
			break;
		// Only the crew badge starts authentication; because of handleProfessionStatusId it is
		// clickable only for status 3 or 6.
		case R.id.tv_mine_crew_authentication:
			goToAuthenticate();
			break;
		}
	}

	/**
	 * 登出
	 */
	private void logout() {
		// Local state is reset first: the application cache, the push flag, then whatever
		// ToolsUtils.clear removes.
		MyApplication.getMyApplication().getAche().clear();
		ToolsUtils.saveBooleanOfSharedPreferences(getActivity(),
				"is_push", false);
		ToolsUtils.clear(getActivity().getApplicationContext());
		// Opens the login screen before finishing the host activity, so the user is not left
		// without a screen.
		ActivityUtil.gotoActivityByFlag(getActivity(),
				LoginOrRegisterAty.class, null);
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		// Unregisters only when a filter was set, since unregistering a receiver that was never
		// registered throws.
		if (dynamic_filter != null)
			getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

}
