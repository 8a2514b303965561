/*
 * Pairs rst with an ArrayList of FWBeanI, the element type FWBean also uses; FWADBase reads the
 * same answer into FWADI instead.
 */
package com.midalin.vbn.bean.personalcenter;

import com.midalin.vbn.bean.findwork.actor.FWBeanI;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of zhaoyanyuan/xq: rst and the call.
 */
public class ActorXiangqingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private ArrayList<FWBeanI> data;

	public String getRst() {
		return rst;
	}

	public ArrayList<FWBeanI> getData() {
		return data;
	}
}
