package com.midalin.vbn.video.activity;

import android.view.View;
import android.view.ViewGroup;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.video.play.MediaController;
import com.midalin.vbn.video.play.PolyvAuditionView;
import com.midalin.vbn.video.play.PolyvPlayerAdvertisementView;
import com.midalin.vbn.video.play.PolyvPlayerFirstStartView;
import com.midalin.vbn.video.play.PolyvQuestionView;

/**
 * 可以在页面内播放视频的页面基类（无标题栏，带进度框、网络检测等公共方法）。
 * The player code hands the page its player, control bar and the views laid over the player
 * (advertisement, click-to-start, trial notice, question) through initPlay. The page then pauses
 * the video while it is in the background and plays it on when it comes back, and on destroy it
 * stops the player and takes those views off its layout, since the player code may keep them
 * for the next page.
 */
public class BasePlaceholderViewActivity extends BaseActNoActionBar {

	private IjkVideoView videoView;
	private PolyvPlayerAdvertisementView adView;
	private PolyvPlayerFirstStartView playerFirstStartView;
	private PolyvAuditionView auditionView;
	private PolyvQuestionView questionView;
	private MediaController mediaController;
	/** true when onPause paused a playing video, so onResume plays it on */
	private boolean pausedInBackground;

	/**
	 * 设置页面内的播放器，任何参数都可以为null
	 */
	public void initPlay(IjkVideoView videoView, PolyvPlayerAdvertisementView adView,
			PolyvPlayerFirstStartView playerFirstStartView, PolyvAuditionView auditionView,
			PolyvQuestionView questionView, MediaController mediaController) {
		this.videoView = videoView;
		this.adView = adView;
		this.playerFirstStartView = playerFirstStartView;
		this.auditionView = auditionView;
		this.questionView = questionView;
		this.mediaController = mediaController;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pausedInBackground && videoView != null) {
			pausedInBackground = false;
			videoView.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null && videoView.isPlaying()) {
			pausedInBackground = true;
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.release(true);
		}
		if (mediaController != null) {
			mediaController.hide();
		}
		if (adView != null) {
			adView.hide();
		}
		if (playerFirstStartView != null) {
			playerFirstStartView.hide();
		}
		removeFromParent(auditionView);
		removeFromParent(questionView);
		super.onDestroy();
	}

	private static void removeFromParent(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
