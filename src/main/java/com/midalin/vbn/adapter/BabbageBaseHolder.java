/*
 * Base holder: the constructor builds the view through initView and tags it with the holder, and
 * setData stores the data and then calls refreshView.
 */
package com.midalin.vbn.adapter;

import android.view.View;

/**
 * 创建ViewHolder基类
 * 1、提供一个方法来绑定数据
 * 2、提供初始化视图方法,由子类实现
 * 3、提供一个刷新视图方法,由子类实现
 */
public abstract class BabbageBaseHolder<T> {
	// 数据相关
	protected T data;
	protected View contentView;

	/**
	 * initView runs before any subclass field initializers, so it must not rely on subclass
	 * fields.
	 */
	public BabbageBaseHolder() {
		this.contentView = initView();
		// 关联视图和holder
		this.contentView.setTag(this);
	}

	public final void setData(T data) {
		this.data = data;
		refreshView(data);// 刷新数据到视图
	}

	public final View getContentView() {
		return contentView;
	}

	protected abstract View initView();

	protected abstract void refreshView(T data);
}
