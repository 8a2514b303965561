/*
 * Plays a remote video full screen from the "video_url" extra, with a system MediaController for
 * seeking. A progress dialog covers the wait until the player is prepared or fails, and tapping
 * the small-screen icon closes the activity.
 */
package com.midalin.vbn.activity._17show;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.midalin.vbn.R;
import com.midalin.vbn.util.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class VideoPlayFullScreenActivity extends Activity {

	@ViewInject(R.id.vv_play)
	VideoView vvPlay;
	@ViewInject(R.id.img_video_small)
	ImageView imgSmall;
	private Context mContext;
	private String url;
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置成全屏模式 
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_video_play_full_screen);
		ViewUtils.inject(this);
		mContext = this;
		url = getIntent().getStringExtra("video_url");
		// With no URL only a toast appears; no dialog is created, so mDialog stays null.
		if(TextUtils.isEmpty(url)){
			ToastUtils.showMessage("视频链接为空");
		}else{
			MediaController mediaController = new MediaController(mContext);
			vvPlay.setMediaController(mediaController);
			vvPlay.setVideoURI(Uri.parse(url));
			vvPlay.requestFocus();
			// The last two arguments make the dialog indeterminate and cancelable, so the back key
			// dismisses it while the video keeps loading.
			final ProgressDialog dialog = ProgressDialog.show(mContext, "正在加载", "视频马上开始", true, true);
			mDialog = dialog;
			dialog.setIcon(null);
			vvPlay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					dialog.dismiss();
					// Returning false lets VideoView run its default error handling after the
					// dialog is closed.
					return false;
				}
			});
			vvPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Playback starts only once preparation completes, and the dialog is removed
					// after that.
					mp.start();
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-visible dialog from outliving the activity's window.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}

	@OnClick(R.id.img_video_small)
	private void toSmall(View view){
		finish();
	}
}
