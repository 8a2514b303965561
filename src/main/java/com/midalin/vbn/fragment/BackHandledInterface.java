/*
 * Declares the single callback through which a host is told which BackHandledFragment is currently
 * selected.
 */
package com.midalin.vbn.fragment;

/**
 * Fragment管理的抽象接口
 */
public interface BackHandledInterface {
	public abstract void setSelectedFragment(BackHandledFragment selectedFragment);
}
