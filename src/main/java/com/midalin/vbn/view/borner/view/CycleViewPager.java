/*
 * Runs an ad carousel on a ViewPager that it creates itself and fills with views supplied by the
 * caller. setData wires each view's click to its ad, installs the adapter, and adds a page
 * listener that tracks currentPosition and jumps from a padding page to its real twin.
 * Auto-advance is a chain of handler messages, and setWheel and the attach and detach callbacks
 * start or cancel it. Call setCycle before setData, because setData reads it to choose the first
 * page.
 */
package com.midalin.vbn.view.borner.view;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midalin.vbn.bean._17show.AdsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播。setData收到的视图比广告多两张: 第一张是最后一个广告, 最后一张是第一个广告,
 * 滑到这两张时跳到对应的真页面, 这样就能循环。setWheel(true)后每隔setTime的毫秒自动翻页。
 */
public class CycleViewPager extends FrameLayout {

	private static final int WHEEL = 100;

	private ViewPager viewPager;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<AdsBean> infos = new ArrayList<AdsBean>();
	private ImageCycleViewListener mImageCycleViewListener;
	private boolean isCycle = false;
	private boolean isWheel = false;
	private int time = 5000;
	/**
	 * This is the last selected page index, and auto-advance moves one page on from here.
	 */
	private int currentPosition = 0;
	private CycleViewPagerHandler handler;

	public CycleViewPager(Context context) {
		this(context, null);
	}

	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		handler = new CycleViewPagerHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				// With fewer than two views there is nothing to advance to, and a false isWheel
				// ends the chain without rescheduling.
				if (msg.what == WHEEL && isWheel && imageViews.size() > 1) {
					viewPager.setCurrentItem(currentPosition + 1, true);
					sendEmptyMessageDelayed(WHEEL, time);
				}
			}
		};
	}

	public void setData(List<ImageView> views, List<AdsBean> list, ImageCycleViewListener listener) {
		this.imageViews = views;
		this.infos = list;
		this.mImageCycleViewListener = listener;
		for (int i = 0; i < views.size(); i++) {
			final int index = i;
			views.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mImageCycleViewListener != null && !infos.isEmpty()) {
						// In cycle mode the first and last views are padding. Example with three
						// ads and five views: view 0 gives -1, which wraps to ad 2. View 4 gives
						// 3, which wraps to ad 0. View 2 gives ad 1.
						int real = isCycle ? index - 1 : index;
						if (real < 0) {
							real = infos.size() - 1;
						} else if (real >= infos.size()) {
							real = 0;
						}
						mImageCycleViewListener.onImageClick(infos.get(real), real, v);
					}
				}
			});
		}
		viewPager.setAdapter(new ViewPagerAdapter());
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The jump waits until the swipe has settled and runs without animation, so the
				// swap is not seen. Example with five views (max 4): idle at 0 moves to 3, and
				// idle at 4 moves to 1.
				if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && imageViews.size() > 2) {
					int max = imageViews.size() - 1;
					if (currentPosition == 0) {
						viewPager.setCurrentItem(max - 1, false);
					} else if (currentPosition == max) {
						viewPager.setCurrentItem(1, false);
					}
				}
			}
		});
		// Starts on index 1, the first real page, when padding pages exist.
		currentPosition = (isCycle && views.size() > 2) ? 1 : 0;
		viewPager.setCurrentItem(currentPosition, false);
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Pending messages are cleared first, so repeated calls cannot leave two auto-advance
		// chains running.
		handler.removeMessages(WHEEL);
		if (isWheel) {
			handler.sendEmptyMessageDelayed(WHEEL, time);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.removeMessages(WHEEL);
		if (isWheel) {
			handler.sendEmptyMessageDelayed(WHEEL, time);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Auto-advance stops while the view is detached, and onAttachedToWindow restarts it if it
		// is still enabled.
		handler.removeMessages(WHEEL);
		super.onDetachedFromWindow();
	}

	private class ViewPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the caller's view itself as the page key, and isViewFromObject matches it by
			// identity.
			ImageView v = imageViews.get(position);
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/** 点击某个广告 */
	public interface ImageCycleViewListener {
		void onImageClick(AdsBean info, int postion, View imageView);
	}
}
