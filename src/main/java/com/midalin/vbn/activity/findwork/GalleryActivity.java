/*
 * Full-screen picture viewer: onCreate reads the serialized list under "picLIST" and decodes each
 * entry into picList with TextUtil.CCDecodeBase64. GalleryAdapter then builds one ImageView per
 * entry and loads it through ImageLoaderHelper. A page listener keeps the "n/total" label in step
 * with the pager, and tapping any picture finishes the activity.
 */
package com.midalin.vbn.activity.findwork;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.TextUtil;

import java.util.ArrayList;

/**
 * 看大图: 显示"picLIST"里的图片 (地址为Base64), 左右滑动翻页, 点图片关闭。
 */
public class GalleryActivity extends Activity {
	private ViewPager mPager;
	private TextView tv_index;
	/**
	 * Decoded addresses, one per input entry and in the same order.
	 */
	private ArrayList<String> picList = new ArrayList<String>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		mPager = (ViewPager) findViewById(R.id.vp_gallery);
		tv_index = (TextView) findViewById(R.id.tv_gallery_index);
		Bundle bundle = getIntent().getExtras();
		// With no extras, or no "picLIST" key, the list stays empty: the pager has no pages and
		// the label is blank.
		if (bundle != null && bundle.getSerializable("picLIST") != null) {
			for (String s : (ArrayList<String>) bundle.getSerializable("picLIST")) {
				// Blank entries are kept as "" rather than dropped, so page positions match the
				// input list; such a page shows an empty ImageView.
				picList.add(TextUtils.isEmpty(s) ? "" : TextUtil.CCDecodeBase64(s));
			}
		}
		mPager.setAdapter(new GalleryAdapter());
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// The listener does not fire for the page shown first, so the label is set by hand; with
		// three pictures it reads "1/3".
		showIndex(0);
	}

	private void showIndex(int position) {
		// Positions start at 0 and the label at 1, so position 2 of 5 shows "3/5".
		tv_index.setText(picList.isEmpty() ? "" : (position + 1) + "/" + picList.size());
	}

	private class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return picList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so the test is identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(GalleryActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if (!TextUtils.isEmpty(picList.get(position))) {
				ImageLoaderHelper.getImageLoader(GalleryActivity.this).displayImage(picList.get(position), imageView);
			}
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The view added here is the key that is returned, and destroyItem removes that same
			// view.
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
