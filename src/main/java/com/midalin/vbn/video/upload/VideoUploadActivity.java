/*
 * Uploads a recorded video together with a cover image and, for ordinary videos, registers the
 * result with the app's server. On creation it reads the video path from the intent, renders a
 * 320x320 thumbnail and saves it to a file. Tapping upload runs a chain: thumbnail upload, then
 * video upload, then either a POST to artist/addVideoById or an immediate return. Each step starts
 * only from the previous step's success callback, and the finish hands the new video ID back
 * through the activity result.
 */
package com.midalin.vbn.video.upload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.constant.VideoUploadType;
import com.midalin.vbn.face.FaceNewEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.image.multiselect.async.FilesUploadTask;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FaceUtil;
import com.midalin.vbn.video.VideoManager;
import com.midalin.vbn.view.controller.BaseActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class VideoUploadActivity extends BaseActivity {
	private ImageView mBack;
	private TextView mTvUpload;
	private EditText mEtVideoUploadTitle;
	private EditText mEtVideoMsg;
	private ImageView mIvVideoShow;

	private String mVideoFile;
	/**
	 * Local path of the saved thumbnail file; it is left empty when no thumbnail was produced, and
	 * uploads proceeds only when it is non-empty.
	 */
	private String mImageFileUrl = "";
	private Bitmap bitmap;

	/**
	 * Remote address of the uploaded thumbnail, filled from the image upload response and sent as
	 * photoUrl.
	 */
	private String mImageUrl = "";

	private String videoId;
	private boolean isVideo = true;// 判断录制的是视频还是动态视频

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoupload);
		// initData must run first because initView builds the thumbnail from mVideoFile, and
		// initListener runs last because it attaches to views that initView looks up.
		initData();
		initView();
		initListener();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mTvUpload = (TextView) findViewById(R.id.tvActTitleNext);
		mTvUpload.setText("上传");
		mEtVideoUploadTitle = (EditText) findViewById(R.id.etVideoUploadTitle);
		mEtVideoMsg = (EditText) findViewById(R.id.etVideoUploadMsg);
		mIvVideoShow = (ImageView) findViewById(R.id.ivVideoUploadFile);
		// Requests the micro thumbnail, then crops it to 320x320. The cover is saved to a file
		// only when a bitmap was decoded, but the view gets the bitmap either way, so a null
		// leaves it blank.
		bitmap = getVideoThumbnail(mVideoFile, 320, 320,
				MediaStore.Images.Thumbnails.MICRO_KIND);
		if (bitmap != null) {
			FaceUtil.saveBitmapToFile(this, bitmap);
			mImageFileUrl = FaceUtil.getImagePath(this);
		}
		mIvVideoShow.setImageBitmap(bitmap);
	}

	@Override
	public void initData() {
		if (getIntent() != null) {
			mVideoFile = getIntent().getExtras().getString("file");
			// Only the exact string "1" marks a non-video recording; a missing or any other value
			// leaves isVideo true.
			if ("1".equals(getIntent().getExtras().getString("isVideo"))) {
				isVideo = false;
			} else {
				isVideo = true;
			}
			Log.e("isVideo", "" + isVideo);
		}
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTvUpload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uploads();
			}
		});
	}

	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		if (bitmap == null) {
			return null;
		}
		System.out.println("w" + bitmap.getWidth());
		System.out.println("h" + bitmap.getHeight());
		// extractThumbnail scales and center-crops to the requested size, and
		// OPTIONS_RECYCLE_INPUT recycles the first bitmap, since only the cropped result is
		// returned.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	public void uploads() {

		showProgressDialog(null, "正在上传...", true);

		if (!ActivityUtil.isEmpty(mImageFileUrl)) {
			// The cover is sent with an empty parameter map. Its success JSON is parsed as
			// FaceNewEntity, and the data field becomes mImageUrl before the video upload starts,
			// so photoUrl is known when the server registration is posted.
			FilesUploadTask task = new FilesUploadTask(
					new TreeMap<String, String>(), mImageFileUrl);
			task.setOnFilesUploadLisener(new FilesUploadCallBackLisener() {

				@Override
				public void onSuccess(String json) {
					FaceNewEntity face = new Gson().fromJson(json,
							FaceNewEntity.class);
					mImageUrl = face.getData();
					upload();
				}

				@Override
				public void onProgress(long totalByteSent, long totalBytes,
						long speed) {

				}

				@Override
				public void onError() {
					ActivityUtil.showShortToast(VideoUploadActivity.this,
							"上传图片失败");
					closeProgressDialog();
				}
			});
			task.execute();
		} else {
			closeProgressDialog();
		}
	}

	public void upload() {
		if (ActivityUtil.isEmpty(mVideoFile)) {
			ActivityUtil.showShortToast(this, "上传视频失败");
			showProgressDialog("正在上传...");
		}
		// Title and description are read at this moment, and + "" turns each Editable into a
		// String, so an empty field becomes an empty string.
		Map<String, String> map = new HashMap<String, String>();
		map.put("path", mVideoFile);
		map.put("title", mEtVideoUploadTitle.getText() + "");
		map.put("desc", mEtVideoMsg.getText() + "");
		VideoManager videoManager = new VideoManager(this);
		videoManager.startUpload(map, new UploadingCallBackLisener() {

			@Override
			public void onSuccsess(String id) {
				Log.e("上传视频", "json=" + id);
				videoId = id;
				// isVideo decides the ending: a normal video is registered on the server first,
				// while the other kind returns the ID at once with the same result code.
				if (isVideo) {
					clickCollect();
				} else {
					closeProgressDialog();
					Intent intent = new Intent();
					intent.putExtra("videoId", videoId);
					setResult(VideoUploadType.VIDEO_UPLOAD_VIDEOID, intent);
					finish();
				}
			}

			@Override
			public void onError() {
				closeProgressDialog();
				ActivityUtil.showShortToast(VideoUploadActivity.this, "上传失败");
			}

			@Override
			public void onProgress(long totalByteSent, long totalBytes) {
			}
		});
	}

	public void clickCollect() {
		if (!isConnected()) {
			closeProgressDialog();
			ActivityUtil.showShortToast(VideoUploadActivity.this, "请链接网络");
		} else {
			showProgressDialog();
			String url = HttpUrlAdsEnum.BASE_URL + "artist/addVideoById";
			// 1 = POST
			GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(
					1, url, BaseUser.class, null, new Response.Listener<BaseUser>() {
						@Override
						public void onResponse(BaseUser baseEntity) {
							closeProgressDialog();
							// Only errorCode 200 counts as success. Any server message is shown,
							// then the video ID is returned and the screen finishes; other codes
							// show the message if present and leave the screen open.
							if (baseEntity != null
									&& baseEntity.getErrorCode() == 200) {
								if (!ActivityUtil.isEmpty(baseEntity.getErrorMessage())) {
									ActivityUtil.showShortToast(
											VideoUploadActivity.this,
											baseEntity.getErrorMessage());
								}
								Intent intent = new Intent();
								intent.putExtra("videoId", videoId);
								setResult(
										VideoUploadType.VIDEO_UPLOAD_VIDEOID,
										intent);
								finish();
							} else if (baseEntity != null
									&& !ActivityUtil.isEmpty(baseEntity
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										VideoUploadActivity.this, baseEntity.getErrorMessage());
							}
							closeProgressDialog();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							closeProgressDialog();
							closeProgressDialog();
							ActivityUtil.showShortToast(
									VideoUploadActivity.this, "上传失败");
						}
					}) {
				@Override
				protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
					Map<String, String> map = new TreeMap<String, String>();
					if (!ActivityUtil.isEmpty(videoId)) {
						map.put("videoId", videoId);
					}
					if (!ActivityUtil.isEmpty(mEtVideoMsg.getText()
							+ "")) {
						map.put("content", mEtVideoMsg.getText() + "");
					}
					if(!ActivityUtil.isEmpty(mEtVideoUploadTitle.getText()+"")){
						map.put("name", mEtVideoUploadTitle.getText() + "");
					}
					if(!ActivityUtil.isEmpty(mImageUrl)){
						map.put("photoUrl", mImageUrl);
					}
					String id = MainApplication.getMainApplication().getAche()
							.getAsString("id");
					if (!ActivityUtil.isEmpty(id)) {
						map.put("userId", id);
					}
					// The sorted parameters pass through HttpApi.postMD5String, whose returned map
					// becomes the form fields.
					return HttpApi.postMD5String(map);
				}
			};
			initHttp().add(request);
		}
	}
	
	
}
