/*
 * Picks images or videos from the device media store on two screens inside one activity: a
 * two-column grid of albums, then a three-column grid of one album's files. mCurrentBucket alone
 * decides which screen is shown, and the adapter, the item clicks, the title and back navigation
 * all branch on it. showState must run after every change to mCurrentBucket or mSelected so the
 * grid and the done button redraw. loadMedia fills mBuckets and mBucketNames once in onCreate,
 * before the first showState. Selections are kept across albums until sendSelected broadcasts
 * them, limited to this app's package, and finishes the activity.
 */
package com.midalin.vbn.image.multiselect;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选图片或视频（MediaChooserConstants.showImage为true时选图片，否则选视频）。
 * 先按相册（bucket）列出手机里的文件，点开一个相册后点选文件；选的个数不超过MediaChooser设置的上限，
 * 超过大小上限的文件不能选。点"完成"发出广播（MediaChooser.IMAGE_/VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER），
 * 附加数据"list"是已选文件的路径，然后关闭页面。
 */
public class BucketHomeFragmentActivity extends FragmentActivity {

	/**
	 * Declared as long, so sizeLimit * MB is computed in long. For example, 3000 MB is 3145728000
	 * bytes, which would overflow an int.
	 */
	private static final long MB = 1024L * 1024L;

	private ImageView mBack;
	private TextView mTitle;
	private TextView mDone;
	private GridView mGridView;

	/**
	 * Copied once at creation, so a later change to MediaChooserConstants.showImage does not
	 * switch an open page between images and videos.
	 */
	private boolean mIsImage;
	/** 相册名 -> 相册里的文件 */
	private final Map<String, List<MediaItem>> mBuckets = new LinkedHashMap<String, List<MediaItem>>();
	/**
	 * Album names in first-seen order. A position in the album grid indexes this list, and the
	 * name then looks up the files in mBuckets.
	 */
	private final List<String> mBucketNames = new ArrayList<String>();
	/** 正在看的相册，null时显示相册列表 */
	private List<MediaItem> mCurrentBucket;
	/**
	 * Stores paths rather than items, so a file stays checked when the user moves between albums.
	 * Insertion order is the order used in the broadcast.
	 */
	private final ArrayList<String> mSelected = new ArrayList<String>();

