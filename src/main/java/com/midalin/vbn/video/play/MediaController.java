package com.midalin.vbn.video.play;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.midalin.vbn.R;

import java.util.Locale;

/**
 * 播放器控制栏：播放/暂停、进度条、当前时间/总时长、横竖屏切换、画面比例切换。
 * The bar either drives a view that is already in the page's layout (the 4-argument constructor,
 * e.g. R.id.playController), or inflates its own layout into itself and is laid over the bottom of
 * the anchor view (the 2-argument constructor). It starts visible; toggleVisiblity shows or hides
 * it. While it is showing it reads the player's position every REFRESH_INTERVAL ms.
 */
public class MediaController extends FrameLayout {

	private static final int REFRESH_INTERVAL = 500;
	/** The seek bar's range; the position is shown as a share of the length. */
	private static final int PROGRESS_MAX = 1000;
	/** The player's layout modes (IjkVideoView.setVideoLayout) the layout button goes through. */
	private static final int VIDEO_LAYOUT_COUNT = 4;

	private final Context mContext;
	/** true while the player is shown full screen in landscape */
	private boolean isLandscape;
	/** the view holding the controls: the given view, or this when the bar inflated its own */
	private final View root;

	private final ImageButton ib_mediaController_play;
	private final SeekBar sb_mediaController_progress;
	private final TextView tv_mediaController_currentTime;
	private final TextView tv_mediaController_totalTime;
	private final ImageButton ib_mediaController_board;
	private final ImageButton ib_mediaController_videoLayout;

	private IjkVideoView videoView;
	private boolean isShowing;
	private boolean isDragging;
	private int videoLayout = 1;

