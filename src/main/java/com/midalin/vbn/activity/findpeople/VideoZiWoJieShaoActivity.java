/*
 * Plays the video whose address arrives in the launching intent's "videoUrl" extra on a
 * SurfaceView, with a pause button, a seek bar, elapsed and total time labels and a bottom bar
 * that hides itself. onCreate binds the views, registers the surface callback and the listeners;
 * the player is built in playVideo only when the surface exists and no player is held. onPrepared
 * starts playback at resumePosition and launches two polling threads that drive the labels and the
 * seek bar. surfaceDestroyed saves the position and releases the player, so the next
 * surfaceCreated rebuilds it and resumes. btnFlag records play versus pause, and the lifecycle
 * callbacks toggle it through pause().
 */
package com.midalin.vbn.activity.findpeople;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class VideoZiWoJieShaoActivity extends Activity {

	private MediaPlayer mediaplayer; // 声明成员变量
	private SurfaceView sv;
	SurfaceHolder sh;
	private Button btnPause;
	private SeekBar seekBar1;
	private ProgressBar pb;
	private LinearLayout ll_bottom;
	private TextView tv_start, tv_count;
	private TextView back;
	/**
	 * Loop condition for both polling threads started in onPrepared; stop() and onError set it
	 * false to end them.
	 */
	private boolean isPlaying;
	/**
	 * True while playing with the pause icon shown, false while paused; pause() flips it and
	 * onPause/onResume read it.
	 */
	private boolean btnFlag;
	/** 出错后已重新播放过一次，准备好后清除 */
	private boolean replayed;
	/**
	 * Saved in surfaceDestroyed and applied by seekTo in onPrepared; it starts at 0, so the first
	 * play begins at the start.
	 */
	private int resumePosition;
	Timer timer;
	TimerTask task;
	/**
	 * Countdown for hiding the bottom bar. From 3 the task ticks to 2, 1, 0, then -1 at about four
	 * seconds and sends THREEMILL, and again on each later tick until the task is cancelled.
	 */
	private int time = 3;
	private final static int THREEMILL = 10;
	ClickEvent clickEvent;
	boolean flag1 = false;
	/**
	 * Built on the main thread, so messages sent from the Timer thread run here, where views may
	 * be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case THREEMILL:
				ll_bottom.setVisibility(View.GONE);
				break;

			default:
				break;

			}
		};
	};
	String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_zi_wo_jie_shao);
		initView();
		initSurfaceViewCallback();
		initListener();
		btnFlag = true;
	}

	private void initView() {
		// Read once; every playVideo call, including the retry after an error, uses this address.
		videoUrl = this.getIntent().getExtras().getString("videoUrl");
		// The null checks make each lookup happen once, even if initView runs again.
		if (btnPause == null) {
			btnPause = (Button) this.findViewById(R.id.btnPause);
		}
		if (seekBar1 == null) {
			seekBar1 = (SeekBar) this.findViewById(R.id.seekBar1);
		}
		if (pb == null) {
			pb = (ProgressBar) this.findViewById(R.id.pb);

		}
		if (sv == null) {
			sv = (SurfaceView) this.findViewById(R.id.sv);
		}
		if (ll_bottom == null) {
			ll_bottom = (LinearLayout) this.findViewById(R.id.seek);
		}
		if (tv_start == null) {
			tv_start = (TextView) this.findViewById(R.id.tv_start);
		}
		if (tv_count == null) {
			tv_count = (TextView) this.findViewById(R.id.tv_count);
		}
		if (back == null) {
			back = (TextView) this.findViewById(R.id.back);
		}
	}

	private void initSurfaceViewCallback() {
		// Guards against registering the callback twice on the same holder.
		if (sh == null) {
			sh = sv.getHolder();
			sh.addCallback(new SurfaceHolder.Callback() { // 回调接口
				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					// The position must be read before reset() releases the player and sets it to
					// null.
					if (mediaplayer != null) {
						resumePosition = mediaplayer.getCurrentPosition();
					}
					reset();
					Log.i("YYY", "surfaceDestroyed");
				}

				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					Log.i("YYY", "surfaceCreated");
					tv_start.setText("00:00");
					tv_count.setText("00:00");
					ll_bottom.setVisibility(View.VISIBLE);
					pb.setVisibility(View.VISIBLE);
					// The player is null on first creation and after surfaceDestroyed's reset, so
					// a returning surface rebuilds it.
					if (mediaplayer == null) {
						playVideo();
					}

				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
					Log.i("YYY", "surfaceChanged");
				}

			});
		}
	}

	@SuppressLint({ "SimpleDateFormat", "ClickableViewAccessibility" })
	private void initListener() {
		if (clickEvent == null) {
			clickEvent = new ClickEvent();
			btnPause.setOnClickListener(clickEvent);
			back.setOnClickListener(clickEvent);
			seekBar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				int progress;
				String timeStr;

				// 停止拖动
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

					// When paused, dragging moves the bar and label but the player's position does
					// not change.
					if (mediaplayer != null && mediaplayer.isPlaying()) {
						mediaplayer.seekTo(progress);
						// timeStr holds the value formatted by the last onProgressChanged.
						tv_start.setText(timeStr.substring(3, timeStr.length()));

					}
				}

				// 开始拖动
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				// 进度改变
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// 把seekBar进度换算为播放位置（毫秒）
					this.progress = mediaplayer.getDuration() * progress
							/ seekBar.getMax();

					// 时间格式
					Date date = new Date(this.progress);
					// With a 200000 ms duration, a max of 100 and progress 25, the position above
					// is 200000 * 25 / 100 = 50000 ms.
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss ");
					timeStr = sdf.format(date);
					// substring(3) drops the hour field and its colon. This also runs for
					// setProgress calls made by the polling thread, so the label follows playback.
					tv_start.setText(timeStr.substring(3, timeStr.length()));
				}

			});
			// 点击屏幕，切换底部播放条的显示与隐藏
			sv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {


					// Only the press toggles the bar; returning false leaves the event unconsumed.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (ll_bottom.getVisibility() == View.VISIBLE) {
							ll_bottom.setVisibility(View.GONE);
						} else if (ll_bottom.getVisibility() == View.GONE) {
							ll_bottom.setVisibility(View.VISIBLE);
							// Each show restarts the countdown from 3.
							time = 3;

							if (timer == null) {
								Log.i("YBN", "new Timer");
								timer = new Timer();

							}
							if (timer != null) {
								// 防止多次点击
								if (task != null) {
									task.cancel();
								}
								task = new TimerTask() {
									public void run() {
										time--;
										if (time < 0) {
											handler.sendEmptyMessage(THREEMILL);
										}

									}
								};
								Log.i("YBN", "schedule flag1 = " + flag1);
								// First tick after one second, then once per second.
								timer.schedule(task, 1000, 1000);

							}
						}
					}
					return false;
				}
			});

		}
	}

	private void playVideo() {
		Log.i("YYY", "playVideo");

		try {

			// A new player on each call; callers release the previous one through reset() first.
			mediaplayer = new MediaPlayer();
			mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			// 播放时监听是否在buffering数据
			mediaplayer.setOnInfoListener(new OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					switch (what) {
					case MediaPlayer.MEDIA_INFO_BUFFERING_START: // 数据开始缓冲
						pb.setVisibility(View.VISIBLE);// 显示加载动画
						break;
					case MediaPlayer.MEDIA_INFO_BUFFERING_END: // 数据缓冲完毕
						pb.setVisibility(View.INVISIBLE);// 隐藏加载动画
						break;
					}
					return true;
				}
			});

			// 播放时监听缓冲进度
			mediaplayer
					.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
						@Override
						public void onBufferingUpdate(MediaPlayer mp,
								int bufferingProgress) { // 参数是缓冲进度0-100
							seekBar1.setSecondaryProgress(bufferingProgress);
						}
					});

			// setDataSource or the calls around it may throw, which is handled by the catch at the
			// end.
			mediaplayer.setDataSource(videoUrl);

			mediaplayer.setDisplay(sv.getHolder());// 设置视频播放使用的SurfaceView

			// 异步准备MediaPlayer
			mediaplayer.prepareAsync();

			mediaplayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
				}

			});

			mediaplayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				@SuppressLint("SimpleDateFormat")
				public void onPrepared(MediaPlayer mp) {
					// Cleared so that a later error gets one more automatic retry.
					replayed = false;
					pb.setVisibility(View.INVISIBLE); // 隐藏加载动画
					ll_bottom.setVisibility(View.GONE);
					btnPause.setEnabled(true);// 暂停按钮可点击
					btnFlag = true;
					btnPause.setBackgroundResource(android.R.drawable.ic_media_pause);
					// Starting before seekTo means a rebuilt player jumps to the saved position;
					// on first play it seeks to 0.
					mediaplayer.start(); // 开始播放
					mediaplayer.seekTo(resumePosition);

					// Updates the time labels once per second and exits when isPlaying is false,
					// the player is null or the player reports it is not playing, so a pause ends
					// this loop.
					new Thread() { // 计时器。记录时间
						public void run() {
							int positionI, durationI;
							isPlaying = true;
							while (isPlaying && mediaplayer != null
									&& mediaplayer.isPlaying()) {
								try {
									positionI = mediaplayer
											.getCurrentPosition();// 当前进度
									durationI = mediaplayer.getDuration();// 总进度

									Date date1 = new Date(positionI);
									Date date2 = new Date(durationI);
									SimpleDateFormat sdf = new SimpleDateFormat(
											"HH:mm:ss ");
									final String posiStr = sdf.format(date1);
									final String durStr = sdf.format(date2);

									// Formatting happens off the UI thread; only setText is posted
									// to it.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											tv_start.setText(posiStr.substring(
													3, posiStr.length()));
											tv_count.setText(durStr.substring(3,
													durStr.length()));
										}
									});
									sleep(1000);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}.start();

					// Polls every 300 ms until isPlaying is false or the player is null; unlike
					// the label thread it keeps running while paused.
					new Thread() { // 自定义线程：更新进度条的值
						public void run() {
							try {
								isPlaying = true;
								while (isPlaying && mediaplayer != null) {
									int position = mediaplayer
											.getCurrentPosition();
									int duration = mediaplayer.getDuration();
									// Duration may not be known yet; the check avoids dividing by
									// zero. With max 100, position 50000 and duration 200000 the
									// bar moves to 25.
									if (duration > 0) {
										// 按播放长度百分比换算进度条位置
										long pos = seekBar1.getMax() * position
												/ duration;
										seekBar1.setProgress((int) pos);
									}
									sleep(300);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						};
					}.start();
				}
			});

			mediaplayer.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.i("YYY", "onError");
					// 处理播放错误：重置mediaplayer后重新播放；再次出错（未能准备好）则提示加载失败
					reset();
					if (!replayed) {
						replayed = true;
						playVideo();
					} else {
						pb.setVisibility(View.INVISIBLE);
						Toast.makeText(VideoZiWoJieShaoActivity.this, "视频加载失败", Toast.LENGTH_SHORT).show();
					}
					// Ends the polling loops; returning false makes MediaPlayer then call the
					// completion listener.
					isPlaying = false;
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			// Reached when setting up the player throws, for example on a bad data source.
			pb.setVisibility(View.INVISIBLE);
			Toast.makeText(this, "视频加载失败", Toast.LENGTH_SHORT).show(); // 提示信息
		}
	}

	/**
	 * Toggles on btnFlag: true pauses and shows the play icon, false resumes and shows the pause
	 * icon. Used by the button and by onPause/onResume.
	 */
	public void pause() { // 暂停按钮对应的函数
		if (mediaplayer != null) {
			if (!btnFlag) {
				btnFlag = true;

				btnPause.setBackgroundResource(android.R.drawable.ic_media_pause);

				mediaplayer.start();
				Toast.makeText(this, "继续播放", Toast.LENGTH_SHORT).show(); // 提示信息
			} else if (btnFlag) {
				mediaplayer.pause();
				btnFlag = false;

				btnPause.setBackgroundResource(android.R.drawable.ic_media_play);

				Toast.makeText(this, "暂停播放", Toast.LENGTH_SHORT).show(); // 提示信息
			}
		}
	}

	/**
	 * Releases the player, cancels the Timer and hide task, and ends the polling threads.
	 */
	public void stop() { // 停止按钮对应的函数
		if (mediaplayer != null) {
			mediaplayer.stop(); // 停止播放
			Toast.makeText(this, "stop", Toast.LENGTH_SHORT).show(); // 提示信息
			mediaplayer.release(); // 释放资源

			mediaplayer = null;
		}

		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		isPlaying = false;
	}

	/**
	 * Unlike stop(), leaves the timer and isPlaying untouched; used when the surface goes away and
	 * on errors.
	 */
	public void reset() {
		if (mediaplayer != null) {
			mediaplayer.reset();
			mediaplayer.release();

			mediaplayer = null;
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		// 切到后台时，如果正在播放则暂停

		if (btnFlag) {

			pause();
		}
		Log.i("YYY", "onPause");
	}

	/**
	 * True only until the first onResume has run.
	 */
	private boolean onResumeFalg = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (sv == null) {
			Log.i("YYY", "sv=null");

		} else {
			Log.i("YYY", "sv!=null");

		}

		// 初始化为true，程序首次运行时不会进入；之后回到前台时恢复被暂停的播放
		if (!onResumeFalg && !btnFlag) {
			pause();
		}
		onResumeFalg = false;
		Log.i("YYY", "onResume");
	}

	// 最后的销毁
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stop() skips the player when it is already null, so running it after the back key or
		// back button is harmless.
		stop();
	}

	// 捕获返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断返回键
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The back key stops and finishes, then the event is still handed to the superclass.
			Toast.makeText(this, "keydown", Toast.LENGTH_SHORT).show(); // 提示信息
			stop();
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	// 定义一个内部类，实现点击按钮的响应事件
	class ClickEvent implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Compares view identity against the two fields bound in initView.
			if (v == btnPause) { // 是暂停播放按钮
				pause();
			} else if (v == back) {
				stop();
				finish();
			}
		}
	}

}
