/*
 * Plain holder for title-bar settings with a getter and a setter per field; the three flags start
 * as false and both texts as null until set.
 */
package com.midalin.vbn.modle;

/**
 * 标题栏所需信息：左侧返回键、标题、右侧文字是否显示，以及标题和右侧的文字
 */
public class ModleTitleBar {

	private boolean isShowLeft;
	private boolean isShowTitle;
	private boolean isShowRight;
	private String titleStr;
	private String rightStr;

	public boolean isShowLeft() {
		return isShowLeft;
	}

	/**
	 * Setter names drop the extra "is" (setShowLeft beside isShowLeft), the JavaBeans form for a
	 * boolean property named showLeft.
	 */
	public void setShowLeft(boolean isShowLeft) {
		this.isShowLeft = isShowLeft;
	}

	public boolean isShowTitle() {
		return isShowTitle;
	}

	public void setShowTitle(boolean isShowTitle) {
		this.isShowTitle = isShowTitle;
	}

	public boolean isShowRight() {
		return isShowRight;
	}

	public void setShowRight(boolean isShowRight) {
		this.isShowRight = isShowRight;
	}

	public String getTitleStr() {
		return titleStr;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}

	public String getRightStr() {
		return rightStr;
	}

	public void setRightStr(String rightStr) {
		this.rightStr = rightStr;
	}
}
