/*
 * One competition entry. It holds the competition, crew and user ids, a title, a content text and
 * the crew's details as a JuZuArrayBean.
 */
package com.midalin.vbn.bean._17show;

import com.midalin.vbn.bean.personalcenter.JuZuArrayBean;
import java.io.Serializable;

/**
 * One competition (17show/jyxqblb, jyxxq): its ids, title, text and its crew.
 */
public class SelectItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jyid;
	private String jzid;
	private String usrid;
	private String title;
	private String cont;
	/**
	 * The crew is a nested object, and it is null when none was set.
	 */
	private JuZuArrayBean juzu;

	public String getJyid() {
		return jyid;
	}

	public String getJzid() {
		return jzid;
	}

	public String getUsrid() {
		return usrid;
	}

	public String getTitle() {
		return title;
	}

	public String getCont() {
		return cont;
	}

	public JuZuArrayBean getJuzu() {
		return juzu;
	}
}
