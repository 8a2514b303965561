/*
 * Shows a bottom menu that slides in, with three actions: cancel, take a photo with the system
 * camera, or open the in-app album screen. Both actions are launched for a result from the owning
 * Activity, so that Activity's onActivityResult receives SELECT_PHOTOS or TAKE_PHOTOS. The camera
 * path writes to a new file in a folder on external storage, and that file is kept in the static
 * out field.
 */
package com.midalin.vbn.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.personalcenter.XiangCeActivity;
import com.midalin.vbn.utils.ActivityUtil;

import java.io.File;

/**
 * 自定义popwindow，用来显示"拍照"和"相册"
 */
public class MediaPopwin extends PopupWindow implements View.OnClickListener {

	private View mView;

	/**
	 * Request codes passed to startActivityForResult; the caller compares them with the
	 * requestCode it gets back.
	 */
	public static final int SELECT_PHOTOS = 0x110;
	public static final int TAKE_PHOTOS = 0x111;

	/**
	 * Kept as an Activity rather than a plain Context because both actions call
	 * startActivityForResult on it.
	 */
	private Activity mCotext;
	/**
	 * Target file of the most recent camera request; each takePhotos call replaces it with a newly
	 * named file.
	 */
	public static File out;

	public MediaPopwin(Activity context) {
		mView = LayoutInflater.from(context).inflate(R.layout.popwin_media,
				null);
		mCotext = context;
		initView();
		initDatas();
	}

	/**
	 * 初始化PopWindow体相关的内容
	 */
	private void initDatas() {
		setContentView(mView);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
		setBackgroundDrawable(colorDrawable);
		setAnimationStyle(R.style.slid_anim);
	}

	private void initView() {

		TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
		TextView tv_take_photos = (TextView) mView
				.findViewById(R.id.tv_take_photos);
		TextView tv_all_photos = (TextView) mView
				.findViewById(R.id.tv_all_photos);

		tv_cancel.setOnClickListener(this);
		tv_take_photos.setOnClickListener(this);
		tv_all_photos.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			// cancel
			dismiss();
			break;
		// The popup stays open after the camera is launched; only the cancel and album actions
		// dismiss it.
		case R.id.tv_take_photos:
			// take photos
			takePhotos();
			break;
		case R.id.tv_all_photos:
			// show all photos
			ActivityUtil.startActivityForresult(mCotext, XiangCeActivity.class,
					null, SELECT_PHOTOS);
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 调用系统相机拍照
	 */
	private void takePhotos() {

		Intent intentPhote = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// 设置图片质量
		intentPhote.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// 设置照片存储路径
		out = new File(getPhotopath(), System.currentTimeMillis() + ".jpg");
		// The file name is the current time in milliseconds plus .jpg, for example 1234567.jpg,
		// and it reaches the camera as a file Uri through EXTRA_OUTPUT.
		Uri uri = Uri.fromFile(out);
		intentPhote.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		mCotext.startActivityForResult(intentPhote, TAKE_PHOTOS);
	}

	private String getPhotopath() {
		// 照片的存储路径
		String pathDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// 外部存储下的ybn_take_photos文件夹
		File file = new File(pathDir, "ybn_take_photos");
		// 判断文件夹是否存在，如果不存在就创建一个
		if (!file.exists()) {
			// mkdir creates only this single folder directly under the external storage root.
			file.mkdir();
		}

		return file.getAbsolutePath();
	}

}
