/*
 * Manages login state on the device. Credentials, user id, default profession ids and an ISLOGIN
 * flag live in SharedPreferences, and the whole login response is kept as JSON in the application
 * cache under "user_information". autonLogin replays the stored mobile and password through
 * HttpSender.login. Responses are resolved by getDefaultProfessionInfo, which picks the profession
 * flagged as default and saves its ids and the response; when there is none, it calls loginError
 * to clear the ids and the flag. isLogin checks the stored values, and its callback form also
 * keeps its callback in a static field that afterCheckPrefessionInfoJumpToFillOrCurrentView fires
 * later.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.Context;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.ChooseIdentityAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.home.HomeActorClientAty;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.httpmodel.DefaultProfessionInfoModel;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginUtil {
	public static LoginUtil instance;
	/**
	 * Callback stored by isLogin(Context, callback) and fired only by
	 * afterCheckPrefessionInfoJumpToFillOrCurrentView, so it reaches the caller after a login flow
	 * ends on another screen. It stays set until the next such isLogin call.
	 */
	public static IsSuccessCallBackInterface loginCallBackInterface;
	public static LoginUtil getInstance(){
		if(instance == null){
			synchronized (LoginUtil.class){
				if(instance == null){
					instance = new LoginUtil();
				}
			}
		}
		return instance;
	}

	//登录接口
	public void autonLogin(final Context context,final IsSuccessCallBackInterface callBackInterface){
		// A stored DEFAULT_PROFESSIONID is required as well as the credentials, so a user who
		// never had a default profession is treated as logged out and no request is sent. That
		// early exit also sets ISLOGIN to false.
		final String mobile = ToolsUtils.getStringOfSharedPreferences(context, "MOBILE", "");
		final String pwd = ToolsUtils.getStringOfSharedPreferences(context,"PASSWORD", "");
		int professionId = ToolsUtils.getIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", 0);

		LogUtil.log("mobile:"+mobile+"\n"
				+"professionId:"+professionId);

		if(ToolsUtils.isEmpty(mobile) || ToolsUtils.isEmpty(pwd) || professionId == 0 ){
			LogUtil.log("登陆失败");
			ToolsUtils.saveBooleanOfSharedPreferences(context, "ISLOGIN", false);
			callBack(callBackInterface, false);
			return;
		}

		Map<String,Object> map = new HashMap<>();
		map.put("mobile", mobile);
		map.put("password", pwd);
		// On success the response is saved and resolved to a default profession. Each failure
		// branch, including the error, network and timeout callbacks, runs loginError and reports
		// false.
		HttpSender.getInstance().login(map, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				if(object != null){
					LoginModel loginModel = (LoginModel) object;
					if(loginModel != null && loginModel.getData()!= null){
						//保存用户登录信息
						SaveUserLoginInfoUtil.saveLoginInfo(context, mobile, pwd, loginModel);
						//获取用户默认身份信息
						DefaultProfessionInfoModel defaultProfessionInfoModel = getDefaultProfessionInfo(context, loginModel);
						// A null result means loginError has already run inside
						// getDefaultProfessionInfo; a non-null result means the ids and the
						// response have already been saved.
						if( defaultProfessionInfoModel != null){
							saveLoginInformation(context,loginModel);
							callBack(callBackInterface, true);
							LogUtil.log("登陆成功，存在用户身份信息");
						}else {
							LogUtil.log("登陆成功，但不存在用户身份信息");
							loginError(context);
							callBack(callBackInterface, false);
						}
					}else{
						LogUtil.log("登陆成功，但不存在用户身份信息");
						loginError(context);
						callBack(callBackInterface, false);
					}
				}else{
					LogUtil.log("登陆成功，但不存在用户身份信息");
					loginError(context);
					callBack(callBackInterface, false);
				}
			}

			@Override
			public void onError(String errorMsg) {
				loginError(context);
				callBack(callBackInterface, false);
			}

			@Override
			public void onNetError() {
				loginError(context);
				callBack(callBackInterface, false);
			}

			@Override
			public void onSocketTimeout() {
				loginError(context);
				callBack(callBackInterface, false);
			}
		});
	}

	/**
	 * Stores the full response as JSON under "user_information", which getLocalUserInfo parses
	 * back, then sets the push alias through PushManager.
	 */
	public void saveLoginInformation(Context context,LoginModel loginModel){
		Gson gson = new Gson();
		String json = gson.toJson(loginModel);
		LogUtil.log("LoginModel--json:"+json);
		MyApplication.getMyApplication().getAche().put("user_information", json);
		// 设置推送alias
		PushManager manager = new PushManager(context);
		manager.setAlias();
	}

	/**
	 * Picks the first profession with isIsDefault true, writes its type id and id to preferences,
	 * saves the response and returns a model built by the private overload. For example, with
	 * professions [A not default, B default] it stores B's ids and returns B's details. An empty
	 * list or no default entry runs loginError and returns null, so this call can log the user
	 * out. loginModel.getData() must be non-null.
	 */
	public DefaultProfessionInfoModel getDefaultProfessionInfo(Context context,LoginModel loginModel) {
		List<LoginModel.DataBean.ProfessionsBean> professionsList = loginModel.getData().getProfessions();
		LogUtil.log("获取用户身份信息:professionsList:"+professionsList);
		if(professionsList == null || professionsList.size() == 0 ){
			loginError(context);
			return null;
		}
		for (int i = 0; i < professionsList.size(); i++) {
			boolean flag = professionsList.get(i).isIsDefault();
			if(flag){
				int professionTypeId = professionsList.get(i).getProfessionTypeId();// 用户默认身份类型
				int professionId = professionsList.get(i).getProfessionId();// 用户默认身份ID
				LogUtil.log("用户身份类型:professionTypeId:"+professionTypeId);
				LogUtil.log("用户身份ID:professionId:"+professionId);
				//保存用户默认身份信息
				ToolsUtils.saveIntOfSharedPreferences(context, "DEFAULT_PROFESSIONTYPEID", professionTypeId);
				ToolsUtils.saveIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", professionId);
				saveLoginInformation(context,loginModel);
				LoginModel.DataBean.ProfessionsBean professionsBean = professionsList.get(i);
				return getDefaultProfessionInfo(professionsBean);
			}
		}
		loginError(context);
		return null;
	}

	/**
	 * Resets both default profession ids to 0 and ISLOGIN to false; MOBILE, PASSWORD and USERID
	 * are not touched here.
	 */
	public void loginError(Context context){
		//清除用户身份信息和登录状态
		ToolsUtils.saveIntOfSharedPreferences(context, "DEFAULT_PROFESSIONTYPEID", 0);
		ToolsUtils.saveIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", 0);
		ToolsUtils.saveBooleanOfSharedPreferences(context, "ISLOGIN", false);
	}

	/**
	 * Copies the display fields of one profession; the profession type id is not among them and
	 * callers read it from preferences instead.
	 */
	private DefaultProfessionInfoModel getDefaultProfessionInfo(LoginModel.DataBean.ProfessionsBean professionsBean){
		LogUtil.log("getDefaultProfessionInfo.getProfessionName()"+ professionsBean.getProfessionName());
		LogUtil.log("getDefaultProfessionInfo.getSpecialityTags()"+ professionsBean.getSpecialityTags());
		LogUtil.log("getDefaultProfessionInfo.getGender()"+ professionsBean.getGender());
		DefaultProfessionInfoModel defaultProfessionInfoModel = new DefaultProfessionInfoModel();
		defaultProfessionInfoModel.setProfessionName(professionsBean.getProfessionName());
		defaultProfessionInfoModel.setProfessionId(professionsBean.getProfessionId());
		defaultProfessionInfoModel.setImageUrl(professionsBean.getImageUrl());
		defaultProfessionInfoModel.setGender(professionsBean.getGender());
		defaultProfessionInfoModel.setMobile(professionsBean.getMobile());
		defaultProfessionInfoModel.setCompany(professionsBean.getCompany());
		defaultProfessionInfoModel.setZodiacTags(professionsBean.getZodiacTags());
		defaultProfessionInfoModel.setActorCount(professionsBean.getActorCount());
		defaultProfessionInfoModel.setAgeTags(professionsBean.getAgeTags());
		defaultProfessionInfoModel.setSpecialityTags(professionsBean.getSpecialityTags());
		defaultProfessionInfoModel.setCharacterTags(professionsBean.getCharacterTags());
		defaultProfessionInfoModel.setZodiacTags(professionsBean.getZodiacTags());
		defaultProfessionInfoModel.setProfessionStatusId(professionsBean.getProfessionStatusId());
		return defaultProfessionInfoModel;
	}
	private void isFinishAutoLogin(Context context){
	}
	
	/**
	 * All four stored values must be present: ISLOGIN true, a non-empty mobile, and non-zero user
	 * and profession ids. In this class USERID is written by checkPrefessionInfo.
	 */
	public boolean isLogin(Context context){
		boolean isLogin = ToolsUtils.getBooleanOfSharedPreferences(context,"ISLOGIN", false);
		String mobile = ToolsUtils.getStringOfSharedPreferences(context,"MOBILE", null);
		int userId = ToolsUtils.getIntOfSharedPreferences(context,"USERID", 0);
		int professionId = ToolsUtils.getIntOfSharedPreferences(context,"DEFAULT_PROFESSIONID", 0);
		LogUtil.log("判断是否登陆isLogin:"+isLogin);
		LogUtil.log("判断是否登陆mobile:"+mobile);
		LogUtil.log("判断是否登陆userId:"+userId);
		LogUtil.log("判断是否登陆professionId:"+professionId);
		// 判断登陆状态是否为true mobile是否存在 userid是否存在 professionId是否存在
		return isLogin  && !ToolsUtils.isEmpty(mobile) && userId != 0 && professionId != 0;
	}

	/**
	 * Runs the same test as isLogin(Context), but first stores the callback in the static field.
	 * When logged out it opens the login screen and leaves the callback for
	 * afterCheckPrefessionInfoJumpToFillOrCurrentView; otherwise the callback gets true at once.
	 */
	public void isLogin(Context context,IsSuccessCallBackInterface loginCallBackInterface) {
		LoginUtil.loginCallBackInterface = loginCallBackInterface;

		boolean isLogin = ToolsUtils.getBooleanOfSharedPreferences(context,"ISLOGIN", false);
		String mobile = ToolsUtils.getStringOfSharedPreferences(context,"MOBILE", null);
		int userId = ToolsUtils.getIntOfSharedPreferences(context,"USERID", 0);
		int professionId = ToolsUtils.getIntOfSharedPreferences(context,"DEFAULT_PROFESSIONID", 0);
		LogUtil.log("判断是否登陆isLogin:"+isLogin);
		LogUtil.log("判断是否登陆mobile:"+mobile);
		LogUtil.log("判断是否登陆userId:"+userId);
		LogUtil.log("判断是否登陆professionId:"+professionId);
		// 判断登陆状态是否为true mobile是否存在 userid是否存在 professionId是否存在
		if(!isLogin  || ToolsUtils.isEmpty(mobile) || userId == 0 || professionId == 0){
			LoginOrRegisterAty.setIntent(context);
		}else{
			if (loginCallBackInterface != null) {
				loginCallBackInterface.callBack(true);
			}
		}
	}

	/**
	 * Does nothing when either argument is null. OK opens the login screen without calling back,
	 * and cancel reports false.
	 */
	public void showUnLoginDialog(final Context context,final IsSuccessCallBackInterface loginCallBackInterface){
		if(context == null || loginCallBackInterface == null){
			return;
		}
		CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(context);
			commonTwoButtonDialog.showDialog(context.getResources().getString(R.string.goToLoginTips));
			commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
				@Override
				public void onclick() {
					LoginOrRegisterAty.setIntent(context);
				}
			});
			commonTwoButtonDialog.setOnCancelClickListener(new CommonTwoButtonDialog.OnCancelClickListener() {
				@Override
				public void onclick() {
					if(loginCallBackInterface != null){
						loginCallBackInterface.callBack(false);
					}
				}
			});
	}
	
	public DefaultProfessionInfoModel getLocalUserInfo(Activity activity){
		// Rebuilds the default profession from the cached response through
		// getDefaultProfessionInfo. That call rewrites the preferences and the cache and sets the
		// push alias again, and with no default profession it clears the login state. Returns null
		// when nothing is cached.
		String userInfoJson = MyApplication.getMyApplication().getAche().getAsString("user_information");

		LogUtil.log("我的：userInfoJson"+userInfoJson);
		if(!ToolsUtils.isEmpty(userInfoJson)){
			Gson gson = new Gson();
			LoginModel loginModel = gson.fromJson(userInfoJson,LoginModel.class);
			if(loginModel != null && loginModel.getData() != null){
				return getDefaultProfessionInfo(activity, loginModel);
			}
		}
		return null;
	}
	
	/**
	 * 用于登录和注册后验证身份信息是否存在
	 * @param loginModel
	 */
	public List<LoginModel.DataBean.ProfessionsBean> checkPrefessionInfo(Activity activity,LoginModel loginModel) {
		// USERID is saved before the profession check, so it is kept even when the user is sent to
		// choose an identity. This method does not select a default profession; a non-null return
		// only means the response was saved.
		int userId = loginModel.getData().getUserId();
		LogUtil.log("activity:"+ activity +"\t获取用户身份信息:userId:"+userId);
		ToolsUtils.saveIntOfSharedPreferences(activity.getApplicationContext(), "USERID", userId);
		List<LoginModel.DataBean.ProfessionsBean> professionsList = loginModel.getData().getProfessions();
		LogUtil.log("activity:"+ activity +"\t获取用户身份信息:professionsList:"+professionsList);
		if(professionsList == null || professionsList.size() == 0 ){
			//跳转到选择身份页面
			ChooseIdentityAty.setIntent(activity,null);
			professionsList = null;
		}else{
			//保存用户信息到本地
			this.saveLoginInformation(activity,loginModel);
		}
		return professionsList;
	}
	
	/**
	 * 填写完资料后跳转页面处理
	 * @param activity
	 * @param loginModel
	 */
	public void afterCheckPrefessionInfoJumpToFillOrCurrentView(Activity activity,LoginModel loginModel){
		// When no default profession resolves, nothing else happens here: no callback fires and
		// the activity stays open, with loginError already applied. Otherwise the callback stored
		// by isLogin gets true and the activity closes.
		LoginUtil loginUtil = LoginUtil.getInstance();
		DefaultProfessionInfoModel defaultProfessionInfoModel = loginUtil.getDefaultProfessionInfo(activity,loginModel);
		if(defaultProfessionInfoModel != null){
			if (loginCallBackInterface != null) {
				if (defaultProfessionInfoModel != null) {
					loginCallBackInterface.callBack(true);
				} else {
					loginCallBackInterface.callBack(false);
				}
			}
			activity.finish();
		}
	}
	
	/**
	 * 根据默认身份信息跳转到选择身份页面或首页
	 * @param activity
	 * @param loginModel
	 */
	public void afterCheckPrefessionInfoJumpToFillOrHome(Activity activity, LoginModel loginModel){
		// The DEFAULT_PROFESSIONTYPEID read below was just written by getDefaultProfessionInfo, so
		// the home screen matches the resolved default profession.
		LoginUtil loginUtil = LoginUtil.getInstance();
		DefaultProfessionInfoModel defaultProfessionInfoModel = loginUtil.getDefaultProfessionInfo(activity,loginModel);
		if(defaultProfessionInfoModel == null){
			//跳转到选择身份页面
			ChooseIdentityAty.setIntent(activity, null);
		}else{
			//读取用户默认身份类型并跳转到对应首页面
			int professionTypeId = ToolsUtils.getIntOfSharedPreferences(activity, "DEFAULT_PROFESSIONTYPEID", 0);
			LogUtil.log("用户身份类型:professionTypeId:"+professionTypeId);
			PushManager manager = new PushManager(activity);
			manager.setAlias();
			ActivityUtil.goToHomeActivity(activity, professionTypeId);
		}
	}
	
	public void goHomeByPrefessionType(Activity activity){
		// Uses the stored type id, or 0 when none has been saved, and leaves the choice of screen
		// to ActivityUtil.
		int professionTypeId = ToolsUtils.getIntOfSharedPreferences(activity,"DEFAULT_PROFESSIONTYPEID", 0);
		LogUtil.log("用户身份类型:professionTypeId:"+professionTypeId);
		ActivityUtil.goToHomeActivity(activity,professionTypeId);
		
	}
	
	public void afterFillInfoGoToLogin(final Activity activity){
		// Logs in again with the credentials stored earlier. Actors open HomeActorClientAty with
		// "REGISTER_FLAG", other types go to the home chosen by ActivityUtil, and any failure
		// returns to the login screen.
		LoginUtil.getInstance().autonLogin(activity, new IsSuccessCallBackInterface() {
			@Override
			public void callBack(boolean isSuccess) {
				if(isSuccess){
					int default_professionTypeId = ToolsUtils.getIntOfSharedPreferences(activity, "DEFAULT_PROFESSIONTYPEID", 0);
					if(default_professionTypeId == Constants.PROFESSIONTYPEID_ACTOR){
						HomeActorClientAty.setIntent(activity,"REGISTER_FLAG");
					}else{
						ActivityUtil.goToHomeActivity(activity,default_professionTypeId);
					}
				}else{
					LoginOrRegisterAty.setIntent(activity);
				}
			}
		});
	}
	
	/**
	 * Null-safe wrapper, so autonLogin works when no callback is given.
	 */
	private void callBack(IsSuccessCallBackInterface callBackInterface,boolean isSuccess){
		if(callBackInterface != null){
			callBackInterface.callBack(isSuccess);
		}
	}
}
