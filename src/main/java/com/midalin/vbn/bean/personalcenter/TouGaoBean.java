/*
 * Holds one submission row: fabu_sj as a raw string plus the InfoBean of the user and the
 * JuZuArrayBean of the crew, each returned as stored.
 */
package com.midalin.vbn.bean.personalcenter;

import java.io.Serializable;

/**
 * One competition submission or invitation.
 */
public class TouGaoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fabu_sj;
	private InfoBean info;
	private JuZuArrayBean juzu;

	public String getFabu_sj() {
		return fabu_sj;
	}

	public InfoBean getInfo() {
		return info;
	}

	public JuZuArrayBean getJuzu() {
		return juzu;
	}
}
