/*
 * Runs a non-cancelable upload dialog that first uploads a thumbnail image to the app server, then
 * starts a Polyv multi-thread video upload, then registers the returned video id and image url
 * with the server. Upload callbacks are turned into Messages and handled on the Handler, which
 * updates the percent text, hides the progress bar and maps error codes to toasts. The order is
 * fixed: showDialog fills the fields, builds the uploader, and uploads the image, whose success
 * starts the video upload. A SUCCESS message with a non-empty vid triggers the registration, whose
 * success notifies the OnUploadVideoClickListener.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.PolyvUploadInfo;
import com.midalin.vbn.modle.httpmodel.UploadImageModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.video.upload.UploadingCallBackLisener;
import com.midalin.vbn.video.upload.VideoManager;
import com.easefun.polyvsdk.upload.PolyvMTUploadVideo;
import com.easefun.polyvsdk.upload.PolyvMThreadUploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpLoadVedioDialog {

	private Context context;
	private AlertDialog dialog;
	private ProgressBar progressBar;
	private TextView tv_uploadProgress;
	private TextView tv_cancel;
	private PolyvMTUploadVideo polyvMTUploadVideo;

	private String videoUrl;
	private String videoName;
	private long videoSize;
	private String videoThumbnailFileUrl;
	private String videoImage;
	private String videoId;

	/**
	 * Set true on SUCCESS and false on FAILURE; the cancel button pauses the uploader only while
	 * this is false.
	 */
	private boolean isFinishUploadVideo = false;

	private int professionId;

	/**
	 * Message codes shared by the upload listeners (as msg.what) and the Handler's switch.
	 */
	private static final int REFRESH_PROGRESS = 1;
	private static final int SUCCESS = 2;
	private static final int FAILURE = 3;
	private static final int PAUSE = 4;
	private static final int START = 5;

	private OnUploadVideoClickListener onUploadVideoClickListener;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * the dialog must be created on the main thread for handleMessage to touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 刷新进度
			case REFRESH_PROGRESS:

				long count = msg.getData().getLong("count");
				long total = msg.getData().getLong("total");
				// Multiplying before dividing keeps integer precision: count 250 of total 1000
				// gives 100*250/1000 = 25, shown as "25%".
				long pro = 100 * count / total;

				tv_uploadProgress.setText(pro + "%");

				break;

			// 成功
			case SUCCESS:
				isFinishUploadVideo = true;
				progressBar.setVisibility(View.GONE);
				String vid = msg.getData().getString("vid");
				// An empty vid leaves videoId unchanged and skips registration, although the
				// upload is already marked finished above.
				if (!ToolsUtils.isEmpty(vid)) {
					videoId = vid;
					Log.e("上传视频返回：", "videoId=" + videoId);
					addActorVideosByExternalChannel();
				}

				break;

			// 失败
			case FAILURE:
				isFinishUploadVideo = false;
				progressBar.setVisibility(View.GONE);
				int error = msg.getData().getInt("error");
				// Codes 1 to 5 map to toasts and any other code shows nothing; the VideoManager
				// onError path sends no bundle, so getInt yields 0 and only the progress bar is
				// hidden.
				switch (error) {

				// 任务文件不存在
				case 1:
					ToastUtil.showToastOnlyOne(context, "任务文件不存在，或者大小为0");
					break;

				// 任务不是支持上传的视频格式
				case 2:
					ToastUtil.showToastOnlyOne(context, "任务不是支持上传的视频格式");
					break;

				// 网络异常，请重试
				case 3:
					ToastUtil.showToastOnlyOne(context, "网络异常，请重试");
					break;

				// 网络异常，正在等待重新连接
				case 4:
					ToastUtil.showToastOnlyOne(context, "网络异常，正在等待重新连接");
					break;

				// 任务连接超时，请重试
				case 5:
					ToastUtil.showToastOnlyOne(context, "任务连接超时，请重试");
					break;

				default:
					break;
				}

				break;

			default:
				break;
			}
		}
	};

	public UpLoadVedioDialog(Context context) {
		super();
		this.context = context;
	}

	public void showDialog(PolyvUploadInfo polyvUploadInfo) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// Back presses and outside taps do not close it; only the cancel button does.
		dialog.setCancelable(false);

		// 清除这两个flag，使对话框可以获取焦点并弹出输入法
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_upload_vedio);

		ViewGroup.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setLayout(layoutParams.width, layoutParams.height);

		progressBar = ((ProgressBar) window.findViewById(R.id.progressbar));
		tv_uploadProgress = (TextView) window
				.findViewById(R.id.tv_uploadProgress);
		tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		// The same button closes the dialog before and after success (its text changes on
		// registration); it pauses the upload only while the video is unfinished.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();

					if (!isFinishUploadVideo) {
						stopUploadVideo();
					}

				}
			}
		});

		// initParams must run first because the uploader and the image upload read the fields it
		// sets.
		initParams(polyvUploadInfo);

		initDownloaders();

		uploadImg();
	}

	private void initParams(PolyvUploadInfo polyvUploadInfo) {
		if (polyvUploadInfo != null) {
			videoUrl = polyvUploadInfo.getFilepath();
		}
		// The title is later passed to the uploader as both its second and third arguments.
		videoName = polyvUploadInfo.getTitle();
		videoSize = polyvUploadInfo.getFilesize();
		videoThumbnailFileUrl = polyvUploadInfo.getVideoThumbnailFileUrl();
		LogUtil.log("videoUrl:" + videoUrl);
		LogUtil.log("videoName:" + videoName);
		LogUtil.log("videoThumbnailFileUrl:" + videoThumbnailFileUrl);

		// 保存在本地文件的id
		professionId = ToolsUtils.getIntOfSharedPreferences(context,
				"DEFAULT_PROFESSIONID", 0);
	}

	private void initDownloaders() {

		// The listener is attached here, before the image upload can trigger start().
		polyvMTUploadVideo = PolyvMThreadUploadManager.getPolyvUploader(
				videoUrl, videoName, videoName);
		MyUploadListener uploadListener = new MyUploadListener();
		polyvMTUploadVideo.setUploadListener(uploadListener);
	}

	private void startUploadVideo() {
		if (polyvMTUploadVideo != null) {
			polyvMTUploadVideo.start();
		}
	}

	private void stopUploadVideo() {
		if (polyvMTUploadVideo != null) {
			polyvMTUploadVideo.pause();
		}
	}

	/**
	 * Forwards each uploader callback as a Message so the UI work happens on the Handler's thread
	 * rather than in the callback.
	 */
	private class MyUploadListener implements PolyvMTUploadVideo.UploadListener {
		private PolyvUploadInfo info;
		private int position;

		@Override
		public void start(boolean timeout) {
			Message msg = handler.obtainMessage();
			msg.arg1 = position;
			msg.what = START;

			Bundle data = new Bundle();
			data.putBoolean("start", timeout);
			msg.setData(data);
			handler.sendMessage(msg);
		}

		@Override
		public void upCount(long count, long total) {
			Message msg = handler.obtainMessage();
			msg.arg1 = position;

			Bundle data = new Bundle();
			data.putLong("count", count);
			data.putLong("total", total);
			msg.setData(data);

			msg.what = REFRESH_PROGRESS;
			handler.sendMessage(msg);
		}

		@Override
		public void success(long total, String vid) {
			// Only the vid is read by the Handler for SUCCESS, so no arg1 is set.
			Message msg = handler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("vid", vid);
			msg.what = SUCCESS;

			msg.setData(data);

			handler.sendMessage(msg);
		}

		@Override
		public void fail(int errorType) {
			Message msg = handler.obtainMessage();
			msg.arg1 = position;
			msg.what = FAILURE;

			Bundle data = new Bundle();
			data.putInt("error", errorType);
			msg.setData(data);
			handler.sendMessage(msg);
		}

		@Override
		public void pause(boolean timeout) {
			Message msg = handler.obtainMessage();
			msg.arg1 = position;
			msg.what = PAUSE;

			Bundle data = new Bundle();
			data.putBoolean("pause", timeout);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	/**
	 * An alternative upload path through VideoManager: an empty path shows a toast and returns,
	 * and the title is the file name alone, e.g. "/sdcard/a.mp4" gives "a.mp4".
	 */
	public void uploadVideo() {
		if (ToolsUtils.isEmpty(videoUrl)) {
			ToastUtil.showToastOnlyOne(context, "视频路径不存在");
			return;
		}

		File file = new File(videoUrl);
		String fileName = file.getName();
		LogUtil.log("fileName:" + fileName);

		Map<String, String> map = new HashMap<String, String>();
		map.put("path", videoUrl);
		map.put("title", fileName);// 视频名字，自己定义
		VideoManager manager = new VideoManager(context);
		manager.startUpload(map, new UploadingCallBackLisener() {
			@Override
			public void onSuccsess(String json) {
				LogUtil.log("vid:" + json);

				// Reuses the same message codes as the Polyv listener, so the Handler treats both
				// paths identically.
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("vid", json);
				msg.setData(data);
				// This success message carries the result under "vid", like the Polyv listener.
				msg.what = SUCCESS;
				handler.sendMessage(msg);
			}

			@Override
			public void onProgress(long count, long total) {

				Log.e("TAG", "progress=" + count + " max=" + total);
				Message msg = handler.obtainMessage();

				Bundle data = new Bundle();
				data.putLong("count", count);
				data.putLong("total", total);
				msg.setData(data);

				msg.what = REFRESH_PROGRESS;
				handler.sendMessage(msg);
			}

			@Override
			public void onError() {
				Message msg = handler.obtainMessage();
				msg.what = FAILURE;
				handler.sendMessage(msg);
			}
		});

	}

	/**
	 * With an empty thumbnail path only a toast is shown and the video upload never starts, since
	 * startUploadVideo is reached only from onSucceeed here.
	 */
	private void uploadImg() {
		if (ToolsUtils.isEmpty(videoThumbnailFileUrl)) {
			ToastUtil.showToastOnlyOne(context, "图片路径不能为空");
		} else {
			HttpSender.getInstance().uploadOneImg(videoThumbnailFileUrl,
					new SendCallBack() {
						@Override
						public void onSucceeed(Object result) {
							if (result != null) {
								UploadImageModel uploadImageModel = (UploadImageModel) result;

								if (uploadImageModel.getData() != null) {
									videoImage = uploadImageModel.getData()
											.getUrl();
									LogUtil.log("上传图片返回的 videoImage:" + videoImage);

									// If the user cancelled during the image upload, the dialog is
									// no longer showing and the video upload is not started.
									if (dialog != null && dialog.isShowing()) {
										startUploadVideo();
									}
								}

							}
						}

						@Override
						public void onNetError() {
							// Network and timeout failures hide the progress bar; onError only
							// shows the server's message.
							progressBar.setVisibility(View.GONE);
							ToastUtil.showToastOnlyOne(context, "网络异常，请重试");
						}

						@Override
						public void onSocketTimeout() {
							progressBar.setVisibility(View.GONE);
							ToastUtil.showToastOnlyOne(context, "任务连接超时，请重试");
						}

						@Override
						public void onError(String errorMsg) {
							ToastUtil.showToastOnlyOne(context, errorMsg);
						}
					});
		}
	}

	/**
	 * Relies on professionId, videoId and videoImage having been filled by the earlier steps
	 * before the SUCCESS message arrives.
	 */
	private void addActorVideosByExternalChannel() {
		HttpSender.getInstance().addActorVideosByExternalChannel(professionId, videoId, videoImage,
				 new SendCallBack() {

					@Override
					public void onSucceeed(Object result) {
						if (result != null) {
							ToastUtil.showToastOnlyOne(context, "上传成功");
							// After a successful registration the cancel button reads as a
							// confirmation and closes the dialog without pausing, since the upload
							// is marked finished.
							tv_cancel.setText("确认");
							
							if(onUploadVideoClickListener !=null){
								onUploadVideoClickListener.callBack();
							}
						}
					}

					@Override
					public void onNetError() {
						ToastUtil.showToastOnlyOne(context, "网络异常，请重试");
					}

					@Override
					public void onSocketTimeout() {
						ToastUtil.showToastOnlyOne(context, "任务连接超时，请重试");
					}

					@Override
					public void onError(String errorMsg) {
						ToastUtil.showToastOnlyOne(context, errorMsg);
					}
				});
	}
	
	/**
	 * Holds one listener, replaced on each call; a null listener is allowed because the callback
	 * site checks for it.
	 */
	public void setOnUploadVideoClickListener(
			OnUploadVideoClickListener onUploadVideoClickListener) {
		this.onUploadVideoClickListener = onUploadVideoClickListener;
	}

	public interface OnUploadVideoClickListener {

		void callBack();

	}

}
