/*
 * Sets up and drives an inline video player inside a given layout. playWithVid stores the mode,
 * type, source value, start flag and root view, and releases any earlier player. initParams then
 * finds the views inside that root, registers playback, subtitle and gesture callbacks, and loads
 * the source. The orientation methods share stopPosition and the cached sizes w and adjusted_h
 * with initParams, so initParams must run before either is called. Landscape playback goes to a
 * separate full-screen activity along with the current position, while portrait keeps the inline
 * view at a 4:3 height.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.midalin.vbn.video.play.MediaController;
import com.midalin.vbn.video.play.PlayMode;
import com.midalin.vbn.video.play.PlayType;
import com.midalin.vbn.video.play.PolyvAuditionView;
import com.midalin.vbn.video.play.PolyvPlayerAdvertisementView;
import com.midalin.vbn.video.play.PolyvPlayerFirstStartView;
import com.midalin.vbn.video.play.PolyvQuestionView;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PolyvPlayerHelper {
	private static PolyvPlayerHelper instance;
	/**
	 * Returns the single instance, creating it on the first call, so every caller shares the
	 * cached context, view and player fields.
	 */
	public static PolyvPlayerHelper getInstance(){
		if (instance==null) {
			synchronized (PolyvPlayerHelper.class) {
				instance=new PolyvPlayerHelper();
			}
		}
		return instance;
	}
	/** 缓存上下文*/
	private Context context;
	/** 播放模式*/
	private int playModeCode;
	/** 播放类型*/
	private int playTypeCode;
	/** 播放内容*/
	private String value;
	/** 是否立即播放*/
	private boolean startNow;
	/** 播放器所在的布局根视图*/
	private View view;
	
	private static final String TAG = "IjkVideoActicity";
	/** 视频播放控件*/
	private IjkVideoView videoView=null;
	/** 播放器内问答控件*/
	private PolyvQuestionView questionView=null;
	/** 试看提示视图*/
	private PolyvAuditionView auditionView=null;
	/** 广告视图*/
	private PolyvPlayerAdvertisementView adView=null;
	/** 播放器界面控制栏*/
	private MediaController mediaController=null;
	/** logo*/
	private ImageView logo=null;
	private TextView srtTextView = null;
	/** 点击开始播放UI*/
	private PolyvPlayerFirstStartView playerFirstStartView = null;
	/**
	 * Screen width and height in pixels, filled in by initParams.
	 */
	int w = 0;
	int h = 0;
	/**
	 * Inline container height for a 4:3 frame at full screen width; changeToPortrait reuses it to
	 * restore the inline size.
	 */
	int adjusted_h=0;
	private RelativeLayout rl_videoview = null;
	/**
	 * Position saved by changeToPortrait and changeToLandscape, which passes it to the full-screen
	 * activity. playWithVid resets it to zero. onPrepared seeks to it only when it is above zero.
	 */
	private int stopPosition=0;	
	/**
	 * 缓存播放参数并释放当前播放器
	 * @param context
	 * @param playMode
	 * @param playType
	 * @param value
	 * @param startNow
	 * @param view
	 */
	public void playWithVid(Context context,PlayMode playMode,PlayType playType,String value,boolean startNow,View view){
		// Only caches the arguments; nothing is shown or loaded until initParams runs.
		this.context=context;
		playModeCode=playMode.getCode();
		playTypeCode=playType.getCode();
		this.value=value;
		this.startNow=startNow;
		this.view=view;
		stopPosition=0;
		// Stops and releases the previous player so the old source ends before a new one is set
		// up; initParams looks the view up again.
		if (videoView!=null) {
			videoView.stopPlayback();
			videoView.release(true);
			videoView=null;
		}
	}
	
	/**
	 * Needs playWithVid first and a context that is an Activity, because it is cast to reach the
	 * window manager; with an unknown mode or type code, or an empty value, it only logs an error.
	 */
	public void initParams(){
		PlayMode playMode=PlayMode.getPlayMode(playModeCode);
		PlayType playType=PlayType.getPlayType(playTypeCode);
		if((playMode!=null)&&(playType!=null)&&(!TextUtils.isEmpty(value))){
			// 获取屏幕宽高
			Point point = new Point();
			WindowManager wm=((Activity) context).getWindowManager();
			Display d = wm.getDefaultDisplay();
			d.getSize(point);
			w = point.x;
			h = point.y;
			float aspectRatio = (float) 4 / (float) 3;
			// Example: a width of 720 gives 720 / (4/3) = 540 after rounding up, so the container
			// becomes 720 by 540.
			adjusted_h = (int) Math.ceil((float) w / aspectRatio);
			rl_videoview = (RelativeLayout) view.findViewById(R.id.rl_videoview);
			rl_videoview.setLayoutParams(new RelativeLayout.LayoutParams(w, adjusted_h));
			// 初始化播放器
			videoView=(IjkVideoView) view.findViewById(R.id.videoview);
			ProgressBar loadingprogress=((ProgressBar)view.findViewById(R.id.loadingprogress));
			// 计时器
			TextView count_down=(TextView) view.findViewById(R.id.count_down);
			logo=((ImageView) view.findViewById(R.id.logo));
			srtTextView = (TextView) view.findViewById(R.id.srt);
			// 播放控件
			videoView.setMediaBufferingIndicator(loadingprogress);
			videoView.setOpenTeaser(false);
			videoView.setOpenAd(false);
			videoView.setOpenQuestion(true);
			videoView.setOpenSRT(true);
			videoView.setNeedGestureDetector(false);
			videoView.setVideoLayout(1);
			videoView.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(IMediaPlayer mp) {
					// Runs once the source is ready: seeks to any saved position first, and when
					// startNow is false pauses and, for vid sources, lays the tap-to-start overlay
					// over the container.
					videoView.setVideoLayout(1);
					logo.setVisibility(View.VISIBLE);
					if(stopPosition>0){
						Log.d(TAG, "seek to stopPosition:"+stopPosition);
						videoView.seekTo(stopPosition);
					}
					if(!startNow){
						videoView.pause(true);
						if(playType==PlayType.vid){
							playerFirstStartView.show(rl_videoview, value);
						}
					}
					// The message reports online playback as the opposite of isLocalPlay.
					String msg=String.format("是否在线播放 %b", videoView.isLocalPlay()==true?false:true);
					Log.d(TAG,msg);
					Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
				}
			});
			videoView.setOnVideoStatusListener(new IjkVideoView.OnVideoStatusListener() {
				@Override
				public void onStatus(int what) {
				}
			});
			videoView.setOnVideoPlayErrorLisener(new IjkVideoView.OnVideoPlayErrorLisener() {
				@Override
				public boolean onVideoPlayError(IjkVideoView.ErrorReason reason) {
					return false;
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
					// At the end of playback the logo is hidden and the control bar's progress is
					// set to its maximum.
					logo.setVisibility(View.GONE);
					mediaController.setProgressMax();
				}
			});
			videoView.setOnVideoSRTListener(new IjkVideoView.OnVideoSRTListener() {

				@Override
				public void onVideoSRT(PolyvSRTItemVO srt) {
					// A null item clears the subtitle text rather than leaving the last line on
					// screen.
					if (srt == null) {
						srtTextView.setText("");
					}else{
						srtTextView.setText(srt.getSubTitle());
					}
				}
			});
			videoView.setClick(new IjkVideoView.Click() {
				@Override
				public void callback(boolean fullscreen, boolean playing) {
					// A tap on the video shows or hides the control bar.
					mediaController.toggleVisiblity();
				}
			});
			
			videoView.setLeftUp(new IjkVideoView.LeftUp() {
				@Override
				public void callback(boolean fullscreen, boolean playing) {
					Log.d(TAG,String.format("LeftUp %b %b brightness %d", fullscreen,playing,videoView.getBrightness()));
					// Each up gesture on the left raises brightness by 5, capped at 100; from 98
					// it becomes 100.
					int current=videoView.getBrightness()+5;
					if(current>100)
						current=100;
					videoView.setBrightness(current);
				}
			});
			videoView.setLeftDown(new IjkVideoView.LeftDown() {
				@Override
				public void callback(boolean fullscreen, boolean playing) {
					Log.d(TAG,String.format("LeftDown %b %b brightness %d", fullscreen,playing,videoView.getBrightness()));
					// Each down gesture on the left lowers brightness by 5, floored at 0; from 3
					// it becomes 0.
					int current=videoView.getBrightness()-5;
					if(current<0)
						current=0;
					videoView.setBrightness(current);
				}
			});
			videoView.setRightUp(new IjkVideoView.RightUp() {
				@Override
				public void callback(boolean fullscreen, boolean playing) {
					Log.d(TAG,String.format("RightUp %b %b volume %d", fullscreen,playing,videoView.getVolume()));
					// Volume moves in steps of 10, capped at 100; from 95 it becomes 100.
					int current=videoView.getVolume()+10;
					if(current>100)
						current=100;
					videoView.setVolume(current);
				}
			});
			videoView.setRightDown(new IjkVideoView.RightDown() {
				@Override
				public void callback(boolean fullscreen, boolean playing) {
					Log.d(TAG,String.format("RightDown %b %b volume %d", fullscreen,playing,videoView.getVolume()));
					// Lowers volume by 10, floored at 0; from 4 it becomes 0.
					int current=videoView.getVolume()-10;
					if(current<0)
						current=0;
					videoView.setVolume(current);
				}
			});
			videoView.setSwipeLeft(new IjkVideoView.SwipeLeft() {
				@Override
				public void callback(boolean fullscreen, boolean playing) {
					Log.d(TAG,String.format("SwipeLeft %b %b", fullscreen,playing));
				}
			});
			videoView.setSwipeRight(new IjkVideoView.SwipeRight() {
				@Override
				public void callback(boolean fullscreen, boolean playing) {
					Log.d(TAG,String.format("SwipeRight %b %b", fullscreen,playing));
				}
			});
			// 播放器界面控制栏
			mediaController=new MediaController(context,false);
			mediaController.setIjkVideoView(videoView);
			mediaController.setAnchorView(videoView);
			videoView.setMediaController(mediaController);
			//横竖屏切换监听
			mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
				// The controller's portrait callback opens full-screen landscape and its landscape
				// callback returns to portrait, so each one switches away from the current layout.
				@Override
				public void onPortrait() {
					changeToLandscape();
				}
				@Override
				public void onLandscape() {
						changeToPortrait();
				}
			});
			// The initial mode is applied before the source is set; landscape opens the
			// full-screen activity straight away.
			switch (playMode) {
			case landScape:
				changeToLandscape();
				break;
			case portrait:
				changeToPortrait();
				break;
			default:
				break;
			}
			switch (playType) {
			case vid:
				videoView.setVid(value);
				break;
			case url:
				// For a plain URL the loading indicator is hidden and the path goes straight to
				// the player.
				loadingprogress.setVisibility(View.GONE);
				videoView.setVideoPath(value);
				break;
			default:
				break;
			}
			if(startNow){
				// In landscape mode playback was handed to the full-screen activity, so the inline
				// player is not started.
				if(playMode!=PlayMode.landScape){
					videoView.start();
				}
			}else if(playType==PlayType.vid){
				// onPrepared needs this overlay for paused vid sources; it is built once and
				// reused across later calls, and its start button starts the player and hides the
				// overlay.
				if(playerFirstStartView==null){
					playerFirstStartView=new PolyvPlayerFirstStartView(context);
					playerFirstStartView.setCallback(new PolyvPlayerFirstStartView.Callback() {
						@Override
						public void onClickStart() {
							videoView.start();
							playerFirstStartView.hide();
						}
					});
				}
			}
		}else{
			Log.e(TAG,"Null Data Source" );
		}
	}
	//切换到横屏（全屏）播放
	public  void changeToLandscape() {
		// Passes the current position to the full-screen activity, then pauses the inline player.
		stopPosition=videoView.getCurrentPosition();
		// Maps the stored type code onto the activity's own enum; any type other than url is sent
		// as vid.
		IjkVideoActicity.PlayType type = PlayType.getPlayType(playTypeCode) == PlayType.url ? IjkVideoActicity.PlayType.url : IjkVideoActicity.PlayType.vid;
		IjkVideoActicity.intentTo(context, IjkVideoActicity.PlayMode.landScape, type, value,true,stopPosition);
		videoView.pause();
	}
	//切换到竖屏播放
	public void changeToPortrait(){
		// Restores the 4:3 inline size computed in initParams, keeps the current position in
		// stopPosition and locks the activity to portrait.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w,adjusted_h);
		rl_videoview.setLayoutParams(p);
		stopPosition=videoView.getCurrentPosition();
		((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
}
