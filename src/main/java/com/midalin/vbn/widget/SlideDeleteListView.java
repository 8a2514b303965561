package com.midalin.vbn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.midalin.vbn.fragment.friends.FriendsFragment;

public class SlideDeleteListView extends ListView {
	private static final String TAG = "SlideDeleteListView";
	/**
	 * Recomputed from the touch point on every event, so it may be INVALID_POSITION.
	 */
	private int position;
	public SlideView mFocusedItemView;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mLastMotionY;

	public SlideDeleteListView(Context context) {
		super(context);
		ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	public SlideDeleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	public SlideDeleteListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	/**
	 * position is an index among visible children, not an adapter position. A child that is not a
	 * SlideView is skipped after printing the exception.
	 */
	public void shrinkListItem(int position) {
		View item = getChildAt(position);

		if (item != null) {
			try {
				((SlideView) item).shrink();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		position = pointToPosition(x, y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			Log.e(TAG, "postion=" + position);
			mLastMotionY = event.getY();
			mLastMotionX = event.getX();
			// Each adapter item must be a FriendsFragment.MessageItem. DOWN is then passed on to
			// the item and super.
			mFocusedItemView = null;
			if (position != INVALID_POSITION) {
				FriendsFragment.MessageItem data = (FriendsFragment.MessageItem) getItemAtPosition(position);
				mFocusedItemView = data.slideView;
				Log.e(TAG, "FocusedItemView=" + mFocusedItemView);
				break;
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			boolean xMoved;
			boolean yMoved;
			float x1 = event.getX();
			final int xDiff = (int) Math.abs(x1 - mLastMotionX);
			xMoved = xDiff > mTouchSlop;
			float y1 = event.getY();
			final int yDiff = (int) Math.abs(y1 - mLastMotionY);
			yMoved = yDiff > mTouchSlop;
			// The last X advances only when horizontal travel dominates. Small jitters keep
			// measuring from the earlier point.
			if (xMoved && xDiff >= yDiff) {
				mLastMotionX = x1;
			}

			// 纵向滑动超过阈值时由列表自身消费事件
			if (yMoved) {
				if (yDiff > xDiff) {
					mLastMotionY = y1;
				}
				// Vertical moves past the slop go to super so the list scrolls. They do not reach
				// the focused item.
				return super.onTouchEvent(event);
			}
			break;
		}

		}

		// The focused item is kept from the last DOWN on an item. A DOWN on empty space clears
		// it.
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

}