	private OnBoardChangeListener onBoardChangeListener;
	private OnVideoChangeListener onVideoChangeListener;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			// Stops by itself once the bar is hidden or its page is closing.
			if (!isShowing || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
				return;
			}
			refresh();
			handler.postDelayed(this, REFRESH_INTERVAL);
		}
	};

	/**
	 * Inflates the bar's own layout; setAnchorView lays it over the bottom of the player.
	 *
	 * @param isLandscape 播放器当前是否横屏全屏
	 */
	public MediaController(Context context, boolean isLandscape) {
		this(context, isLandscape, null, false);
	}

	/**
	 * @param isLandscape          播放器当前是否横屏全屏
	 * @param controllerView       页面布局里已有的控制栏，为null时使用自己的布局
	 * @param canChangeVideoLayout 是否显示画面比例切换按钮
	 */
	public MediaController(Context context, boolean isLandscape, View controllerView,
			boolean canChangeVideoLayout) {
		super(context);
		this.mContext = context;
		this.isLandscape = isLandscape;
		if (controllerView == null) {
			LayoutInflater.from(context).inflate(R.layout.media_controller, this, true);
			root = this;
		} else {
			root = controllerView;
		}
		ib_mediaController_play = (ImageButton) root.findViewById(R.id.ib_mediaController_play);
		sb_mediaController_progress = (SeekBar) root.findViewById(R.id.sb_mediaController_progress);
		tv_mediaController_currentTime = (TextView) root.findViewById(R.id.tv_mediaController_currentTime);
		tv_mediaController_totalTime = (TextView) root.findViewById(R.id.tv_mediaController_totalTime);
		ib_mediaController_board = (ImageButton) root.findViewById(R.id.ib_mediaController_board);
		ib_mediaController_videoLayout = (ImageButton) root.findViewById(R.id.ib_mediaController_videoLayout);

		sb_mediaController_progress.setMax(PROGRESS_MAX);
		ib_mediaController_videoLayout.setVisibility(canChangeVideoLayout ? View.VISIBLE : View.GONE);
		setEvent();
		updateBoardButton();
		show();
	}

	private void setEvent() {
		ib_mediaController_play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoView == null) {
					return;
				}
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					videoView.start();
				}
				refresh();
			}
		});
		ib_mediaController_board.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tells the listener which mode the player is leaving; the listener switches.
				if (onBoardChangeListener == null) {
					return;
				}
				if (isLandscape) {
					onBoardChangeListener.onLandscape();
				} else {
					onBoardChangeListener.onPortrait();
				}
			}
		});
		ib_mediaController_videoLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				videoLayout = (videoLayout + 1) % VIDEO_LAYOUT_COUNT;
				if (onVideoChangeListener != null) {
					onVideoChangeListener.onVideoChange(videoLayout);
				}
			}
		});
		sb_mediaController_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (!fromUser || videoView == null) {
					return;
				}
				int position = (int) ((long) videoView.getDuration() * progress / PROGRESS_MAX);
				videoView.seekTo(position);
				tv_mediaController_currentTime.setText(formatTime(position));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				isDragging = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				isDragging = false;
				refresh();
			}
		});
	}

	public void setIjkVideoView(IjkVideoView videoView) {
		this.videoView = videoView;
		refresh();
	}

	/**
	 * A bar with its own layout is laid over the bottom of the anchor (the player), inside the
	 * anchor's parent. A bar driving a view of the page's layout stays where that view is.
	 */
	public void setAnchorView(View anchorView) {
		if (root != this || !(anchorView.getParent() instanceof ViewGroup)) {
			return;
		}
		ViewGroup parent = (ViewGroup) anchorView.getParent();
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (parent instanceof RelativeLayout) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parent.addView(this, params);
		} else if (parent instanceof FrameLayout) {
			parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		} else {
			parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/** 设置当前是否横屏全屏，切换按钮的图标随之改变 */
	public void setLandscape(boolean isLandscape) {
		this.isLandscape = isLandscape;
		updateBoardButton();
	}

	/** 播放完成：进度条走满，时间显示为总时长 */
	public void setProgressMax() {
		sb_mediaController_progress.setProgress(PROGRESS_MAX);
		if (videoView != null) {
			tv_mediaController_currentTime.setText(formatTime(videoView.getDuration()));
			tv_mediaController_totalTime.setText(formatTime(videoView.getDuration()));
		}
		ib_mediaController_play.setImageResource(R.drawable.media_controller_play);
	}

	public void toggleVisiblity() {
		if (isShowing) {
			hide();
		} else {
			show();
		}
	}

	public void show() {
		root.setVisibility(View.VISIBLE);
		isShowing = true;
		handler.removeCallbacks(refreshTask);
		handler.post(refreshTask);
	}

	public void hide() {
		root.setVisibility(View.GONE);
		isShowing = false;
		handler.removeCallbacks(refreshTask);
	}

	public void setOnBoardChangeListener(OnBoardChangeListener onBoardChangeListener) {
		this.onBoardChangeListener = onBoardChangeListener;
	}

	public void setOnVideoChangeListener(OnVideoChangeListener onVideoChangeListener) {
		this.onVideoChangeListener = onVideoChangeListener;
	}

	/** Shows the player's play state, position and length. */
	private void refresh() {
		if (videoView == null) {
			return;
		}
		boolean playing = videoView.isPlaying();
		ib_mediaController_play.setImageResource(playing
				? R.drawable.media_controller_pause : R.drawable.media_controller_play);
		if (isDragging) {
			return;
		}
		int duration = videoView.getDuration();
		int position = videoView.getCurrentPosition();
		// A source of unknown length (0) leaves the bar at the start until completion.
		if (duration > 0) {
			sb_mediaController_progress.setProgress((int) ((long) position * PROGRESS_MAX / duration));
		}
		tv_mediaController_currentTime.setText(formatTime(position));
		tv_mediaController_totalTime.setText(formatTime(duration));
	}

	private void updateBoardButton() {
		ib_mediaController_board.setImageResource(isLandscape
				? R.drawable.media_controller_exit_fullscreen : R.drawable.media_controller_fullscreen);
	}

	/** e.g. 75000 ms gives "01:15", 3725000 ms gives "1:02:05" */
	private static String formatTime(int timeMs) {
		int totalSeconds = Math.max(0, timeMs) / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}

	/**
	 * 横竖屏切换按钮。回调名是切换前的状态：竖屏时点击回调onPortrait，横屏时点击回调onLandscape。
	 */
	public interface OnBoardChangeListener {
		void onPortrait();

		void onLandscape();
	}

	/** 画面比例切换按钮，layout为IjkVideoView.setVideoLayout的值 */
	public interface OnVideoChangeListener {
		void onVideoChange(int layout);
	}
}
