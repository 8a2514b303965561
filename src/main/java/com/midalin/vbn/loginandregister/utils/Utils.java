package com.midalin.vbn.loginandregister.utils;

import com.midalin.vbn.utils.ToolsUtils;

/**
 * 登录、注册的输入校验
 */
public class Utils {

	/** 手机号：1 开头的 11 位数字（规则同 ToolsUtils.isMobileNO） */
	public static boolean isMobileNO(String mobile) {
		return ToolsUtils.isMobileNO(mobile);
	}

	/** 邮箱（规则同 ToolsUtils.isEmail） */
	public static boolean isEmail(String email) {
		return ToolsUtils.isEmail(email);
	}

	/** 输入的验证码与服务器发回的验证码相同（都不为空） */
	public static boolean isCode(String input, String code) {
		// An exact, case-sensitive match. An empty input fails even when code is also empty, and a
		// null code fails any non-empty input.
		return input != null && input.length() > 0 && input.equals(code);
	}
}
