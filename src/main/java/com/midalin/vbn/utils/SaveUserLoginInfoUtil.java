/*
 * Stores login results in ToolsUtils preferences through three layered overloads. The userId
 * version calls the mobile/password version and adds USERID and ISLOGIN. The LoginModel version
 * calls the userId version and then stores the first profession marked as default. Every write
 * uses apply().
 */
package com.midalin.vbn.utils;

import android.content.Context;

import com.midalin.vbn.modle.httpmodel.LoginModel;

import java.util.List;

/**
 * 把登录（注册、改密码）的结果存进 ToolsUtils 的 SharedPreferences：
 * MOBILE、PASSWORD、USERID、ISLOGIN，以及默认身份 DEFAULT_PROFESSIONID、DEFAULT_PROFESSIONTYPEID。
 * LoginUtil.autonLogin 和 isLogin 读的就是这些 key。
 */
public class SaveUserLoginInfoUtil {

	/** 修改密码后：保存手机号和新密码 */
	public static void saveLoginInfo(Context context, String mobile, String pwd) {
		ToolsUtils.saveStringOfSharedPreferences(context, "MOBILE", mobile);
		ToolsUtils.saveStringOfSharedPreferences(context, "PASSWORD", pwd);
	}

	/** 注册成功后：保存手机号、密码、用户ID，并记为已登录（身份待选择） */
	public static void saveLoginInfo(Context context, String mobile, String pwd, int userId) {
		saveLoginInfo(context, mobile, pwd);
		ToolsUtils.saveIntOfSharedPreferences(context, "USERID", userId);
		ToolsUtils.saveBooleanOfSharedPreferences(context, "ISLOGIN", true);
	}

	/**
	 * 登录成功后：保存手机号、密码、用户ID，记为已登录；
	 * 返回的身份中有默认身份时，同时保存默认身份ID和身份类型
	 */
	public static void saveLoginInfo(Context context, String mobile, String pwd, LoginModel loginModel) {
		// loginModel and its data must be non-null here.
		LoginModel.DataBean data = loginModel.getData();
		saveLoginInfo(context, mobile, pwd, data.getUserId());
		List<LoginModel.DataBean.ProfessionsBean> professions = data.getProfessions();
		if (professions != null) {
			// Only the first default profession is stored. If none is marked, any earlier DEFAULT_
			// values stay as they were.
			for (LoginModel.DataBean.ProfessionsBean profession : professions) {
				if (profession.isIsDefault()) {
					ToolsUtils.saveIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID",
							profession.getProfessionId());
					ToolsUtils.saveIntOfSharedPreferences(context, "DEFAULT_PROFESSIONTYPEID",
							profession.getProfessionTypeId());
					break;
				}
			}
		}
		// Logs the mobile number and user ID, not the password.
		LogUtil.log("保存登录信息 mobile:" + mobile + " userId:" + data.getUserId());
	}

	/** 艺人封面图片ID（编辑艺人资料时作为 coverId 提交） */
	public static void saveActorCoverId(Context context, int imgId) {
		// Stored under the key "actor_cover_img".
		ToolsUtils.saveIntOfSharedPreferences(context, "actor_cover_img", imgId);
	}
}
