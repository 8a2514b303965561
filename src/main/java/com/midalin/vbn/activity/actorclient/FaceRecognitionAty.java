/*
 * Starts the face capture step. A button opens the camera through PhotoFileHelper, saving under
 * the ACTOR_FACE key. The result handler looks up the saved file by that same key and hands its
 * path to FaceCaptureResultAty, passing on whether the flow began from profile editing. The
 * activity finishes once the path is handed on, so going back from the next screen skips it.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ToolsUtils;

/**
 * 人脸采集：拍一张正面照，交给 FaceCaptureResultAty 上传（再到 FaceRecognitionSuccessAty）。
 */
public class FaceRecognitionAty extends BaseActNoActionBar implements View.OnClickListener {

	/**
	 * Extra key written by setIntent and read in getBundle; both must use this same constant.
	 */
	private static final String ISFROM_EDITACTOR = "isFromEditActor";
	/** 拍正面照 */
	private static final int REQUEST_CAMERA_IMAGE_ACTOR_FACE = 401;
	/**
	 * File key shared by capture and getFileName; changing one without the other loses the photo
	 * path.
	 */
	private static final String ACTOR_FACE = "actor_face";

	private ImageView iv_return;
	private TextView tv_faceRecognition_start;

	/** 从编辑资料进入为true，从注册流程进入为false */
	private boolean isFromEditActor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_face_recognition);
		getBundle();
		iv_return = (ImageView) findViewById(R.id.iv_return);
		tv_faceRecognition_start = (TextView) findViewById(R.id.tv_faceRecognition_start);
		setEvent();
	}

	/**
	 * @param isFromEditActor
	 *            true 从编辑资料进入，采集成功后通知编辑页
	 */
	public static void setIntent(Context context, boolean isFromEditActor) {
		Intent intent = new Intent(context, FaceRecognitionAty.class);
		intent.putExtra(ISFROM_EDITACTOR, isFromEditActor);
		context.startActivity(intent);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Missing extras leave the flag false, which is the registration path.
			isFromEditActor = bundle.getBoolean(ISFROM_EDITACTOR);
		}
		LogUtil.log("FaceRecognitionAty:isFromEditActor:" + isFromEditActor);
	}

	@Override
	protected void setEvent() {
		super.setEvent();
		iv_return.setOnClickListener(this);
		tv_faceRecognition_start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			onBackPressed();
			break;
		case R.id.tv_faceRecognition_start:// 开始采集
			PhotoFileHelper.getInstance().capture((Activity) mContext, ACTOR_FACE, REQUEST_CAMERA_IMAGE_ACTOR_FACE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for this request is handled here; cancels and other request codes go
		// to the superclass. An empty path leaves the user on this screen to try again.
		if (requestCode == REQUEST_CAMERA_IMAGE_ACTOR_FACE && resultCode == RESULT_OK) {
			String faceImgPath = PhotoFileHelper.getInstance().getFileName(ACTOR_FACE);
			LogUtil.log("FaceRecognitionAty:faceImgPath:" + faceImgPath);
			if (!ToolsUtils.isEmpty(faceImgPath)) {
				FaceCaptureResultAty.setIntent(mContext, faceImgPath, isFromEditActor);
				finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
