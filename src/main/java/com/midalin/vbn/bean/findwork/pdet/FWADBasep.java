package com.midalin.vbn.bean.findwork.pdet;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of zhaozhuanren/qblb: rst and the calls for professionals.
 */
public class FWADBasep implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<FWADIP> data;

	public String getRst() {
		return rst;
	}

	public List<FWADIP> getData() {
		return data;
	}
}
