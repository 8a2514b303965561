/*
 * Records a 480p video with the camera into the app's external files directory. Once the surface
 * exists, the camera opens and shows a preview. The first tap unlocks the camera and hands it to a
 * MediaRecorder; the second tap stops it, relocks the camera and opens the preview screen with the
 * file. Destroying the surface stops any recording and frees both recorder and camera, in that
 * order.
 */
package com.midalin.vbn.activity._17show;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean._17show.Video;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;

import java.io.File;

/**
 * 录制17秀视频: 点一下开始录, 再点一下停止, 然后到VideoPlayerActivity1预览 (way 1, video),
 * 收到的flid / Jyxid / number原样传下去。
 */
public class RecorderActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
	private SurfaceView sv_recorder;
	private TextView tv_record;
	private Camera mCamera;
	private MediaRecorder mRecorder;
	private boolean recording = false;
	private File mFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "录制", tv_global_right, "");
		sv_recorder = (SurfaceView) findViewById(R.id.sv_recorder);
		tv_record = (TextView) findViewById(R.id.tv_record);
		tv_record.setOnClickListener(this);
		sv_recorder.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The camera opens only once the surface exists, because the preview needs the holder;
			// if opening fails, mCamera stays null and startRecording refuses to start.
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (Exception e) {
			ToastUtils.showMessage("无法打开摄像头");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopRecording();
		releaseCamera();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.tv_record) {
			return;
		}
		if (!recording) {
			startRecording();
		} else {
			stopRecording();
			// A null mFile here means stop() failed and the clip was discarded, so no preview
			// opens.
			if (mFile == null) {
				return;
			}
			// The incoming extras are copied so that flid, Jyxid and number reach the next screen
			// unchanged.
			Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
			Video video = new Video();
			video.setPath(mFile.getAbsolutePath());
			bundle.putString("way", "1");
			bundle.putSerializable("video", video);
			ActivityUtil.openActivity(this, VideoPlayerActivity1.class, bundle);
			finish();
		}
	}

	private void startRecording() {
		if (mCamera == null) {
			ToastUtils.showMessage("无法打开摄像头");
			return;
		}
		try {
			mFile = new File(getExternalFilesDir(null), "17show_" + System.currentTimeMillis() + ".mp4");
			// MediaRecorder can only use the camera after it is unlocked; releaseRecorder locks it
			// again.
			mCamera.unlock();
			mRecorder = new MediaRecorder();
			mRecorder.setCamera(mCamera);
			// The sources must be set before setProfile, which then sets the output format and the
			// encoders.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
			mRecorder.setOutputFile(mFile.getAbsolutePath());
			mRecorder.setPreviewDisplay(sv_recorder.getHolder().getSurface());
			mRecorder.prepare();
			mRecorder.start();
			recording = true;
			tv_record.setText("停止");
		} catch (Exception e) {
			ToastUtils.showMessage("录制失败");
			releaseRecorder();
		}
	}

	private void stopRecording() {
		if (recording) {
			try {
				// stop() throws a RuntimeException when no valid data was recorded, for example
				// after a very short tap-and-stop, and the file is then treated as unusable.
				mRecorder.stop();
			} catch (RuntimeException e) {
				ToastUtils.showMessage("录制时间太短");
				mFile = null;
			}
			recording = false;
			tv_record.setText("录制");
		}
		// Runs even when not recording, so a prepared but idle recorder is still freed.
		releaseRecorder();
	}

	private void releaseRecorder() {
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
			// The camera is relocked only when a recorder existed, because only startRecording
			// unlocks it.
			if (mCamera != null) {
				mCamera.lock();
			}
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// Called after stopRecording in surfaceDestroyed, so the recorder has already let go
			// of the camera.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}
}
