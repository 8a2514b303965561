package com.midalin.vbn.fragment.centerview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity._17show.SearchActivity;
import com.midalin.vbn.fragment.vpfragment.ClassedFragment;
import com.midalin.vbn.fragment.vpfragment.RecommendFragment;
import com.midalin.vbn.fragment.vpfragment.SelectShowFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.view.slidingmenu.SlidingMenu;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ViewPageFragment extends BaseFragment {
	@ViewInject(R.id.showLeft)
	private ImageView showLeft;
	@ViewInject(R.id.showRight)
	private ImageView showRight;
	@ViewInject(R.id.pager)
	private ViewPager mPager;
	@ViewInject(R.id.cursor)
	private ImageView cusor;// 动画图片
	/**
	 * Pages are held in the order recommend, select show, classed. The setCurrentItem indexes in
	 * onClick refer to this order.
	 */
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
	private MyAdapter mAdapter;

	@ViewInject(R.id.tv_recommend)
	private TextView tv_recommend;
	@ViewInject(R.id.tv_select_show)
	private TextView tv_select_show;
	@ViewInject(R.id.tv_classed)
	private TextView tv_classed;
	@ViewInject(R.id.ll_select_bar)
	private LinearLayout ll_select_bar;

	private int offset = 0;// 动画图片偏移量
	private int imgWidth = 0;

	private MyPageChangeListener myPageChangeListener;
	private View mView;
	private int currentPage = 0;
	/**
	 * This is static so that toggle() can reach the host. It is only set once onCreateView has
	 * run.
	 */
	private static Activity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.view_pager, null);
		ViewUtils.inject(this, mView);
		mView.setOnTouchListener(this);

		mActivity = getActivity();
		// registered with EventBus by BaseFragment.onCreate
		initViewPager();
		initImageView();
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The avatar is shown only when logged in with a non-empty avatar; otherwise the menu icon
		// is shown.
		if (SharePreferenceUtil.isLogined(mActivity)) {
			if (TextUtils.isEmpty(SharePreferenceUtil.getU_avatar(mActivity))) {
				showLeft.setImageResource(R.drawable.btn_menu);
			} else {
				ImageLoaderHelper.getImageLoader(mActivity).displayImage(
						SharePreferenceUtil.getU_avatar(mActivity), showLeft,
						ImageLoaderHelper.getRoundImageOptions());
			}
		} else {
			showLeft.setImageResource(R.drawable.btn_menu);
		}
	}

	private void initViewPager() {

		RecommendFragment page1 = new RecommendFragment();
		SelectShowFragment page2 = new SelectShowFragment();
		ClassedFragment page3 = new ClassedFragment();

		pagerItemList.add(page1);
		pagerItemList.add(page2);
		pagerItemList.add(page3);

		mAdapter = new MyAdapter(getChildFragmentManager());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new MyPageChangeListener1());

	}

	@OnClick({ R.id.showLeft, R.id.tv_recommend, R.id.tv_select_show,
			R.id.tv_classed, R.id.showRight, R.id.ll_select_bar, R.id.pager })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.showLeft:
			((SlidingActivity) getActivity()).showLeft();// 打开或关闭菜单
			break;
		case R.id.tv_recommend:
			mPager.setCurrentItem(0);
			break;
		case R.id.tv_select_show:
			mPager.setCurrentItem(2);
			break;
		case R.id.tv_classed:
			mPager.setCurrentItem(1);
			break;

		}
	}

	/**
	 * This requires a created view whose host is a SlidingActivity, or the cast fails.
	 */
	public static void toggle() {
		((SlidingActivity) mActivity).showLeft();;// 打开或关闭菜单
	}

	private class MyPageChangeListener1 implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int i, float v, int i1) {
		}

		@Override
		public void onPageSelected(int i) {
			// This is the distance between matching points of adjacent tabs, which is roughly a
			// third of the screen. With offset 120 and width 120 it is 120 * 2 + 120 = 360.
			int one = offset * 2 + imgWidth;// 两个相邻页面的偏移量
			// The menu-sliding listener runs before the cursor moves.
			if (myPageChangeListener != null) {
				myPageChangeListener.onPageSelected(i);
			}
			// The start position uses the old currentPage, so currentPage may only be updated
			// after the animation is built.
			Animation animation = new TranslateAnimation(one * currentPage,
					one * i, 0, 0);
			currentPage = i;
			// Fill-after keeps the cursor at the selected tab once the animation ends.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cusor.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}
	}

	public interface MyPageChangeListener {
		public void onPageSelected(int i);
	}

	private void initImageView() {
		setMyPageChangeListener(new MyPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				// Sliding is set from the current pager item: page 0 passes (true, false) and the
				// other pages pass (false, false).
				if (isFirst()) {
					SlidingMenu.setCanSliding(true, false);
				} else if (isEnd()) {
					SlidingMenu.setCanSliding(false, true);
				} else {
					SlidingMenu.setCanSliding(false, false);
				}
			}
		});

		// The cursor width is measured from btn_line here, because the offset below depends on it.
		imgWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_line).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 获取分辨率宽度
		// Each tab owns a third of the screen and the cursor is centred in its third. For example,
		// a 1080 px screen and a 120 px line image give (360 - 120) / 2 = 120.
		offset = (screenWidth / 3 - imgWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cusor.setImageMatrix(matrix);// 设置动画初始位置

	}

	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pagerItemList.size();
		}

		@Override
		public Fragment getItem(int i) {
			// An index past the list falls back to the first page rather than throwing.
			return i < pagerItemList.size() ? pagerItemList.get(i)
					: pagerItemList.get(0);
		}
	}

	 @Override  
	 public void onActivityCreated(Bundle savedInstanceState) {  
	  super.onActivityCreated(savedInstanceState);  
	  showLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					((SlidingActivity) getActivity()).showLeft();
			}
		});
		showRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.openActivity(getActivity(),SearchActivity.class);
			}
		});
	 }  
	 
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public boolean isFirst() {
		if (mPager.getCurrentItem() == 0) {
			return true;
		}
		return false;
	}

	public boolean isEnd() {
		return false;
	}

	public void setMyPageChangeListener(MyPageChangeListener l) {
		this.myPageChangeListener = l;
	}

	public void onEventMainThread(String msg) {
		if (msg.equals("update_avatar")) {
			ImageLoaderHelper.getImageLoader(mActivity).displayImage(
					SharePreferenceUtil.getU_avatar(mActivity), showLeft,
					ImageLoaderHelper.getRoundImageOptions());
		}
	}

}
