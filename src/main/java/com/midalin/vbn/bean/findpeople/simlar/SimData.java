package com.midalin.vbn.bean.findpeople.simlar;

import com.midalin.vbn.bean.personalcenter.InfoBean;
import java.io.Serializable;

/**
 * One user who looks like the star.
 */
public class SimData implements Serializable {
	private static final long serialVersionUID = 1L;
	private InfoBean userinfo;

	public InfoBean getUserinfo() {
		return userinfo;
	}
}
