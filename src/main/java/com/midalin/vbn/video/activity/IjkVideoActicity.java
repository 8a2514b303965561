/*
 * Opens with intentTo, which packs the mode, type, source, start flag and position into extras,
 * and onCreate reads them back before building anything. The page keeps its own references to the
 * player, the control bar and the click-to-start overlay, and hands the same objects to the base
 * class through initPlay, which pauses the video in the background and stops it on destroy.
 * onCreate then wires the listeners, applies the requested mode, and sets the source. The rest
 * happens in callbacks: preparing the video seeks and may pause under the overlay, and the bar's
 * buttons switch modes by resizing the player's container.
 */
package com.midalin.vbn.video.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.midalin.vbn.R;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.video.play.MediaController;
import com.midalin.vbn.video.play.PolyvPlayerFirstStartView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放页：按vid或url播放一个视频。landScape横屏全屏打开，portrait竖屏打开（播放器为屏幕宽、4:3
 * 的高）；控制栏上的按钮在两种方式间切换。startNow为false时视频准备好后先停在开头，盖上点击播放的
 * 遮罩。position（毫秒）大于0时准备好后从该位置播放。返回键关闭页面。
 */
public class IjkVideoActicity extends BasePlaceholderViewActivity {

	/** 播放模式,横屏或竖屏 */
	public enum PlayMode {
		/** 横屏全屏 */
		landScape,
		/** 竖屏 */
		portrait
	}

	/** 播放类型,vid或url */
	public enum PlayType {
		/** 根据视频id播放 */
		vid,
		/** 根据视频url播放 */
		url
	}

	// Bundle key
	private static final String PLAY_MODE = "playMode";
	private static final String PLAY_TYPE = "playType";
	private static final String VALUE = "value";
	private static final String START_NOW = "startNow";
	private static final String POSITION = "position";

	private PlayMode playMode = PlayMode.portrait;
	private PlayType playType = PlayType.vid;
	/** vid或url */
	private String value;
	private boolean startNow;
	/** 开始播放的位置（毫秒） */
	private int position;

	private RelativeLayout rl_videoview;
	private IjkVideoView videoView;
	private ProgressBar loadingprogress;
	private ImageView logo;
	private MediaController mediaController;
	private PolyvPlayerFirstStartView playerFirstStartView;

	/**
	 * 打开播放页面
	 *
	 * @param playMode 播放模式
	 * @param playType 播放类型
	 * @param value    播放标识(vid值或url值)
	 * @param startNow 是否打开页面后自动开始播放
	 * @param position 开始播放的位置（毫秒），0为从头播放
	 */
	public static void intentTo(Context context, PlayMode playMode, PlayType playType, String value,
			boolean startNow, int position) {
		Intent intent = new Intent(context, IjkVideoActicity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(PLAY_MODE, playMode);
		bundle.putSerializable(PLAY_TYPE, playType);
		bundle.putString(VALUE, value);
		bundle.putBoolean(START_NOW, startNow);
		bundle.putInt(POSITION, position);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 用video.play里的播放模式和类型打开播放页面，从头播放
	 */
	public static void intentTo(Context context, com.midalin.vbn.video.play.PlayMode playMode,
			com.midalin.vbn.video.play.PlayType playType, String value, boolean startNow) {
		// This relies on the two enum pairs having the same constant names, since a name missing
		// here makes valueOf throw IllegalArgumentException.
		intentTo(context, PlayMode.valueOf(playMode.name()), PlayType.valueOf(playType.name()), value, startNow, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_ijk_video);
		// This must run before the controller is built, because its constructor and the mode
		// switch below read playMode, and the source is set from value and playType.
		getBundle();

		rl_videoview = (RelativeLayout) findViewById(R.id.rl_videoview);
		videoView = (IjkVideoView) findViewById(R.id.videoview);
		loadingprogress = (ProgressBar) findViewById(R.id.loadingprogress);
		logo = (ImageView) findViewById(R.id.logo);

		videoView.setMediaBufferingIndicator(loadingprogress);
		// Layout 1 is set again in onPrepared, and it is also MediaController's starting
		// videoLayout, so the layout button cycles 1, 2, 3, 0 from here.
		videoView.setVideoLayout(1);

		// Because it is given the layout's playController view, the bar drives that view, and
		// setAnchorView leaves it where the layout puts it.
		mediaController = new MediaController(mContext, playMode == PlayMode.landScape,
				findViewById(R.id.playController), true);
		mediaController.setIjkVideoView(videoView);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);

		playerFirstStartView = new PolyvPlayerFirstStartView(mContext);
		// The null slots mean the base class has no advertisement, trial or question view to clear
		// on destroy, only the player, the bar and this overlay.
		initPlay(videoView, null, playerFirstStartView, null, null, mediaController);

		setEvent();

		// This has to come after the controller exists, since both mode switches call
		// mediaController.setLandscape.
		if (playMode == PlayMode.landScape) {
			changeToLandscape();
		} else {
			changeToPortrait();
		}

		// Without a source there is nothing to play; the page shows the tip and stays empty.
		if (value == null || value.length() == 0) {
			ToastUtil.showToastOnlyOne(mContext, "视频资源不存在");
			return;
		}
		switch (playType) {
			case vid:
				videoView.setVid(value);
				break;
			case url:
				videoView.setVideoPath(value);
				break;
		}
		// When startNow is false nothing is started here, and onPrepared pauses the video and
		// shows the overlay instead.
		if (startNow) {
			videoView.start();
		}
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing extra keeps the field defaults, portrait and vid, while a missing boolean
			// reads as false and a missing position as 0, which means play from the start.
			if (bundle.getSerializable(PLAY_MODE) != null) {
				playMode = (PlayMode) bundle.getSerializable(PLAY_MODE);
			}
			if (bundle.getSerializable(PLAY_TYPE) != null) {
				playType = (PlayType) bundle.getSerializable(PLAY_TYPE);
			}
			value = bundle.getString(VALUE);
			startNow = bundle.getBoolean(START_NOW);
			position = bundle.getInt(POSITION);
		}
	}

