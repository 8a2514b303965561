package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * Answer of 17show/qxdz (unlike). RecommendFragment keeps one but reads no field of it.
 */
public class DianBianBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
