package com.midalin.vbn.bean;

import java.io.Serializable;

/**
 * A picture folder on the device: its path, its first picture (the cover) and how many pictures it holds.
 */
public class FolderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dir;
	private String firstImgPath;
	private int count;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getFirstImgPath() {
		return firstImgPath;
	}

	public void setFirstImgPath(String firstImgPath) {
		this.firstImgPath = firstImgPath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
