/*
 * Builds one tag per adapter item, wraps each in a checkable TagView container and lays the
 * containers out as a FlowLayout. A tap first goes to the OnTagClickListener; unless that returns
 * true, the container's checked state toggles, mSelectedView is updated and the OnSelectListener
 * gets a copy of all selected positions. When the adapter reports a change, onChanged rebuilds
 * every tag from scratch and resets the selection to the adapter's preset positions.
 */
package com.midalin.vbn.custom.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局：标签由 TagAdapter 生成，点击标签切换它的选中状态（选中的标签处于 checked/selected
 * 状态，标签view用 state_checked 或 state_selected 的selector显示），并通知 OnSelectListener。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

	private TagAdapter mTagAdapter;
	/**
	 * Positions currently checked, kept in step with each container's checked state.
	 */
	private final Set<Integer> mSelectedView = new HashSet<Integer>();

	private OnSelectListener mOnSelectListener;
	private OnTagClickListener mOnTagClickListener;

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnSelectListener {
		/**
		 * @param selectPosSet 现在选中的所有位置
		 */
		void onSelected(Set<Integer> selectPosSet);
	}

	public interface OnTagClickListener {
		/**
		 * @return true 时点击已处理，标签的选中状态不变
		 */
		boolean onTagClick(View view, int position, FlowLayout parent);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
		mOnTagClickListener = onTagClickListener;
	}

	public void setAdapter(TagAdapter adapter) {
		mTagAdapter = adapter;
		// Registered before the first build, so later setSelectedList calls on the adapter rebuild
		// this layout.
		mTagAdapter.setOnDataChangedListener(this);
		changeAdapter();
	}

	/**
	 * 按adapter重新生成所有标签，选中状态取adapter预设的
	 */
	@SuppressWarnings("unchecked")
	private void changeAdapter() {
		// Any selection made by tapping is dropped here; only the adapter's preset positions come
		// back.
		removeAllViews();
		mSelectedView.clear();
		TagAdapter adapter = mTagAdapter;
		HashSet<Integer> preCheckedList = adapter.getPreCheckedList();
		// Five density-independent pixels, for example 10 px on a screen with density 2.
		int defaultMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		for (int i = 0; i < adapter.getCount(); i++) {
			View tagView = adapter.getView(this, i, adapter.getItem(i));
			TagView tagViewContainer = new TagView(getContext());
			// The tag's own drawable state follows the container's checked state.
			tagView.setDuplicateParentStateEnabled(true);
			tagView.setClickable(false);
			if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
				// Copied onto the container because FlowLayout reads margins from its direct
				// children, which are the containers.
				tagViewContainer.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams()));
			} else {
				// Tags inflated without a parent have no params; they get a small gap all round.
				MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
				tagViewContainer.setLayoutParams(lp);
			}
			tagViewContainer.addView(tagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			addView(tagViewContainer);

			if (preCheckedList.contains(i)) {
				tagViewContainer.setChecked(true);
				mSelectedView.add(i);
			}

			final int position = i;
			tagViewContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TagView tag = (TagView) v;
					// A listener returning true consumes the tap and the checked state stays as it
					// was.
					if (mOnTagClickListener != null
							&& mOnTagClickListener.onTagClick(tag.getTagView(), position, TagFlowLayout.this)) {
						return;
					}
					doSelect(tag, position);
				}
			});
		}
	}

	private void doSelect(TagView child, int position) {
		if (child.isChecked()) {
			child.setChecked(false);
			mSelectedView.remove(position);
		} else {
			child.setChecked(true);
			mSelectedView.add(position);
		}
		if (mOnSelectListener != null) {
			// A copy is passed, so the listener cannot change mSelectedView.
			mOnSelectListener.onSelected(new HashSet<Integer>(mSelectedView));
		}
	}

	@Override
	public void onChanged() {
		changeAdapter();
	}

	/**
	 * 包住一个标签view的容器，可选中
	 */
	static class TagView extends FrameLayout implements Checkable {
		private static final int[] CHECK_STATE = new int[] { android.R.attr.state_checked };
		private boolean isChecked;

		TagView(Context context) {
			super(context);
		}

		View getTagView() {
			return getChildAt(0);
		}

		@Override
		protected int[] onCreateDrawableState(int extraSpace) {
			// One extra slot is reserved for state_checked, which is merged in only while checked.
			int[] states = super.onCreateDrawableState(extraSpace + 1);
			if (isChecked()) {
				mergeDrawableStates(states, CHECK_STATE);
			}
			return states;
		}

		@Override
		public void setChecked(boolean checked) {
			if (isChecked != checked) {
				isChecked = checked;
				// Selected is set alongside checked so state_selected selectors also follow the
				// check.
				setSelected(checked);
				refreshDrawableState();
			}
		}

		@Override
		public boolean isChecked() {
			return isChecked;
		}

		@Override
		public void toggle() {
			setChecked(!isChecked);
		}
	}
}
