package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * One work type of the pick list: its code and name.
 */
public class WorkTypeBeanX implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String value;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