	private final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mCurrentBucket == null ? mBucketNames.size() : mCurrentBucket.size();
		}

		@Override
		public Object getItem(int position) {
			return mCurrentBucket == null ? mBucketNames.get(position) : mCurrentBucket.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViews views;
			if (convertView == null) {
				views = new ItemViews(parent);
				convertView = views.root;
				convertView.setTag(views);
			} else {
				views = (ItemViews) convertView.getTag();
			}
			MediaItem cover;
			String text;
			boolean checked = false;
			if (mCurrentBucket == null) {
				String name = mBucketNames.get(position);
				List<MediaItem> items = mBuckets.get(name);
				// Index 0 always exists, because loadMedia creates an album's list only when it
				// adds a file. Given the newest-first sort, that first item is the album's newest
				// file.
				cover = items.get(0);
				text = name + "(" + items.size() + ")";
			} else {
				cover = mCurrentBucket.get(position);
				// Images get no caption because the thumbnail shows them. Videos get no thumbnail
				// below, so their file name is the only visible cue.
				text = mIsImage ? "" : new File(cover.path).getName();
				checked = mSelected.contains(cover.path);
			}
			views.label.setText(text);
			views.label.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
			views.check.setVisibility(checked ? View.VISIBLE : View.GONE);
			// Cells are recycled, so the old picture is cleared first. Without this, a video cell
			// reused from an image cell would keep the old image.
			views.image.setImageDrawable(null);
			if (mIsImage) {
				ImageLoader.getInstance().displayImage(Uri.fromFile(new File(cover.path)).toString(), views.image);
			}
			return convertView;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bucket_home);
		mIsImage = MediaChooserConstants.showImage;
		mBack = (ImageView) findViewById(R.id.ivBucketBack);
		mTitle = (TextView) findViewById(R.id.tvBucketTitle);
		mDone = (TextView) findViewById(R.id.tvBucketDone);
		mGridView = (GridView) findViewById(R.id.gvBucket);
		mGridView.setAdapter(mAdapter);

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSelected();
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mCurrentBucket == null) {
					// Opening an album only changes mCurrentBucket; selections made in other
					// albums stay in mSelected.
					mCurrentBucket = mBuckets.get(mBucketNames.get(position));
					showState();
				} else {
					toggle(mCurrentBucket.get(position));
				}
			}
		});

		loadMedia();
		showState();
	}

	/**
	 * 从媒体库读出图片或视频，按相册分组
	 */
	private void loadMedia() {
		Uri uri = mIsImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		// The column order fixes the cursor indexes used below: 0 is the path, 1 the size in
		// bytes, 2 the album name.
		String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, "bucket_display_name"};
		Cursor cursor = getContentResolver().query(uri, projection, null, null,
				MediaStore.MediaColumns.DATE_ADDED + " DESC");
		// With a null cursor both collections stay empty, and the page shows an empty album grid.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows without a path can be neither shown nor sent, so they are skipped.
				if (path == null) {
					continue;
				}
				String bucket = cursor.getString(2);
				if (bucket == null) {
					// Files with no album name all go into one fallback album.
					bucket = "其他";
				}
				List<MediaItem> items = mBuckets.get(bucket);
				if (items == null) {
					items = new ArrayList<MediaItem>();
					mBuckets.put(bucket, items);
					mBucketNames.add(bucket);
				}
				items.add(new MediaItem(path, cursor.getLong(1)));
			}
		} finally {
			cursor.close();
		}
	}

	private void toggle(MediaItem item) {
		// Clicking a selected file deselects it without any limit check, so a selection can always
		// be undone.
		if (mSelected.remove(item.path)) {
			showState();
			return;
		}
		// Files chosen earlier count against the cap. With MAX_MEDIA_LIMIT 9 and
		// SELECTED_MEDIA_COUNT 6, limit is 3, so a fourth pick is refused. If the count reaches
		// the maximum, limit is zero or negative and every new pick is refused.
		int limit = MediaChooserConstants.MAX_MEDIA_LIMIT - MediaChooserConstants.SELECTED_MEDIA_COUNT;
		if (mSelected.size() >= limit) {
			Toast.makeText(this, "最多只能选" + limit + "个", Toast.LENGTH_SHORT).show();
			return;
		}
		int sizeLimit = mIsImage ? MediaChooserConstants.SELECTED_IMAGE_SIZE_IN_MB
				: MediaChooserConstants.SELECTED_VIDEO_SIZE_IN_MB;
		// Uses the size reported by the media store. With a 20 MB limit, a file of 20971520 bytes
		// passes and one byte more is refused.
		if (item.size > sizeLimit * MB) {
			Toast.makeText(this, "文件不能大于" + sizeLimit + "M", Toast.LENGTH_SHORT).show();
			return;
		}
		mSelected.add(item.path);
		showState();
	}

	private void showState() {
		if (mCurrentBucket == null) {
			mTitle.setText(mIsImage ? "选择图片" : "选择视频");
			mGridView.setNumColumns(2);
		} else {
			mTitle.setText("已选" + mSelected.size() + "个");
			mGridView.setNumColumns(3);
		}
		// The done button appears only once something is selected, so this page never broadcasts
		// an empty list.
		mDone.setVisibility(mSelected.isEmpty() ? View.GONE : View.VISIBLE);
		mAdapter.notifyDataSetChanged();
	}

	private void sendSelected() {
		Intent intent = new Intent(mIsImage ? MediaChooser.IMAGE_SELECTED_ACTION_FROM_MEDIA_CHOOSER
				: MediaChooser.VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER);
		// Sends a copy, so the extra does not share the activity's live list.
		intent.putStringArrayListExtra(MediaChooser.EXTRA_LIST, new ArrayList<String>(mSelected));
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// From a bucket back to the bucket list first.
		if (mCurrentBucket != null) {
			mCurrentBucket = null;
			showState();
		} else {
			super.onBackPressed();
		}
	}

	private static class MediaItem {
		final String path;
		final long size;

		MediaItem(String path, long size) {
			this.path = path;
			this.size = size;
		}
	}

	/**
	 * 一格：方形缩略图、底部文字、右上角的选中标记
	 */
	private static class ItemViews {
		final FrameLayout root;
		final ImageView image;
		final TextView label;
		final TextView check;

		ItemViews(ViewGroup parent) {
			root = new FrameLayout(parent.getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// Passing the width spec as the height spec makes each cell square, as tall as
					// its column is wide, whatever height the layout params ask for.
					super.onMeasure(widthMeasureSpec, widthMeasureSpec);
				}
			};
			root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			root.setBackgroundColor(Color.LTGRAY);
			image = new ImageView(parent.getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			label = new TextView(parent.getContext());
			label.setTextColor(Color.WHITE);
			label.setBackgroundColor(0x88000000);
			label.setSingleLine(true);
			root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			check = new TextView(parent.getContext());
			check.setText("✓");
			check.setTextColor(Color.WHITE);
			check.setBackgroundColor(0xFF2FB3F6);
			check.setGravity(Gravity.CENTER);
			root.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
	}
}
