/*
 * Holds one contract row as a header Bitmap and five strings, readable through getters only, so
 * every field starts null. num_actor and num_major are text, so showing or adding them as counts
 * needs parsing first.
 */
package com.midalin.vbn.bean.personalcenter;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * One row of the director's contract list.
 */
public class QianYueDirectorBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Bitmap qianyue_header;
	private String name_user;
	private String name_juzu;
	private String num_actor;
	private String num_major;
	private String qianyue_xuqiu;

	public Bitmap getQianyue_header() {
		return qianyue_header;
	}

	public String getName_user() {
		return name_user;
	}

	public String getName_juzu() {
		return name_juzu;
	}

	public String getNum_actor() {
		return num_actor;
	}

	public String getNum_major() {
		return num_major;
	}

	public String getQianyue_xuqiu() {
		return qianyue_xuqiu;
	}
}
