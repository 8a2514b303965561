package com.midalin.vbn.bean.findpeople.all;

import java.io.Serializable;

/**
 * One person of the online audition list. OnlineShiXiActivity lists them but reads no field.
 */
public class AllPeopleList implements Serializable {
	private static final long serialVersionUID = 1L;
}
