/*
 * Plain data bean that adds one string field, sfid, to BaseBean.
 */
package com.midalin.vbn.bean.personalcenter.person;

import com.midalin.vbn.bean.BaseBean;

public class SaveType extends BaseBean{

	private String sfid;

	public String getSfid() {
		return sfid;
	}
	
	public void setSfid(String sfid) {
		this.sfid = sfid;
	}
}
