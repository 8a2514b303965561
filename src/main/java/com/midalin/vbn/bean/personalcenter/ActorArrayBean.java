package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * Answer of zhaoyanyuan/tj: rst and the new call's id.
 */
public class ActorArrayBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private String zyyid;

	public String getRst() {
		return rst;
	}

	public String getZyyid() {
		return zyyid;
	}
}
