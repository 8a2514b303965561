package com.midalin.vbn.video.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.squareup.picasso.Picasso;

import com.midalin.vbn.R;

/**
 * 播放器内的广告：盖在播放器上，暂停视频，显示广告图片和倒计时（秒）；倒计时结束或点击跳过后
 * 移除广告并继续播放。
 */
public class PolyvPlayerAdvertisementView extends FrameLayout {

	private final ImageView iv_advertisement;
	private final TextView tv_advertisement_countDown;
	private final TextView tv_advertisement_skip;

	private IjkVideoView videoView;
	private int secondsLeft;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable countDownTask = new Runnable() {
		@Override
		public void run() {
			secondsLeft--;
			if (secondsLeft <= 0) {
				finishAdvertisement();
			} else {
				tv_advertisement_countDown.setText(String.valueOf(secondsLeft));
				handler.postDelayed(this, 1000);
			}
		}
	};

	public PolyvPlayerAdvertisementView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.polyv_player_advertisement_view, this, true);
		iv_advertisement = (ImageView) findViewById(R.id.iv_advertisement);
		tv_advertisement_countDown = (TextView) findViewById(R.id.tv_advertisement_countDown);
		tv_advertisement_skip = (TextView) findViewById(R.id.tv_advertisement_skip);
		// Taps on the advertisement do not reach the player below it.
		setClickable(true);
		tv_advertisement_skip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAdvertisement();
			}
		});
	}

	/** The player paused during the advertisement and started again after it. */
	public void setIjkVideoView(IjkVideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Pauses the player and lays the advertisement over the whole player box for
	 * adMatter.getTimeSize() seconds. A time of 0 or less goes straight on with the video.
	 */
	public void show(ViewGroup parent, Video.ADMatter adMatter) {
		hide();
		if (videoView != null) {
			videoView.pause();
		}
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (!TextUtils.isEmpty(adMatter.getMatterUrl())) {
			Picasso.with(getContext()).load(adMatter.getMatterUrl()).into(iv_advertisement);
		} else {
			iv_advertisement.setImageDrawable(null);
		}
		secondsLeft = adMatter.getTimeSize();
		if (secondsLeft <= 0) {
			finishAdvertisement();
			return;
		}
		tv_advertisement_countDown.setText(String.valueOf(secondsLeft));
		handler.postDelayed(countDownTask, 1000);
	}

	/** Stops the countdown and takes the advertisement off the player, which stays as it is. */
	public void hide() {
		handler.removeCallbacks(countDownTask);
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	private void finishAdvertisement() {
		hide();
		if (videoView != null) {
			videoView.start();
		}
	}
}
