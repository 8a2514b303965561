/*
 * Pairs rst with a list of FWADI, both read-only; ActorXiangqingBean reads the same answer with
 * FWBeanI elements instead.
 */
package com.midalin.vbn.bean.findwork.adet;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of zhaoyanyuan/xq: rst and the call.
 */
public class FWADBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<FWADI> data;

	public String getRst() {
		return rst;
	}

	public List<FWADI> getData() {
		return data;
	}
}
