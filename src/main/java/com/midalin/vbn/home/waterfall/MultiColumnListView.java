/*
 * Lays out every adapter item in a fixed number of equal columns, measuring each child at the
 * column width and placing it in whichever column is currently shortest. All children are created
 * at once in populate, which runs at the start of onMeasure only when mDataChanged has been set by
 * setAdapter or the data observer. onMeasure stores each child's left and top in mItemLeft and
 * mItemTop, and onLayout only places children at those stored positions, so a measure pass must
 * come before layout.
 */
package com.midalin.vbn.home.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * 多列瀑布流：适配器的每一项依次放进当前最短的一列，各项宽度等于列宽、高度随内容。
 * 列表本身不滚动，高度为最高一列的高度，放在ScrollView里使用。
 */
public class MultiColumnListView extends PLA_AdapterView<ListAdapter> {

	/** 列数 */
	private static final int COLUMN_NUMBER = 2;

	private ListAdapter mAdapter;
	/**
	 * Starts true so the first measure builds the children even though no data change was
	 * reported.
	 */
	private boolean mDataChanged = true;
	/** 每一项的左边和上边，onMeasure算出，onLayout使用 */
	private int[] mItemLeft = new int[0];
	private int[] mItemTop = new int[0];

	/**
	 * Both callbacks only mark the data dirty and request layout; the actual rebuild waits for the
	 * next onMeasure.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			requestLayout();
		}
	};

	public MultiColumnListView(Context context) {
		super(context);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered so its later changes no longer rebuild this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mDataChanged = true;
		requestLayout();
	}

	/**
	 * 重新向适配器取每一项的view，旧的view交回适配器复用
	 */
	private void populate() {
		// Old children are saved by index before removal and offered back to the adapter as
		// convertView for the same position; when the count shrinks, the extra old views are
		// dropped.
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		// removeAllViewsInLayout and addViewInLayout change children without requesting another
		// layout, which matters because this runs inside onMeasure.
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			final View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// A child without params gets MATCH_PARENT by WRAP_CONTENT, but onMeasure measures
				// with its own specs regardless.
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured per child, so the click reports the index the view had
					// when populate last ran.
					performItemClick(child, position, mAdapter.getItemId(position));
				}
			});
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			populate();
			mDataChanged = false;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer division: with width 1081 and no padding each column is 540 wide and 1 pixel
		// stays unused.
		int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMN_NUMBER;
		int[] columnBottom = new int[COLUMN_NUMBER];
		int count = getChildCount();
		mItemLeft = new int[count];
		mItemTop = new int[count];
		int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
		// An UNSPECIFIED height lets each child take its full content height.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// GONE children get no slot; their mItemLeft and mItemTop entries stay 0, and onLayout
			// skips them too.
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childWidthSpec, childHeightSpec);
			int column = 0;
			// Strict < sends ties to the lowest column index. Example with heights 100, 60, 80:
			// item 0 goes to column 0 (0 vs 0), item 1 to column 1 (0 < 100), item 2 to column 1
			// again (60 < 100) at top 60, leaving bottoms 100 and 140.
			for (int c = 1; c < COLUMN_NUMBER; c++) {
				if (columnBottom[c] < columnBottom[column]) {
					column = c;
				}
			}
			mItemLeft[i] = getPaddingLeft() + column * columnWidth;
			mItemTop[i] = getPaddingTop() + columnBottom[column];
			columnBottom[column] += child.getMeasuredHeight();
		}
		// The tallest column sets the content height; in the example above that is 140, plus
		// vertical padding.
		int contentHeight = 0;
		for (int bottom : columnBottom) {
			contentHeight = Math.max(contentHeight, bottom);
		}
		int height = contentHeight + getPaddingTop() + getPaddingBottom();
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// An EXACTLY height replaces the content height and AT_MOST caps it; children past that
		// height are still laid out but lie outside the view's bounds.
		if (heightMode == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The min keeps layout from reading positions for children that have no entry from the
		// last measure.
		int count = Math.min(getChildCount(), mItemLeft.length);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.layout(mItemLeft[i], mItemTop[i], mItemLeft[i] + child.getMeasuredWidth(),
					mItemTop[i] + child.getMeasuredHeight());
		}
	}
}
