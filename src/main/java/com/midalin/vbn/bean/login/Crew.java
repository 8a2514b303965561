/*
 * Holds daoyan as a read-only String; unlike most beans here, it is not Serializable.
 */
package com.midalin.vbn.bean.login;

/**
 * 登录返回的用户剧组：daoyan 为导演（剧组创建者）的用户 id
 */
public class Crew {

	private String daoyan;

	public String getDaoyan() {
		return daoyan;
	}
}
