/*
 * Registers the signed-in user for push messages. It reads the id and userType from the app cache
 * and turns type "2" into the alias type "actor" and any other value into "director". The id
 * becomes the alias, and nothing is sent while no id is cached.
 */
package com.midalin.vbn.umeng.push;

import android.text.TextUtils;

import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.modle.ACache;
import com.umeng.message.PushAgent;

/**
 * 友盟推送（登录后调用）：推送别名 = 当前用户 id，别名类型按身份，艺人 "actor"，导演 "director"
 */
public class PushManager {

	/**
	 * 按缓存里的 id、userType（"2" 艺人，其他为导演）设置别名；未登录（没有 id）时不设置
	 */
	public static void setAlias() {
		ACache ache = MainApplication.getMainApplication().getAche();
		String id = ache.getAsString("id");
		if (TextUtils.isEmpty(id)) {
			return;
		}
		String aliasType = "2".equals(ache.getAsString("userType")) ? "actor" : "director";
		PushAgent.getInstance(MyApplication.getMyApplication()).setAlias(id, aliasType);
	}
}
