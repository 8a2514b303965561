package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * A recorded video handed to the player screen: the file path.
 */
public class Video implements Serializable {
	private static final long serialVersionUID = 1L;
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
