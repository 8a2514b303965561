package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * One video of a user.
 */
public class ShiPinBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;

	public String getId() {
		return id;
	}
}
