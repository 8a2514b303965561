/*
 * Shows one role's title, part and description with entry animations and lets the user apply with
 * a video, either recorded by the camera or picked from the device. Both paths end in upload(),
 * which starts VideoUploadActivity for a result. When that activity returns a non-empty videoId,
 * this activity passes videoId and partManageId back to its own caller and finishes. The recording
 * path lives in mVideoPath, which is saved in onSaveInstanceState and restored in onCreate so the
 * result handler can find the file after the activity is recreated. A picked video arrives through
 * a broadcast that is registered in onStart and unregistered in onDestroy.
 */
package com.midalin.vbn.actor.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.Manifest;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.VideoUploadType;
import com.midalin.vbn.image.multiselect.BucketHomeFragmentActivity;
import com.midalin.vbn.image.multiselect.MediaChooser;
import com.midalin.vbn.image.multiselect.MediaChooserConstants;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.video.upload.VideoUploadActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ActorApplyActivity extends Activity {

	/**
	 * These four default to empty strings and are replaced from the launching intent's extras in
	 * initData.
	 */
	private String name = "";
	private String role = "";
	private String content = "";
	private String partManageId = "";
	private ImageView mExit;

	private LinearLayout mLayoutCameraActorApply; // 相机按钮
	private LinearLayout mLayoutUploadActorApply; // 上传按钮
	private ImageView mLayoutCancelActorApply; // 取消按钮
	private TextView tvTitleActorApply;
	private TextView tvActorActorApply;
	private TextView tvDescTitleActorApply;
	private TextView tvDescActorApply;
	private RelativeLayout rLayoutActorApply;

	/**
	 * Length in milliseconds shared by all four entry animations.
	 */
	private long duration = 300;
	private AnimationSet animationSet;
	private AnimationSet animationSet2;
	private AnimationSet animationSet3;
	private AnimationSet animationSet4;
	private TranslateAnimation translateAnimation;
	private TranslateAnimation translateAnimation2;
	private RotateAnimation rotateAnimation3;
	private AlphaAnimation alphaAnimation4;

	/**
	 * Filled by videoBroadcastReceiver with the picked paths; only the first entry is uploaded.
	 */
	public ArrayList<String> tImageList = new ArrayList<String>(); // 选择的视频文件列表

	private String mVideoPath;// 视频文件的路径
	private Date date;
	private String mVideoId;
	/**
	 * onStart runs every time the activity returns to the foreground, so this flag keeps the
	 * receiver from being registered more than once.
	 */
	private boolean mReceiverRegistered;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actorapply);

		date = new Date();
		// Restores the recording path, so a camera result that arrives after recreation still
		// points at the right file.
		if (savedInstanceState != null) {
			mVideoPath = savedInstanceState.getString("mVideoPath");
		}
		// initData must run before initView, because initView copies name, content and role into
		// the text views.
		initData();
		initView();
		initListener();
	}

	// 视频上传
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel from either the camera or VideoUploadActivity is ignored and the screen stays
		// as it is.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == VideoUploadType.VIDEO_UPLOAD_FILE) {// 录制视频
			// mVideoPath is the full file path set in camaraVideo or restored from saved state;
			// the camera was asked to write there.
			final File file = new File(mVideoPath);
			Log.e("TAG", "mVedioPath=" + mVideoPath);
			if (file.exists()) {
				mVideoPath = file.getAbsolutePath();
				// The upload starts before the gallery export, and both use the same absolute
				// path.
				upload();
				final String mimetype = getMimeType(file);
				exportToGallery(mVideoPath, mimetype);
			} else {
				ActivityUtil.showShortToast(ActorApplyActivity.this, "微视频保存失败");
			}

		} else if (requestCode == VideoUploadType.VIDEO_UPLOAD_VIDEOID) {
			if (data != null) {
				mVideoId = data.getStringExtra("videoId");
				if (!ActivityUtil.isEmpty(mVideoId)) {
					Intent i = new Intent();
					i.putExtra("videoId", mVideoId);
					i.putExtra("partManageId", partManageId);
					// The caller gets result code VIDEO_UPLOAD_VIDEOID with the uploaded video's
					// id and the partManageId this activity was opened with.
					setResult(VideoUploadType.VIDEO_UPLOAD_VIDEOID, i);

					finish();
					ActivityUtil.showShortToast(ActorApplyActivity.this,
							"视频上传成功 ");
				}
			}
		}
	}

	public void initView() {
		mLayoutCameraActorApply = (LinearLayout) findViewById(R.id.layoutCameraActorApply);
		mLayoutUploadActorApply = (LinearLayout) findViewById(R.id.layoutUploadActorApply);
		mLayoutCancelActorApply = (ImageView) findViewById(R.id.layoutCancelActorApply);
		// mExit and mLayoutCancelActorApply hold the same view, so the second listener set in
		// initListener replaces the first; both only call finish().
		mExit = (ImageView) findViewById(R.id.layoutCancelActorApply);
		tvTitleActorApply = (TextView) findViewById(R.id.tvTitleActorApply);
		tvActorActorApply = (TextView) findViewById(R.id.tvActorActorApply);
		tvDescTitleActorApply = (TextView) findViewById(R.id.tvDescTitleActorApply);
		tvDescActorApply = (TextView) findViewById(R.id.tvDescActorApply);
		rLayoutActorApply = (RelativeLayout) findViewById(R.id.rLayoutActorApply);
		tvTitleActorApply.setText(name);
		tvDescActorApply.setText(content);
		tvActorActorApply.setText(role);
		startAnimation();
	}

	public void initData() {
		// When the intent has no extras the four text fields stay empty strings.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			name = data.getString("name");
			role = data.getString("role");
			content = data.getString("content");
			partManageId = data.getString("partManageId");
		}
	}

	public void startAnimation() {
		animationSet = new AnimationSet(true);
		// Arguments are fromX, toX, fromY, toY, so the camera button slides 200 px right and 200
		// px up.
		translateAnimation = new TranslateAnimation(0, 200, 0, -200);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillBefore(false);
		translateAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// A view animation only moves the drawing, so the view is laid out again
						// at its end point and touches land where it appears; for example left 100
						// and top 500 become a layout at (300, 300).
						int left = mLayoutCameraActorApply.getLeft() + 200;
						int top = mLayoutCameraActorApply.getTop() - 200;
						int width = mLayoutCameraActorApply.getWidth();
						int height = mLayoutCameraActorApply.getHeight();

						// The animation is cleared before the new layout; otherwise the
						// translation would be drawn on top of the moved position.
						mLayoutCameraActorApply.clearAnimation();
						mLayoutCameraActorApply.layout(left, top, left + width,
								top + height);
					}
				});
		translateAnimation.setDuration(duration);
		mLayoutCameraActorApply.startAnimation(animationSet);

		animationSet2 = new AnimationSet(true);
		// The upload button mirrors the camera button: 200 px left and 200 px up, then laid out
		// again in its listener.
		translateAnimation2 = new TranslateAnimation(0, -200, 0, -200);
		animationSet2.addAnimation(translateAnimation2);
		translateAnimation2
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						int left = mLayoutUploadActorApply.getLeft() - 200;
						int top = mLayoutUploadActorApply.getTop() - 200;
						int width = mLayoutUploadActorApply.getWidth();
						int height = mLayoutUploadActorApply.getHeight();

						mLayoutUploadActorApply.clearAnimation();
						mLayoutUploadActorApply.layout(left, top, left + width,
								top + height);
					}
				});
		animationSet2.setFillBefore(false);
		translateAnimation2.setDuration(duration);
		mLayoutUploadActorApply.startAnimation(animationSet2);

		animationSet3 = new AnimationSet(true);
		// Rotates the cancel icon from -45° to 0° about its centre; setFillAfter keeps the final
		// angle.
		rotateAnimation3 = new RotateAnimation(-45, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animationSet3.setFillBefore(false);
		animationSet3.setFillAfter(true);

		rotateAnimation3.setDuration(duration);
		animationSet3.addAnimation(rotateAnimation3);
		mLayoutCancelActorApply.startAnimation(animationSet3);

		animationSet4 = new AnimationSet(true);
		// Fades from transparent to opaque; the same AnimationSet instance is started on all four
		// text views.
		alphaAnimation4 = new AlphaAnimation(0, 1);
		animationSet4.setFillBefore(false);
		animationSet4.setFillAfter(true);
		animationSet4.addAnimation(alphaAnimation4);
		alphaAnimation4.setDuration(duration);

		tvTitleActorApply.startAnimation(animationSet4);
		tvActorActorApply.startAnimation(animationSet4);
		tvDescTitleActorApply.startAnimation(animationSet4);
		tvDescActorApply.startAnimation(animationSet4);
	}

	public void initListener() {
		mExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mLayoutCancelActorApply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mLayoutCameraActorApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				camaraVideo();
			}
		});

		mLayoutUploadActorApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectVideo();
			}
		});
	}

	@SuppressWarnings("unused")
	private boolean isTouch(int left, int right, int top, int bottom, float x,
			float y, int i) {

		x = x - (int) (220.0 * (1 - (i % 4000) / 4000.0) + 0.5 * (right - left));
		return isTouch(left, right, top, bottom, x, y);

	}

	private boolean isTouch(int left, int right, int top, int bottom, float x,
			float y) {

		if (left < x && x < right && top < y && y < bottom) {
			return true;
		}
		return false;
	}

	/**
	 * 拍摄视频
	 */
	public void camaraVideo() {
		// The camera app is asked to write the recording to the file built below and returns to
		// onActivityResult with VIDEO_UPLOAD_FILE.
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		mVideoPath = Environment.getExternalStorageDirectory().toString();
		Environment.getRootDirectory().toString();
		Log.e("TAG", "mVedioPath=" + mVideoPath);
		// Recordings go in a fixed folder under external storage, which is created if it does not
		// exist yet.
		mVideoPath += "/seekactor/vedio/";
		File dir = new File(mVideoPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The current time in milliseconds is the file name, so each recording gets a new name of
		// the form <millis>.mp4.
		String fileName = System.currentTimeMillis() + ".mp4";
		File videoFile = new File(mVideoPath, fileName);
		// mVideoPath now holds the full file path, which onActivityResult reads after the camera
		// returns.
		mVideoPath = mVideoPath + fileName;
		Uri uri = Uri.fromFile(videoFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// EXTRA_VIDEO_QUALITY 0 asks for low quality, and EXTRA_DURATION_LIMIT is in seconds, so 1
		// * 30 caps the recording at 30 seconds.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 1 * 30);
		startActivityForResult(intent, VideoUploadType.VIDEO_UPLOAD_FILE);
	}

	/**
	 * 选择视频
	 */
	public void selectVideo() {
		// Sets MediaChooser's static options before the picker opens: one selection, video tab
		// only, selected count reset to 0.
		MediaChooser.setSelectionLimit(1);
		MediaChooser.setVideoSize(30);
		MediaChooser.showOnlyVideoTab();
		MediaChooser.setSelectedMediaCount(0);
		MediaChooserConstants.showImage = false;
		MediaChooserConstants.showVideo = true;
		// Started without a result request; the picked file comes back through
		// videoBroadcastReceiver.
		startActivity(new Intent(this, BucketHomeFragmentActivity.class));
	}

	/**
	 * 上传
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void upload() {
		Bundle b = new Bundle();
		Intent intent = new Intent(this, VideoUploadActivity.class);
		// The file path and the string flag "1" under "isVideo" are passed to VideoUploadActivity
		// as extras.
		b.putString("file", mVideoPath);
		b.putString("isVideo", "1");
		intent.putExtras(b);
		// The returned videoId is handled in the VIDEO_UPLOAD_VIDEOID branch of onActivityResult.
		startActivityForResult(intent, VideoUploadType.VIDEO_UPLOAD_VIDEOID);
	}

	private Uri exportToGallery(String filename, String mimeType) {
		// Adds a MediaStore video row that points at the file's path, then sends a media-scanner
		// broadcast for the same file so galleries can list it.
		ContentValues values = new ContentValues(2);
		values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
		values.put(MediaStore.Video.Media.DATA, filename); // _data
		Uri uri = getContentResolver().insert(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		Uri fileUri = Uri.parse("file://" + filename);
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				fileUri));
		return uri;
	}

	/**
	 * Maps the file extension to a MIME type through MimeTypeMap, which returns null for an
	 * extension it does not know.
	 */
	public static String getMimeType(File file) {
		String end = getExtension(file);
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
	}

	private static String getExtension(File file) {
		String name = file.getName();
		// Only a dot after the first character counts: "123.mp4" gives "mp4", while "video" or
		// ".mp4" give "".
		int index = name.lastIndexOf(".");
		return index > 0 ? name.substring(index + 1) : "";
	}

	/**
	 * 广播接收者 视频(选择视频之后)
	 */
	BroadcastReceiver videoBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent data) {
			try {

				// If the "list" extra is missing, the NullPointerException is caught below and
				// only its stack trace is printed.
				for (int i = 0; i < data.getStringArrayListExtra("list")
						.size(); i++) {
					Log.e("yippiee Image ",
							"initlocal= :"
									+ data.getStringArrayListExtra(
											"list").get(i));
				}
				// A new selection replaces any earlier one instead of adding to it.
				tImageList.clear();
				tImageList.addAll(data.getStringArrayListExtra("list"));
				ActivityUtil.showShortToast(ActorApplyActivity.this, "选择了 " + tImageList.size() + "个 视频文件");
			

				// The receiver is registered with a null handler, so onReceive runs on the main
				// thread and this Runnable runs there as well.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// An empty list starts nothing; otherwise the first path becomes
						// mVideoPath and is uploaded.
						if (tImageList.size() > 0) {
							// 视频文件
							mVideoPath = tImageList.get(0);
							upload();
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * 视频 广播
	 */
	@Override
	protected void onStart() {
		// 选择视频后的广播
		IntentFilter videofillter = new IntentFilter(
				"lNc_videoSelectedAction");
		// Broadcasts with this action reach the receiver only from senders that hold the
		// RECEIVE_MSG permission.
		if (!mReceiverRegistered) {
			registerReceiver(videoBroadcastReceiver, videofillter,
					Manifest.permission.RECEIVE_MSG, null);
			mReceiverRegistered = true;
		}
		super.onStart();
	}

	/**
	 * 注销 videoBroadcastReceiver
	 */
	@Override
	protected void onDestroy() {
		// Pairs with the single registration made in onStart.
		unregisterReceiver(videoBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Closing with the back key uses the ap1/ap2 transition, unlike the close buttons.
			overridePendingTransition(R.anim.ap1, R.anim.ap2);
			return false;
		} else
			return super.onKeyDown(keyCode, event);

	}

	public static void initSystemBar(Activity activity, int color) {
	}

	private static void setTranslucentStatus(Activity activity, boolean on) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			Window win = activity.getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if (on) {
				winParams.flags |= bits;
			} else {
				winParams.flags &= ~bits;
			}
			win.setAttributes(winParams);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics needs onResume and onPause in pairs to time each page visit.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the recording path through recreation while the camera app is in front.
		outState.putString("mVideoPath", mVideoPath);
	}

}
