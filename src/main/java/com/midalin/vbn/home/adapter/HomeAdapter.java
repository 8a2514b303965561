/*
 * Feeds a ListView for a home screen whose first three rows are fixed sections and whose later
 * rows come one per entry of the entity's info list. getView asks getItemViewType for each
 * position and passes the row to one of five binders. The binders are an auto-scrolling image
 * pager, two collapsible sections that each hold a horizontal list, and two recommendation cards.
 * Each binder reads straight from the shared HomeEntity and inflates through getConverView only
 * when no recycled view is given. Taps open director or actor detail screens with the chosen
 * entry's ids in a Bundle, and section header taps flip adapter-level flags that show or hide the
 * horizontal lists.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.view.AutoScrollViewPager;
import com.midalin.vbn.custom.view.HorizontalListView;
import com.midalin.vbn.custom.view.PointView;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.home.constan.HomeTypeEnum;
import com.midalin.vbn.home.entity.HomeEntity;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {

	// 底部指示器
	public PointView mPointView;
	/**
	 * Both this field and mPointView are replaced each time initBigImg binds a row, so they always
	 * point at the views of the most recently bound pager row.
	 */
	public AutoScrollViewPager mViewPager;

	private Context mContext; // 上下文对象
	private LayoutInflater mInflater; // 布局填充
	private ArrayList<View> mItems; // 列表项
	private HomeEntity mHomeEntity;
	private ListView mList; // listview
	private boolean temp = false;
	private boolean temp1 = false;
	/**
	 * Open/closed flags for the horizontal lists: tGOnOff belongs to the initPerformer section and
	 * tGOnOff1 to the initTheaterGroup section. They live on the adapter, not the row, so they
	 * survive rebinding, and both start closed.
	 */
	private boolean tGOnOff = false;
	private boolean tGOnOff1 = false;
	private int mWindowHeight;
	private int returnStart = 0;
	private int returnEnd = 0;
	private int mAnimator = 0;
	public ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOptions;

	public HomeAdapter(HomeEntity homeEntity, Context context, ListView fListView, int mWindHeight) {
		this.mHomeEntity = homeEntity;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mItems = new ArrayList<View>();
		this.mList = fListView;
		this.mWindowHeight = mWindHeight;
		// Images show default_big while loading and when the address is empty. They are decoded as
		// RGB_565 at the exact target size with EXIF orientation honoured, and cached on disk but
		// not in memory.
		this.mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_big)
				.showImageOnLoading(R.drawable.default_big).cacheInMemory(false).cacheInMemory(false)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();

	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 to 2 are the fixed sections, each with a type equal to its position.
		if (position == 0) {
			return 0;
		}
		if (position == 1) {
			return 1;
		}
		if (position == 2) {
			return 2;
		}

		// From position 3 on, a row maps to info-list entry position - 3. For example, position 5
		// reads entry 2 and is type 3 when that entry's type is "artist", otherwise type 4.
		if ("artist".equals(mHomeEntity.getData().getInfoAllList().get(position - 3).getType())) {

			return 3;
		}
		return 4;

	}

	@Override
	public int getViewTypeCount() {
		// Five types match the range 0 to 4 returned by getItemViewType, so the ListView keeps a
		// separate recycle pool for each row kind.
		return 5;
	}

	@Override
	public int getCount() {
		// A null info list still leaves the three fixed rows; otherwise, for example, 5 entries
		// give 8 rows.
		return mHomeEntity.getData().getInfoAllList() == null ? 3 : mHomeEntity.getData().getInfoAllList().size() + 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object, as getItemId does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each branch compares the row type with a HomeTypeEnum value and lets the matching binder
		// reuse or inflate the view. A type matching no value leaves convertView as given.
		if (getItemViewType(position) == HomeTypeEnum.HOME_TYPE_VIEWPAGER.value()) {
			convertView = initBigImg(convertView, position, parent);
		} else if (getItemViewType(position) == HomeTypeEnum.HOME_TYPE_THEATER_GROUP.value()) {
			convertView = initTheaterGroup(convertView, position, parent);
		} else if (getItemViewType(position) == HomeTypeEnum.HOME_TYPE_PERFORMER.value()) {
			convertView = initPerformer(convertView, position, parent);
		} else if (getItemViewType(position) == HomeTypeEnum.HOME_TYPE_PERFORMER_RECOMMEND.value()) {
			convertView = initPerformerRecommend(convertView, position, parent);
		} else if (getItemViewType(position) == HomeTypeEnum.HOME_TYPE_THEATER_GROUP_RECOMMEND.value()) {
			convertView = initTheaterGroupRecommend(convertView, position, parent);
		}

		// Recycled views come back here many times, so the contains check keeps each distinct row
		// view in mItems only once.
		if (!mItems.contains(convertView)) {
			mItems.add(convertView);
		}
		return convertView;
	}

	private View initBigImg(View convertView, final int postion, ViewGroup parent) {
		// 大图广告
		convertView = getConverView(convertView, R.layout.home_view_viewpager_item, parent);
		mViewPager = ViewHolder.get(convertView, R.id.viewPager);
		mPointView = ViewHolder.get(convertView, R.id.pointView);
		// A fresh listener on every bind keeps the dot indicator on whichever page the pager
		// selects.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mPointView.setCurrentIndex(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// With a null or empty banner list, the pager gets no adapter here and auto-scroll is not
		// started.
		if (mHomeEntity.getData().getLunbotu() != null) {
			if (mHomeEntity.getData().getLunbotu().size() > 0) {
				// The count returned by setPointCount, not the raw list size, goes to
				// AutoScrollAdapter along with this row's position. The pager then starts
				// auto-scrolling, and both views are reset to the first page.
				int mPointCount = mPointView.setPointCount(mHomeEntity.getData().getLunbotu().size());
				mViewPager.setAdapter(new AutoScrollAdapter(mHomeEntity.getData().getLunbotu(), mContext, mPointCount,
						postion));
				mViewPager.startAutoScroll();
				mPointView.setCurrentIndex(0);
				mViewPager.setCurrentItem(0);
			}
		}

		return convertView;
	}

	private View initTheaterGroup(View convertView, final int position, ViewGroup parent) {
		if (convertView == null) {
			convertView = getConverView(convertView, R.layout.home_performer_item, parent);
		}
		LinearLayout tGroup = ViewHolder.get(convertView, R.id.lLPerformer);
		final HorizontalListView tHorizontalListView = ViewHolder.get(convertView, R.id.hListView);
		ImageView actorImage = ViewHolder.get(convertView, R.id.ivActor);
		// The film image loads only for a non-blank address; otherwise the ImageView keeps
		// whatever it already shows.
		if (mHomeEntity.getData().getFindFilm() != null && !mHomeEntity.getData().getFindFilm().trim().isEmpty()) {
			mImageLoader.displayImage(mHomeEntity.getData().getFindFilm(), actorImage, mOptions);
		}
		
		// The horizontal list gets an adapter only when the part list has entries.
		if (mHomeEntity.getData().getPartManageList() != null) {
			if (mHomeEntity.getData().getPartManageList().size() > 0) {
				tHorizontalListView.setAdapter(new HDirectorListViewAdapter(mHomeEntity.getData().getPartManageList(),
						mContext));

			}
		}
		tGroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap flips the shared flag. Opening scrolls the ListView over 200 ms so row
				// position + 1 sits at the top, then shows the list; closing only hides it.
				tGOnOff1 = !tGOnOff1;
				if (tGOnOff1) {
					mList.smoothScrollToPositionFromTop(position + 1, 0, 200);
					tHorizontalListView.setVisibility(View.VISIBLE);
				} else {
					tHorizontalListView.setVisibility(View.GONE);
				}

			}
		});
		tHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The tapped index picks the part-list entry whose play id and object id go to the
				// director screen, with type "2".
				bundle.putString("directorId",
						mHomeEntity.getData().getPartManageList().get(position).getPlayId());
				bundle.putString("type", "2");
				bundle.putString("objId",
						mHomeEntity.getData().getPartManageList().get(position).getObjId());
				ActivityUtil.gotoActivity(mContext, DirectorDetailsActivity.class, bundle);
			}
		});
		return convertView;
	}

	private View initPerformer(View convertView, final int position, ViewGroup parent) {
		if (convertView == null) {
			convertView = getConverView(convertView, R.layout.home_theater_group_item, parent);
		}
		LinearLayout theaterGroup = ViewHolder.get(convertView, R.id.lLTheaterGrop);
		final HorizontalListView actorListView = ViewHolder.get(convertView, R.id.hListView);
		ImageView ivDirector = ViewHolder.get(convertView, R.id.ivDirector);

		if (mHomeEntity.getData().getFindActor() != null && !mHomeEntity.getData().getFindActor().trim().isEmpty()) {
			mImageLoader.displayImage(mHomeEntity.getData().getFindActor(), ivDirector, mOptions);
		} else {
			// A blank actor-image address falls back to default_big.
			ivDirector.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_big));

		}

		if (mHomeEntity.getData().getActorList() != null) {
			if (mHomeEntity.getData().getActorList().size() > 0) {
				actorListView.setAdapter(new HActorListViewAdapter(mHomeEntity.getData().getActorList(), mContext));

			}
		}

		theaterGroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Works the same way as the other section's toggle but on its own flag, so the two
				// sections open and close independently.
				tGOnOff = !tGOnOff;
				if (tGOnOff) {
					mList.smoothScrollToPositionFromTop(position + 1, 0, 200);
					actorListView.setVisibility(View.VISIBLE);
				} else {
					actorListView.setVisibility(View.GONE);
				}

			}
		});
		actorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The actor screen gets an empty type and the actor-list entry's object id under
				// "id".
				bundle.putString("type", "");
				bundle.putString("id",
						mHomeEntity.getData().getActorList().get(position).getObjId());
				ActivityUtil.gotoActivity(mContext, ActorDetailsActivity.class, bundle);
			}
		});
		return convertView;
	}

	/**
	 * 电影的推送
	 */
	private View initTheaterGroupRecommend(View convertView, final int position, ViewGroup parent) {
		// Cards read info-list entry position - 3, the same index getItemViewType used to choose
		// this type.
		if (convertView == null) {
			convertView = getConverView(convertView, R.layout.home_theater_group_recommend_item, parent);
		}
		ImageView ivRecommedImg = ViewHolder.get(convertView, R.id.ivDirector);
		TextView recommendClass = ViewHolder.get(convertView, R.id.recommendClass);
		TextView recommendTv = ViewHolder.get(convertView, R.id.recommendTv);
		if (mHomeEntity.getData().getInfoAllList().get(position - 3).getUrl() != null
				&& !mHomeEntity.getData().getInfoAllList().get(position - 3).getUrl().trim().isEmpty()) {
			if (ivRecommedImg != null) {
				mImageLoader.displayImage(mHomeEntity.getData().getInfoAllList().get(position - 3).getUrl(),
						ivRecommedImg, mOptions);
			}
		} else {
			ivRecommedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_big));

		}

		// Heading texts are the same for every card of this type.
		recommendClass.setText("新剧推送");
		recommendTv.setText("FRESHMOIVE HERE");

		RelativeLayout recommendTheaterGroup = ViewHolder.get(convertView, R.id.recommendTheaterGroup);

		if (recommendTheaterGroup != null) {
			recommendTheaterGroup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Opens the director screen with this entry's object id as directorId and type
					// "1", whereas the section list sends type "2" plus a separate objId.
					bundle.putString("directorId",
							mHomeEntity.getData().getInfoAllList().get(position - 3).getObjId());
					bundle.putString("type", "1");
					ActivityUtil.gotoActivity(mContext, DirectorDetailsActivity.class, bundle);
				}
			});

		}
		return convertView;
	}

	/**
	 * 新人推送
	 */
	private View initPerformerRecommend(View convertView, final int position, ViewGroup parent) {
		if (convertView == null) {
			convertView = getConverView(convertView, R.layout.home_performer_recommend_item, parent);
		}
		RelativeLayout convertView_1 = ViewHolder.get(convertView, R.id.recommendPerformer);
		TextView recommendClass = ViewHolder.get(convertView, R.id.recommendClass);
		TextView recommendTv = ViewHolder.get(convertView, R.id.recommendTv);
		ImageView rImageView = ViewHolder.get(convertView, R.id.recommendImage);
		ImageView ivRecommedImg = ViewHolder.get(convertView, R.id.ivActor);
		ImageView headImageView = ViewHolder.get(convertView, R.id.headImageView);
		TextView performerName = ViewHolder.get(convertView, R.id.performerName);
		TextView performerMessage = ViewHolder.get(convertView, R.id.performerMessage);
		recommendClass.setText("新人推送");
		recommendTv.setText("FRESHMAN HERE");
		// Heading, subtitle and accent block are tinted blueviolet on every bind.
		recommendClass.setTextColor(mContext.getResources().getColor(R.color.blueviolet));
		recommendTv.setTextColor(mContext.getResources().getColor(R.color.blueviolet));
		rImageView.setBackgroundColor(mContext.getResources().getColor(R.color.blueviolet));

		if (mHomeEntity.getData().getInfoAllList().get(position - 3).getUrl() != null
				&& !mHomeEntity.getData().getInfoAllList().get(position - 3).getUrl().trim().isEmpty()) {
			if (ivRecommedImg != null && mImageLoader != null) {
				if (!ActivityUtil.isEmpty(mHomeEntity.getData().getInfoAllList().get(position - 3).getUrl())) {

					mImageLoader.displayImage(mHomeEntity.getData().getInfoAllList().get(position - 3).getUrl(),
							ivRecommedImg, mOptions);
				}
			}
		} else {
			ivRecommedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_big));
		}
		// A missing headImageView skips this step; a blank photo address falls back to
		// default_big.
		if (headImageView != null) {
			if (mHomeEntity.getData().getInfoAllList().get(position - 3).getPhoto() != null
					&& !mHomeEntity.getData().getInfoAllList().get(position - 3).getPhoto().trim().isEmpty()) {
				mImageLoader.displayImage(mHomeEntity.getData().getInfoAllList().get(position - 3).getPhoto(),
						headImageView, mOptions);
			} else {
				headImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_big));
			}
		}
		// When the name is blank the text is cleared.
		if (mHomeEntity.getData().getInfoAllList().get(position - 3).getName() != null
				&& !mHomeEntity.getData().getInfoAllList().get(position - 3).getName().trim().isEmpty()) {
			performerName.setText(mHomeEntity.getData().getInfoAllList().get(position - 3).getName().trim());
		} else {
			performerName.setText("");
		}
		if (mHomeEntity.getData().getInfoAllList().get(position - 3).getHeight() != null
				&& !mHomeEntity.getData().getInfoAllList().get(position - 3).getHeight().trim().isEmpty()) {
			if (mHomeEntity.getData().getInfoAllList().get(position - 3).getWeight() != null
					&& !mHomeEntity.getData().getInfoAllList().get(position - 3).getWeight().trim().isEmpty()) {

				// Height and weight are joined by four spaces with a trailing space. For example,
				// "180" and "70" give "180    70 ". With no height, the message is cleared.
				performerMessage.setText(mHomeEntity.getData().getInfoAllList().get(position - 3).getHeight() + "    "
						+ mHomeEntity.getData().getInfoAllList().get(position - 3).getWeight() + " ");
			} else {
				// Height without weight gives the height followed by four spaces; for example,
				// "180" becomes "180    ".
				performerMessage.setText(mHomeEntity.getData().getInfoAllList().get(position - 3).getHeight() + "    ");
			}
		} else {
			performerMessage.setText("");
		}

		if (convertView_1 != null) {
			convertView_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Sends the same extras as the actor list: an empty type and the entry's
					// object id under "id".
					bundle.putString("type", "");
					bundle.putString("id",
							mHomeEntity.getData().getInfoAllList().get(position - 3).getObjId());

					ActivityUtil.gotoActivity(mContext, ActorDetailsActivity.class, bundle);
				}
			});
		}
		return convertView;
	}

	/**
	 * Inflates only when nothing is recycled, using the parent only for layout params without
	 * attaching. AutoUtils.autoSize runs once per new view, so recycled views are not resized
	 * again.
	 */
	private View getConverView(View converView, int layout, ViewGroup parent) {
		if (converView == null) {
			converView = mInflater.inflate(layout, parent, false);
			AutoUtils.autoSize(converView);
		}
		return converView;
	}
}
