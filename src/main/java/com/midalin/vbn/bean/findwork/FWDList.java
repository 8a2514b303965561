package com.midalin.vbn.bean.findwork;

import java.io.Serializable;

/**
 * What the find-work detail screen keeps of a call: the crew title.
 */
public class FWDList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String juzubiaoti;

	public void setJuzubiaoti(String juzubiaoti) {
		this.juzubiaoti = juzubiaoti;
	}
}
