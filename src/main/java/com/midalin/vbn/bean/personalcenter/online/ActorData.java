package com.midalin.vbn.bean.personalcenter.online;

import java.io.Serializable;

/**
 * The call for actors of an application.
 */
public class ActorData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zyyid;
	private String title;

	public String getZyyid() {
		return zyyid;
	}

	public String getTitle() {
		return title;
	}
}
