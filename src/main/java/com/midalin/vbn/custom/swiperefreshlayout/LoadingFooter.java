/*
 * A footer row for a list that inflates its layout into itself and switches its content between
 * hidden, loading, end and error according to the State it is given. The current state is kept in
 * mState so callers can read it back; the retry click handler is attached from outside.
 */
package com.midalin.vbn.custom.swiperefreshlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;

/**
 * 列表底部的加载更多view（布局 R.layout.loading_footer）：Normal 时不显示内容（高度为0），Loading 显示进度条和"正在加载"，
 * TheEnd 显示"没有更多了"，NetWorkError 显示"加载失败，点击重试"（点击事件由 RecyclerViewStateUtils 设置）。
 */
public class LoadingFooter extends RelativeLayout {

	/**
	 * Every footer starts as Normal; setState is the one place in this class that changes it.
	 */
	protected State mState = State.Normal;
	private View mContentView;
	private ProgressBar mProgressBar;
	private TextView mTextView;

	public LoadingFooter(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.loading_footer, this, true);
		// Child 0 is taken as the content wrapper, so hiding it hides the progress bar and text
		// together.
		mContentView = getChildAt(0);
		mProgressBar = (ProgressBar) findViewById(R.id.loading_footer_progress);
		mTextView = (TextView) findViewById(R.id.loading_footer_text);
		// A new footer starts hidden and takes no height until a later state shows it.
		setState(State.Normal);
	}

	public State getState() {
		return mState;
	}

	/**
	 * 设置底部状态
	 */
	public void setState(State status) {
		mState = status;
		// Normal leaves the progress bar and text as they were; the next visible state sets both
		// again.
		switch (status) {
			case Normal:
				// The whole content is gone, so the footer takes no height in the list.
				mContentView.setVisibility(View.GONE);
				break;
			case Loading:
				mContentView.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.VISIBLE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(R.string.loadingFooter_loading);
				break;
			case TheEnd:
				mContentView.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(R.string.loadingFooter_theEnd);
				break;
			case NetWorkError:
				mContentView.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(R.string.loadingFooter_netWorkError);
				break;
		}
	}

	public static enum State {
		Normal/**正常*/, TheEnd/**加载到最底了*/, Loading/**加载中..*/, NetWorkError/**网络异常*/
	}
}
