/*
 * Adds the same left and right gap and a separate bottom gap around every RecyclerView item; the
 * top offset is not set here.
 */
package com.midalin.vbn.custom.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 
 * @Description：RecyclerView 设置小间距
 * 
 * @ClassName：SpacesItemDecoration.java
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private int leftSpace;
	private int rightSpace;
	private int bottomSpace;

	private StaggeredGridLayoutManager.LayoutParams lp;

	/**
	 * space sets both side gaps and bs sets the bottom gap, in pixels, as RecyclerView applies
	 * item offsets.
	 */
	public SpacesItemDecoration(int space, int bs) {

		this.leftSpace = space;
		this.rightSpace = space;
		this.bottomSpace = bs;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		parent.getChildAdapterPosition(view);
		outRect.left = leftSpace;
		outRect.right = rightSpace;
		outRect.bottom = bottomSpace;
	}
}
