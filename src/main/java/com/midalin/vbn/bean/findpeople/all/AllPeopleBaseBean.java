package com.midalin.vbn.bean.findpeople.all;

import java.io.Serializable;
import java.util.List;

/**
 * The people list of the online audition. OnlineShiXiActivity keeps one but reads no field of it.
 */
public class AllPeopleBaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
