/*
 * Lets the user pick a photo from device storage. initDatas queries MediaStore for JPEG and PNG
 * images on a background thread and records one FolderBean per parent folder. It keeps the folder
 * with the most images in mCurrentDir, then signals mHandler, which dismisses the progress dialog
 * and calls data2View on the main thread. data2View fills the grid with that folder's images, and
 * choosing a folder in PopupwindowXiangCe resets mCurrentDir and calls data2View again. A click on
 * an image toggles its selection mark, while the grid's item click returns a file name as the
 * result and closes the screen.
 */
package com.midalin.vbn.activity.personalcenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.FolderBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.MyImageLoader;
import com.midalin.vbn.widget.PopupwindowXiangCe;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class XiangCeActivity extends Activity implements
		PopupwindowXiangCe.onItemClickListener {

	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;

	private GridView mGridView;
	private File mCurrentDir;
	/**
	 * During the scan it holds the image count of the largest folder found so far, starting at 0;
	 * data2View later overwrites it with the count of the folder it shows.
	 */
	private int mCurrentCount;
	private List<String> mImgs;
	private ProgressDialog mProgressDialog;
	/**
	 * Serves both as the handler's message code and as the result code given to setResult.
	 */
	public static final int DATA_LOADED = 0x110;
	/**
	 * The scanning thread fills this list, and the popup receives the same instance in initView.
	 */
	private List<FolderBean> mFolderBeans = new ArrayList<FolderBean>();
	private TextView tv_dir;
	private TextView tv_count;
	private ImageAdapter mAdapter;
	@ViewInject(R.id.edt_phone)
	private EditText edt_phone;
	private RelativeLayout rl_bottom;
	private PopupwindowXiangCe popupwindowXiangCe;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == DATA_LOADED) {
				mProgressDialog.dismiss();
				// Runs on the main thread, so the grid and text views can be updated here after
				// the worker thread has finished.
				data2View();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title,
				"选择图片", null, null);
		initView();
		initDatas();
		initEvents();
	}

	/**
	 * 为View绑定数据
	 */
	protected void data2View() {
		// Stays null when no scanned folder held a file ending in .jpg, .jpeg or .png, because
		// only a count above the starting 0 sets it.
		if (mCurrentDir == null) {
			Toast.makeText(this, "未扫描到图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Only lower-case .jpg, .jpeg and .png names pass, since endsWith is case-sensitive.
			// The list holds bare file names, and the adapter joins each one to the folder path.
			mImgs = Arrays.asList(mCurrentDir.list(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					if (filename.endsWith(".jpg") || filename.endsWith(".jpeg")
							|| filename.endsWith(".png")) {
						return true;
					}
					return false;
				}
			}));
			mAdapter = new ImageAdapter(this, mImgs, mCurrentDir
					.getAbsolutePath());
			mGridView.setAdapter(mAdapter);
			mCurrentCount = mImgs.size();
			tv_count.setText(mCurrentCount + "");
			tv_dir.setText(mCurrentDir.getAbsolutePath());
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					// Returns the bare file name from mImgs, not the full path, under result code
					// DATA_LOADED.
					intent.putExtra("img_path",mImgs.get(position));
					setResult(DATA_LOADED,intent);
					finish();
				}
			});
		}

	}

	private void initEvents() {
		rl_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindowXiangCe.showAtLocation(rl_bottom, Gravity.BOTTOM, 0,
						0);
			}
		});
	}

	/**
	 * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中 完成图片的扫描，最终获得图片最多的那个文件夹
	 */
	private void initDatas() {
		// Without mounted storage the method returns before the dialog appears or the thread
		// starts, so no DATA_LOADED message is ever sent.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "手机卡不可用！", Toast.LENGTH_SHORT).show();
			return;
		}

		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

		new Thread(new Runnable() {
			@Override
			public void run() {// ContentProvider 循环查询
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver resolver = XiangCeActivity.this
						.getContentResolver();
				Set<String> mDirPath = new HashSet<String>();
				// 只查询jpeg和png的图片
				Cursor cusor = resolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?", new String[] {
								"image/jpeg", "image/png", "image/jpg" },
						MediaStore.Images.Media.DATE_MODIFIED);

				// Rows come sorted by DATE_MODIFIED. Each folder is handled only at the first
				// image found in it, and that image becomes the folder's first image path.
				while (cusor.moveToNext()) {
					String path = cusor.getString(cusor
							.getColumnIndex(MediaStore.Images.Media.DATA));

					File parentFile = new File(path).getParentFile();
					if (parentFile == null)
						continue;

					String dirPath = parentFile.getAbsolutePath();
					FolderBean folderBean = null;
					if (mDirPath.contains(dirPath)) {
						continue;
					} else {
						mDirPath.add(dirPath);
						folderBean = new FolderBean();
						folderBean.setDir(dirPath);
						folderBean.setFirstImgPath(path);
					}

					// A folder that cannot be listed is skipped after its path was recorded, so it
					// never gets a FolderBean, even if later rows point into it.
					if (parentFile.list() == null)
						continue;

					int picSize = parentFile.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							if (filename.endsWith(".jpg")
									|| filename.endsWith(".jpeg")
									|| filename.endsWith(".png"))
								return true;
							return false;
						}
					}).length;
					folderBean.setCount(picSize);

					mFolderBeans.add(folderBean);
					// The strict comparison keeps the earliest folder on a tie; for example,
					// counts 5, 9, 9 leave the first folder with 9 as mCurrentDir.
					if (picSize > mCurrentCount) {
						mCurrentCount = picSize;
						mCurrentDir = parentFile;
					}

				}
				cusor.close();

				// Sent after the cursor closes, so data2View runs only once the whole scan is
				// done.
				mHandler.sendEmptyMessage(DATA_LOADED);
			}
		}).start();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		mGridView = (GridView) findViewById(R.id.gv_photos);
		tv_dir = (TextView) findViewById(R.id.tv_dir);
		tv_count = (TextView) findViewById(R.id.tv_count);
		rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);

		popupwindowXiangCe = new PopupwindowXiangCe(XiangCeActivity.this,
				mFolderBeans);
		popupwindowXiangCe.setClickListener(XiangCeActivity.this);

	}

	private class ImageAdapter extends BaseAdapter {

		public ImageAdapter(Context context, List<String> mDatas, String dirPath) {
			mInflater = LayoutInflater.from(context);
			mContext = context;
			mImagePath = mDatas;
			this.mDirPath = dirPath;
		}

		@Override
		public int getCount() {
			return mImagePath.size();
		}

		@Override
		public Object getItem(int position) {
			return mImagePath.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private LayoutInflater mInflater;
		private String mDirPath;
		private List<String> mImagePath;
		private Context mContext;
		/**
		 * Holds the full paths of selected images and belongs to this adapter instance, so each
		 * new adapter built by data2View starts with nothing selected.
		 */
		private Set<String> mSelectPath = new HashSet<String>();

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_gridview, null);
				holder = new ViewHolder();
				holder.img_photos = (ImageView) convertView
						.findViewById(R.id.img_photos);
				holder.ib_select = (ImageButton) convertView
						.findViewById(R.id.ib_selected);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Recycled cells are reset to the default image and the unselected marker before
			// loading, whatever mSelectPath holds.
			holder.img_photos.setBackgroundResource(R.drawable.img_default);
			holder.ib_select.setBackgroundResource(R.drawable.btn_refuse_normal);
			holder.img_photos.setColorFilter(null);

			// The full path joins the adapter's folder path and the listed name with the platform
			// separator.
			final String imagePath = mDirPath + File.separator
					+ mImagePath.get(position);

			MyImageLoader.getInstance(3, MyImageLoader.LoadType.LIFO)
					.loadImage(imagePath, holder.img_photos);

			holder.img_photos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles membership: a second click on the same path removes it and clears
					// the dark overlay.
					if (mSelectPath.contains(imagePath)) {
						mSelectPath.remove(imagePath);
						holder.img_photos.setColorFilter(null);
						holder.ib_select.setBackgroundResource(R.drawable.btn_refuse_normal);
					} else {
						mSelectPath.add(imagePath);
						holder.img_photos.setColorFilter(Color
								.parseColor("#77000000"));
						holder.ib_select.setBackgroundResource(R.drawable.btn_accept_selected);
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView img_photos;
			ImageButton ib_select;
		}

	}

	@Override
	public void itemClick(FolderBean folderBean) {
		// A null folder is ignored; otherwise the grid and its adapter are rebuilt for the chosen
		// directory.
		if (folderBean != null) {
			mCurrentDir = new File(folderBean.getDir());
			data2View();
		}
	}

}
