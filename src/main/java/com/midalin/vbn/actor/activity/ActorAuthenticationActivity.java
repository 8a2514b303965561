/*
 * Collects a user's real-name details and both sides of an ID card, uploads each card photo as
 * soon as it is chosen, then submits everything to artist/checkUserId. Tapping a card area sets
 * type to 1 (front) or -1 (back) and opens a gallery-or-camera popup. The picked or captured file
 * is cropped, decoded at reduced size, rotated upright and handed to FilesUploadTask. The fields
 * type, fileSrc, file and img carry state between these steps, so a new selection overwrites them.
 * A successful upload stores the returned URL for that side, and clickCommit refuses to send until
 * all four text fields and both URLs are filled.
 */
package com.midalin.vbn.actor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.face.FaceNewEntity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.image.multiselect.async.FilesUploadTask;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;
import com.midalin.vbn.model.CheckUserIdResult;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FaceUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.view.controller.BaseActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/*
 * 完善个人信息
 */
public class ActorAuthenticationActivity extends BaseActivity{
	private ImageView mBack;
	/**经纪人实名制名称*/
	private EditText mEtActorName;
	/**经纪人实名制身份证*/
	private EditText mEtActorIdcard;
	/**经纪人实名制所属单位*/
	private EditText mEtActorCompany;
	/**经纪人实名制所属职业*/
	private EditText mEtActorPosition;
	/**经纪人身份证正面*/
	private RelativeLayout mBtnActorIdCardPositive;
	/**经纪人身份证反面*/
	private RelativeLayout mBtnActorIdCardNegative;
	/**经纪人身份证反面上传*/
	private ImageView mIvAcorIdCardNegative;
	/**经纪人身份证正面上传*/
	private ImageView mIvAcorIdCardPositive;
	private Button mBtnActorCommit;
	/**
	 * Last decoded and rotated image; uploads() captures it so that a finished upload shows the
	 * picture that was actually sent.
	 */
	private Bitmap img;
	/**身份证正反面图片*/
	private Bitmap mBitmapPositive,mBitmapNegative;
	/**经纪人身份证正面url*/
	private String mIdCardPositiveUrl = "";
	/**经纪人身份证反面url*/
	private String mIdCardNegativeUrl = "";
	/**
	 * Camera output file, set when the camera is chosen and read back when request code 2 returns.
	 */
	private File file;
	/**
	 * Path of the image currently being processed; it stays empty until a picture is picked, and
	 * uploads() treats empty as nothing to send.
	 */
	private String fileSrc = "";
	/**
	 * Card side for the next upload: 1 front, -1 back, 0 before any card area has been tapped.
	 */
	private int type = 0;
	/**
	 * Created on the first commit, reused by later commits, and stopped in onDestroy.
	 */
	private RequestQueue mCommitQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actor_authentication);
		// setNetwork() decides whether the screen is set up at all; when it returns false no views
		// are bound and no listeners are attached. initView must run before initListener, which
		// dereferences the bound views.
		if (setNetwork()) {
			initData();
			initView();
			initListener();		
		}
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mEtActorName = (EditText) findViewById(R.id.etActorName);
		findViewById(R.id.tvActorName).setVisibility(View.GONE);
		mEtActorIdcard = (EditText) findViewById(R.id.etActorIdcard);
		findViewById(R.id.tvActorIdcard).setVisibility(View.GONE);
		mEtActorCompany = (EditText) findViewById(R.id.etActorCompany);
		findViewById(R.id.tvActorCompany).setVisibility(View.GONE);
		mEtActorPosition = (EditText) findViewById(R.id.etActorPosition);
		findViewById(R.id.tvActorPosition).setVisibility(View.GONE);
		
		mBtnActorIdCardPositive = (RelativeLayout) findViewById(R.id.btnActorIdCardPositive);
		mBtnActorIdCardNegative = (RelativeLayout) findViewById(R.id.btnActorIdCardNegative);
		
		mIvAcorIdCardNegative = (ImageView) findViewById(R.id.ivAcorIdCardNegative);
		mIvAcorIdCardPositive = (ImageView) findViewById(R.id.ivAcorIdCardPositive);
		
		mBtnActorCommit = (Button) findViewById(R.id.btnActorCommit);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// 提交
		mBtnActorCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCommit();
			}
		});
		//上传身份证正面照片
		mBtnActorIdCardPositive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Must be set before the popup opens, because the side is only read later, when an
				// upload starts.
				type = 1;
				clickSelectImage();
			}
		});
		//上传身份证反面照片
		mBtnActorIdCardNegative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type = -1;
				clickSelectImage();
			}
		});
	}
	/**
	 * 选择图片
	 */
	public void clickSelectImage(){
		// Item order matters: selectImage treats position 0 as the gallery and 1 as the camera.
		ArrayList<String> list = new ArrayList<String>();
		list.add("相册");
		list.add("相机");
		ShowPup.showSelectPup(this, list).setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShowPup.mPopWindow.dismiss();
				selectImage(position);
				
			}
		});
	}
	/**
	 * 选择各种图片
	 */
	public void selectImage(int position){
		// Request code 1 is the gallery pick and 2 the camera capture; onActivityResult branches
		// on these same numbers.
		switch (position) {
		case 0://本地相册
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setType("image/*");
			/* 使用Intent.ACTION_PICK这个Action */
			intent.setAction(Intent.ACTION_PICK);
			/* 取得相片后返回本画面 */
			startActivityForResult(intent, 1);
			break;
		case 1://拍照
			Intent intent0 = new Intent("android.media.action.IMAGE_CAPTURE");
			// The camera writes its photo to this path, and the capture branch of onActivityResult
			// reads the image back through file rather than from the returned intent.
			file = new File(FaceUtil.getImagePath(ActorAuthenticationActivity.this));
			intent0.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			intent0.putExtra("orientation", 0);
			startActivityForResult(intent0, 2);
			break;
		}
		
	}
	
	
	/**
	 * 返回回调 获取图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.e("认证", "resultCode="+resultCode);
		// A file: URI gives the path directly; any other URI is looked up in the MediaStore DATA
		// column. A null intent or URI does nothing, and an unresolved path shows a toast and
		// stops before cropping.
		if (requestCode == 1) {// 本地相册
			if (intent != null && intent.getData() != null) {
				if ("file".equals(intent.getData().getScheme())) {
					fileSrc = intent.getData().getPath();
				} else {// document
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(intent.getData(), filePathColumn,
							null, null, null);
					String path = null;
					if (cursor != null) {
						try {
							// An empty cursor or a missing DATA column leaves path null; the
							// finally block closes the cursor in every case.
							if (cursor.moveToFirst()) {
								int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								path = cursor.getString(columnIndex);
							}
						} catch (IllegalArgumentException e) {
							path = null;
						} finally {
							cursor.close();
						}
					}
					if (path == null) {
						ActivityUtil.showShortToast(this, "图片信息无法正常获取！");
						return;
					}
					fileSrc = path;

				}
				FaceUtil.cropPicture(this,Uri.fromFile(new File(fileSrc)));
			}
		} else if (requestCode == 2) {//拍照
			// A cancelled capture shows the retry toast and does not crop.
			if (file != null && resultCode != RESULT_CANCELED) {
				fileSrc = file.getAbsolutePath();
				FaceUtil.cropPicture(this,Uri.fromFile(new File(fileSrc)));
			}else{
				ActivityUtil.showShortToast(this, "拍照失败，请重试");
			}
		} else if (requestCode == 3) {//截取大小
			// Handles the cropped image. A returned bitmap is saved through FaceUtil, and unless
			// the step was cancelled fileSrc then points at FaceUtil.getImagePath. On cancel
			// fileSrc keeps the earlier gallery or camera path, so that uncropped file is decoded
			// instead.
			Bitmap photo = null;
			if (intent != null) {
				photo = intent.getParcelableExtra("data");
			}
			if (photo != null) {
				FaceUtil.saveBitmapToFile(this, photo);
			}
			if (resultCode != RESULT_CANCELED) {
				fileSrc = FaceUtil.getImagePath(this);
			}

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// This first pass only fills outWidth and outHeight; the bitmap it returns is null.
			img = BitmapFactory.decodeFile(fileSrc, opts);
			// Keeps each side near 1024 pixels. A 3000x2000 image gives max(2.93, 1.95), ceil 3;
			// an 800x600 image gives 0.78, ceil 1. The outer max keeps the value at least 1 even
			// when the bounds could not be read.
			opts.inSampleSize = Math.max(1, (int) Math.ceil(Math.max(
					(double) opts.outWidth / 1024f,
					(double) opts.outHeight / 1024f)));
			opts.inJustDecodeBounds = false;
			img = BitmapFactory.decodeFile(fileSrc, opts);
			// A null result means the file could not be decoded, so nothing is uploaded.
			if (img == null) {
				ActivityUtil.showShortToast(this, "图片信息无法正常获取！");
			} else {
				int digree = FaceUtil.readPictureDegree(fileSrc);
				// The angle is read from the file at fileSrc; 0 leaves the bitmap as decoded.
				if (digree != 0) {
					img = FaceUtil.rotateImage(digree, img);
				}
				Log.e("认证", "开始上传图片");
				handleImage();
			}
		}
		
		
	}
	/**
	 * 上传到后台
	 */
	public void handleImage(){
		uploads();
	}
	public void uploads(){
		// An empty fileSrc means no picture has been chosen, so a prompt is shown instead of an
		// upload.
		if (!ActivityUtil.isEmpty(fileSrc)) {
			// Copies are taken now so that a later tap on the other card area, or another decode,
			// cannot change which side or bitmap this upload's result is applied to.
			final int side = type;
			final Bitmap uploadedImg = img;
			FilesUploadTask filesUploadTask = new FilesUploadTask(new TreeMap<String, String>(),fileSrc);
			filesUploadTask.setOnFilesUploadLisener(new FilesUploadCallBackLisener() {
				
				@Override
				public void onSuccess(String result) {
					Log.e("身份认证", "result="+result);
					FaceNewEntity entity = new Gson().fromJson(result, FaceNewEntity.class);
					// Only error code 200 counts as success. Any other code, or a null entity,
					// leaves both URLs and previews unchanged and shows no message.
					if (entity != null && entity.getErrorCode() == 200) {
						ActivityUtil.showShortToast(ActorAuthenticationActivity.this, "上传成功");
						// The side is taken from type as it was when the upload started. A type of 0 stores nothing.
						switch (side) {
						case 1://身份证正面
							mIdCardPositiveUrl = entity.getData();
							mBitmapPositive= uploadedImg;
							mIvAcorIdCardPositive.setImageBitmap(mBitmapPositive);
							break;
						case -1:
							mIdCardNegativeUrl = entity.getData();
							mBitmapNegative = uploadedImg;
							mIvAcorIdCardNegative.setImageBitmap(mBitmapNegative);
							break;
						}
					}
				}

				@Override
				public void onProgress(long progress, long total, long upAll) {
					Log.e("认证", "正在上传");
				}

				@Override
				public void onError() {
					ActivityUtil.showShortToast(ActorAuthenticationActivity.this, "上传失败");
				}
			});
			filesUploadTask.execute();
		}else{
			Log.e("认证", "图片地址为空");
			ActivityUtil.showShortToast(this, "请选择要上传的图片");
		}
		
	}
	/*
	 * 提交认证信息
	 */
	public void clickCommit(){
		// A TreeMap keeps the keys sorted by name when they reach HttpApi.postMD5String.
		final TreeMap<String, String> params = new TreeMap<String, String>();
		
		if (!isConnected()) { // 检测网络
			ActivityUtil.showShortToast(this, "请联网重试");
			return;
		}
		// The user id comes from the app cache under the key id.
		params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
		
		// 检测真实姓名
		if (ActivityUtil.isEmpty("" + mEtActorName.getText())) {
			ActivityUtil.showShortToast(this, "请填写真实姓名");
			return;
		} else {
			params.put("realName","" + mEtActorName.getText());
		}
		//身份信息
		if (ActivityUtil.isEmpty("" + mEtActorIdcard.getText())) {
			ActivityUtil.showShortToast(this, "请填写真实身份证号码");
			return;
		}else{
			params.put("cardId", "" + mEtActorIdcard.getText());
		}
		//单位信息
		if (ActivityUtil.isEmpty("" + mEtActorCompany.getText())) {
			ActivityUtil.showShortToast(this, "请填写真实的单位");
			return;
		}else{
			params.put("companyName", "" + mEtActorCompany.getText());
		}
		//职业
		if (ActivityUtil.isEmpty("" + mEtActorPosition.getText())) {
			ActivityUtil.showShortToast(this, "请填写真实的职位");
			return;
		}else{
			params.put("position", "" + mEtActorPosition.getText());
		}
		//身份证正面照片
		if (ActivityUtil.isEmpty(mIdCardPositiveUrl)) {
			ActivityUtil.showShortToast(this, "请选择身份证正面");
			return;
		}else{
			params.put("cardPageFront", mIdCardPositiveUrl);
		}
		//身份证反面照片
		if (ActivityUtil.isEmpty(mIdCardNegativeUrl)) {
			ActivityUtil.showShortToast(this, "请选择身份证反面");
			return;
		}else{
			params.put("cardPageObverse", mIdCardNegativeUrl);
		}
		
		String url = HttpUrlAdsEnum.BASE_URL
				+ "artist/checkUserId";
		// All commits share one RequestQueue backed by OkHttpStack.
		showProgressDialog();
		// 提交认证信息
		if (mCommitQueue == null) {
			mCommitQueue = Volley.newRequestQueue(ActorAuthenticationActivity.this,
					new OkHttpStack());
		}
		RequestQueue mQueue = mCommitQueue;
		GsonRequest<CheckUserIdResult> gsonRequest = new GsonRequest<CheckUserIdResult>(Method.POST,
				url, CheckUserIdResult.class, null,
				new Response.Listener<CheckUserIdResult>() {

					@Override
					public void onResponse(CheckUserIdResult response) {
						closeProgressDialog();
						// Success needs a non-null response with code 200. The server message, if
						// any, is shown, then REFRESH_BASEMSG is returned to the caller and the
						// screen closes.
						if (null != response
								&& response.getErrorCode() == 200) {
							if (null != response
									&& !ActivityUtil.isEmpty(response
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorAuthenticationActivity.this,
										response.getErrorMessage());
							}
							// 返回个人中心页面 刷新个人信息
							Intent intent = new Intent(ActorAuthenticationActivity.this,ActorDetailsActivity.class);
							setResult(ActorDetailsActivity.REFRESH_BASEMSG, intent);
							finish();
						} else {
							if (null != response) {
								Log.e("完善信息", response.toString());
								if (null != response
										&& !ActivityUtil.isEmpty(response
												.getErrorMessage())) {
									ActivityUtil.showShortToast(
											ActorAuthenticationActivity.this,
											response.getErrorMessage());
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
						Log.e("认证", "" + error.getMessage());
						ActivityUtil.showShortToast(
								ActorAuthenticationActivity.this, "认证失败");
					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Runs when Volley builds the request body and signs the params map filled before
				// sending.
				Log.e("Tag", "提交的参数" + params.keySet().toString());
				System.out.println("提交的参数" + params.keySet().toString());
				return HttpApi.postMD5String(params);
			}
		};
		// 10 s timeout with one retry; with multiplier 1.0 Volley doubles the timeout for the
		// retry, to 20 s.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		mQueue.add(gsonRequest);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created by clickCommit, if any commit was made.
		if (mCommitQueue != null) {
			mCommitQueue.stop();
			mCommitQueue = null;
		}
		// 释放 imageview 图片
		if(mBitmapPositive!=null){
			mBitmapPositive.recycle();
		}
		if(mBitmapNegative!=null){
			mBitmapNegative.recycle();
		}
		setContentView(R.layout.activity_networksettings);
		System.gc();
	}
}
