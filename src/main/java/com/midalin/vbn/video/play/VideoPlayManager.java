/*
 * Runs one inline video player inside a caller-supplied view and hands off to a full-screen
 * activity for landscape. playWithVid stores the screen, view, mode, type and source in fields and
 * tears down any earlier player. play then builds the player, controller and listeners from those
 * fields, so it must run after they are set. The one shared instance keeps the last screen until
 * release is called with that same screen. stopPosition carries the playback position between ad
 * display, orientation changes and the prepared callback, which seeks back to it.
 */
package com.midalin.vbn.video.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.modle.httpmodel.VideoIsPauseCallBackInterface;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.video.activity.BasePlaceholderViewActivity;
import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayManager {
	private View view;
	private Context context;
	private static VideoPlayManager manager;

	/**
	 * Lazy creation without a lock; every call after the first returns the same instance, whose
	 * fields hold the current session.
	 */
	public static VideoPlayManager getInstance() {
		if (manager == null) {
			manager = new VideoPlayManager();
		}

		return manager;
	}

	/**
	 * 在view里播放，不需要暂停回调
	 */
	public void playWithVid(Context context, PlayMode playMode,
			PlayType playType, String value, boolean startNow, View view) {
		// Delegates with a null pause callback, so play and pause events are only logged.
		playWithVid(context, playMode, playType, value, startNow, view, null);
	}

	/**
	 * 打开播放页面,自定义参数
	 * 
	 * @param context
	 *            上下文
	 * @param playMode
	 *            播放模式
	 * @param playType
	 *            播放类型
	 * @param value
	 *            播放标识(vid值或url值)
	 * @param startNow
	 *            是否打开页面后自动开始播放
	 */
	public void playWithVid(Context context, PlayMode playMode,
			PlayType playType, String value, boolean startNow, View view,
			VideoIsPauseCallBackInterface videoIsPauseCallBackInterface) {
		this.context = context;
		mVideoIsPauseCallBackInterface = videoIsPauseCallBackInterface;
		this.playModeCode = playMode.getCode();
		this.playTypeCode = playType.getCode();
		this.value = value;
		this.startNow = startNow;
		this.view = view;
		// Stops and releases the earlier session's player before play looks up the new one, so the
		// old one does not keep playing or hold its resources.
		if (this.videoView != null) {
			videoView.stopPlayback();
			videoView.release(true);
			this.videoView = null;
		}

		play();
	}

	/**
	 * Logs and returns when the stored mode or type code is unknown or the source is empty;
	 * otherwise context must be an Activity and view must contain the player layout ids.
	 */
	public void play() {
		PlayMode playMode = PlayMode.getPlayMode(playModeCode);
		final PlayType playType = PlayType.getPlayType(playTypeCode);
		if (playMode == null || playType == null || TextUtils.isEmpty(value)) {
			Log.e(TAG, "Null Data Source");
			return;
		}
		Point outSize = new Point();
		// context must be an Activity.
		WindowManager wm = ((Activity) (context)).getWindowManager();
		wm.getDefaultDisplay().getSize(outSize);
		w = outSize.x;
		h = outSize.y;

		// 初始化布局位置高度，以及视频位置高度
		float ratio = (float) 4 / (float) 3;
		// The player area gets a 4:3 box across the screen width: for w = 1080, 1080 / 1.3333334
		// is just under 810, and ceil gives 810.
		adjusted_h = (int) Math.ceil((float) w / ratio);
		rl = (RelativeLayout) view.findViewById(R.id.rl_videoview);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w,
				adjusted_h);
		rl.setLayoutParams(p);

		videoView = (IjkVideoView) view.findViewById(R.id.videoview);
		final ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.loadingprogress);
		TextView adCountDownView = (TextView) view
				.findViewById(R.id.count_down);
		logo = (ImageView) view.findViewById(R.id.logo);

		videoView.setMediaBufferingIndicator(progressBar);

		videoView.setVideoLayout(1);

		// The listener reads stopPosition, startNow and playerFirstStartView when it fires, so a
		// start view created later in play is seen if it exists by then.
		videoView.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(IMediaPlayer mp) {
				videoView.setVideoLayout(1);
				logo.setVisibility(View.GONE);

				// A position saved earlier is restored; zero means playback starts from the
				// beginning.
				if (stopPosition > 0) {
					Log.d(TAG, "seek to stopPosition:" + stopPosition);
					videoView.seekTo(stopPosition);
				}
				// Without autostart the player is paused once prepared, and a vid source shows the
				// start view over the player area.
				if (!startNow) {
					videoView.pause(true);
					if (playType == PlayType.vid) {
						playerFirstStartView.show(rl, value);
					}
				}
			}
		});

		videoView
				.setOnVideoStatusListener(new IjkVideoView.OnVideoStatusListener() {
					@Override
					public void onStatus(int statusCode) {
					}
				});

		videoView
				.setOnVideoPlayErrorLisener(new IjkVideoView.OnVideoPlayErrorLisener() {
					@Override
					public boolean onVideoPlayError(IjkVideoView.ErrorReason errorReason) {
						return false;
					}

				});

		videoView
				.setOnAdvertisementOutListener(new IjkVideoView.OnAdvertisementOutListener() {

					@Override
					public void onOut(final Video.ADMatter adMatter) {
						// The position is saved before the ad view covers the player area; the ad
						// view is made once and reused until release clears it.
						stopPosition = videoView.getCurrentPosition();
						if (adView == null) {
							adView = new PolyvPlayerAdvertisementView(context);
						}
						adView.setIjkVideoView(videoView);
						adView.show(rl, adMatter);
					}
				});

		videoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
			@Override
			public void onPlay() {
				// Reports false for playing and true for paused to the optional callback.
				if(mVideoIsPauseCallBackInterface != null){
					mVideoIsPauseCallBackInterface.callBack(false);
				}
				LogUtil.log("-------------play----------");
			}

			@Override
			public void onPause() {
				LogUtil.log("-------------onPause----------");
				LogUtil.log("-------------mVideoIsPauseCallBackInterface----------" + mVideoIsPauseCallBackInterface);
				if(mVideoIsPauseCallBackInterface != null){
					mVideoIsPauseCallBackInterface.callBack(true);
				}
			}

			@Override
			public void onCompletion() {
				logo.setVisibility(View.GONE);
				mediaController.setProgressMax();
			}
		});

		View viewController = view.findViewById(R.id.playController);
		mediaController = new MediaController(context, false, viewController, false);
		mediaController.setIjkVideoView(videoView);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);

		// The older generation's screens (ActorPlayedVedioActivity, ActorDetailsActivity) have no
		// placeholder views; only a BasePlaceholderViewActivity gets them.
		if (context instanceof BasePlaceholderViewActivity)
			((BasePlaceholderViewActivity) context).initPlay(videoView, adView,
					playerFirstStartView, auditionView, questionView,
					mediaController);

		mediaController
				.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
					@Override
					public void onPortrait() {
						changeToLandscape();
					}

					@Override
					public void onLandscape() {
						changeToPortrait();
					}
				});
		mediaController
				.setOnVideoChangeListener(new MediaController.OnVideoChangeListener() {
					@Override
					public void onVideoChange(final int layout) {
						((Activity) (context)).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								videoView.setVideoLayout(layout);
								switch (layout) {
								default:
									break;
								}

							}
						});
					}
				});

		switch (playMode) {
		case landScape:
			// 根据传递过来的playMode来设置视频的画面大小
			changeToLandscape();
			break;
		case portrait:
			changeToPortrait();
			break;
		}

		switch (playType) {
		case vid:
			videoView.setVid(value);
			break;
		case url:
			// 直接播放url无缓冲圈，屏蔽
			progressBar.setVisibility(View.GONE);
			videoView.setVideoPath(value);
			break;
		}

		if (startNow) {
			LogUtil.log("开始播放startNow:"+startNow);
			// In landscape mode the full-screen activity opened above does the playing, so the
			// inline player is not started.
			if (playMode != PlayMode.landScape) {
				videoView.start();
			}
		} else if (playType == PlayType.vid && playerFirstStartView == null) {
			// Built once for a vid source without autostart; its start button starts playback and
			// hides it, and onPrepared shows it.
			playerFirstStartView = new PolyvPlayerFirstStartView(context);
			playerFirstStartView
					.setCallback(new PolyvPlayerFirstStartView.Callback() {
						@Override
						public void onClickStart() {
							videoView.start();
							playerFirstStartView.hide();
						}
					});
		}
	}

	private static final String TAG = "IjkVideoActicity";

	private IjkVideoView videoView = null;
	private PolyvQuestionView questionView = null;
	private PolyvAuditionView auditionView = null;
	private PolyvPlayerAdvertisementView adView = null;
	private MediaController mediaController = null;

	private ImageView logo = null;

	private int playModeCode, playTypeCode;
	private String value;
	private boolean startNow;
	private PolyvPlayerFirstStartView playerFirstStartView = null;

	/*
	 * 竖屏播放视频的高度
	 */
	int w = 0;
	int h = 0;
	/**
	 * Player-area height derived from the screen width in play and reused by changeToPortrait.
	 */
	int adjusted_h = 0;
	private RelativeLayout rl = null;
	/**
	 * Playback position saved when an ad appears and when returning to portrait, used to seek on
	 * prepare and passed to the landscape activity.
	 */
	private int stopPosition = 0;
	private VideoIsPauseCallBackInterface mVideoIsPauseCallBackInterface;

	/**
	 * Stops and releases the player and lets go of the screen it plays in, if that is the given
	 * screen. Screens that play here call this when they are destroyed, so the shared instance
	 * keeps none of them.
	 */
	public void release(Context context) {
		// The identity check means a screen destroyed after another took over leaves the newer
		// session running.
		if (this.context != context) {
			return;
		}
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.release(true);
			videoView = null;
		}
		this.context = null;
		view = null;
		rl = null;
		questionView = null;
		auditionView = null;
		adView = null;
		mediaController = null;
		logo = null;
		playerFirstStartView = null;
		mVideoIsPauseCallBackInterface = null;
	}

	/**
	 * Needs play to have run, since it pauses videoView; the activity gets the stored vid value,
	 * autostart and stopPosition.
	 */
	public void changeToLandscape() {
		IjkVideoActicity.intentTo(context, IjkVideoActicity.PlayMode.landScape, IjkVideoActicity.PlayType.vid,
				value,true,stopPosition);
		videoView.pause();
	}

	/**
	 * Restores the 4:3 player box computed in play, saves the current position and asks the
	 * Activity for portrait orientation.
	 */
	public void changeToPortrait() {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w,
				adjusted_h);
		rl.setLayoutParams(p);

		stopPosition = videoView.getCurrentPosition();
		((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

}