	@Override
	protected void setEvent() {
		super.setEvent();
		videoView.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer mp) {
				videoView.setVideoLayout(1);
				logo.setVisibility(View.GONE);
				// Seeking here, not in onCreate, waits until the player knows the source, for
				// example with position 90000 playback resumes at 01:30.
				if (position > 0) {
					LogUtil.log("seek to position:" + position);
					videoView.seekTo(position);
				}
				// Not started at once: the video waits under the click-to-start overlay.
				if (!startNow) {
					videoView.pause(true);
					playerFirstStartView.show(rl_videoview, value);
				}
			}
		});
		videoView.setOnVideoPlayErrorLisener(new IjkVideoView.OnVideoPlayErrorLisener() {
			@Override
			public boolean onVideoPlayError(IjkVideoView.ErrorReason errorReason) {
				LogUtil.log("视频播放失败:" + errorReason);
				// The buffering indicator would otherwise keep spinning over a video that will not
				// play.
				loadingprogress.setVisibility(View.GONE);
				ToastUtil.showToastOnlyOne(mContext, "视频播放失败");
				return true;
			}
		});
		videoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
			@Override
			public void onPlay() {
			}

			@Override
			public void onPause() {
			}

			@Override
			public void onCompletion() {
				// The bar shows the end and stays, so the video can be played again.
				mediaController.setProgressMax();
				// The bar is shown after completion, so the play button is there to play the video
				// again.
				mediaController.show();
			}
		});
		videoView.setClick(new IjkVideoView.Click() {
			@Override
			public void callback(boolean fullscreen, boolean playing) {
				// Any tap on the player shows or hides the bar, whatever the fullscreen and
				// playing flags say.
				mediaController.toggleVisiblity();
			}
		});
		playerFirstStartView.setCallback(new PolyvPlayerFirstStartView.Callback() {
			@Override
			public void onClickStart() {
				// The video is started before the overlay is removed, so the overlay's tap is the
				// one that begins playback.
				videoView.start();
				playerFirstStartView.hide();
			}
		});
		// Each callback is named after the mode being left.
		mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
			@Override
			public void onPortrait() {
				changeToLandscape();
			}

			@Override
			public void onLandscape() {
				changeToPortrait();
			}
		});
		mediaController.setOnVideoChangeListener(new MediaController.OnVideoChangeListener() {
			@Override
			public void onVideoChange(int layout) {
				videoView.setVideoLayout(layout);
			}
		});
	}

	/** 横屏全屏：播放器占满屏幕，隐藏状态栏 */
	private void changeToLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// MATCH_PARENT makes the container fill its parent, which with the status bar hidden is
		// the whole screen.
		setPlayerSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mediaController.setLandscape(true);
	}

	/** 竖屏：播放器为屏幕宽、4:3的高，显示状态栏 */
	private void changeToPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The short side of the screen is the portrait width, also while still in landscape.
		Point outSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(outSize);
		int w = Math.min(outSize.x, outSize.y);
		// e.g. w = 1080 gives 810
		int adjusted_h = (int) Math.ceil(w * 3 / 4f);
		setPlayerSize(w, adjusted_h);
		mediaController.setLandscape(false);
	}

	/**
	 * This resizes the container rl_videoview rather than the video view, and setLayoutParams is
	 * what asks for a new layout pass with the new size.
	 */
	private void setPlayerSize(int width, int height) {
		ViewGroup.LayoutParams params = rl_videoview.getLayoutParams();
		params.width = width;
		params.height = height;
		rl_videoview.setLayoutParams(params);
	}
}
